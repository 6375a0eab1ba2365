package unnamed;

public final class ComponentFactory implements InstanceFactory {
    // TODO G6
    public ComponentFactory(int kind, Object value) {
    }

    @Override
    public Object createDispatcher(ComponentContainer container) {
        throw new UnsupportedOperationException("TODO G6");
    }
}
