package unnamed;

import android.content.Context;

/**
 * Component factory; kind selects the body. Kind 2 makes a ServiceComponent with its name and the
 * app's target SDK, read from the Context the container gives.
 */
public final class DependencyFactory implements InstanceFactory {
    public final String name;
    public final int kind;
    public DependencyFactory(String name, int kind, ErrorReporter reporter) {
        this.name = name;
        this.kind = kind;
        // ErrorReporter reports through static calls, so the instance needs no keeping.
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 2: {
                // Looks the Context up by its qualified type; a missing or wrong value is logged
                // and gives null.
                Object context = container.get(QualifiedType.of(Context.class));
                if (!(context instanceof Context)) {
                    ErrorReporter.report("Component " + this.name + " needs a Context");
                    return null;
                }
                // The target SDK is passed as text, so 34 becomes "34".
                return new ServiceComponent(this.name, String.valueOf(((Context) context).getApplicationInfo().targetSdkVersion));
            }
            default:
                ErrorReporter.reportUnreachable();
                return null;
        }
    }
}
