package unnamed;

/** Makes a component's instance from what the container holds. */
public interface InstanceFactory {
    /**
     * Dependencies are taken from the container passed in, not from fields.
     */
    Object create(ComponentContainer container);
}
