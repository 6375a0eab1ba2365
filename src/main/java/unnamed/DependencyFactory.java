package unnamed;

public final class DependencyFactory implements InstanceFactory {
    // TODO G6
    public DependencyFactory(String name, int kind, ErrorReporter reporter) {
    }

    @Override
    public Object createDispatcher(ComponentContainer container) {
        throw new UnsupportedOperationException("TODO G6");
    }
}
