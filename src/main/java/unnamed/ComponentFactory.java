package unnamed;

/** Component factory; kind selects the body. Kind 0 gives the value it was built with. */
public final class ComponentFactory implements InstanceFactory {
    public final int kind;
    public final Object value;

    public ComponentFactory(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object create(ComponentContainer container) {
        switch (this.kind) {
            case 0:
                return this.value;
            default:
                // Any other kind is logged and yields null rather than throwing.
                ErrorReporter.reportUnreachable();
                return null;
        }
    }
}
