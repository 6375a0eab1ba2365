package unnamed;

import java.util.Set;

/**
 * A component: the types it provides, the dependencies the container must give, and the factory
 * that makes its instance.
 */
public final class ComponentDefinition {
    public final String name;
    public final Set provided;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public final InstanceFactory factory;
    public final Set published;

    /**
     * Keeps the given sets as they are, without copying, so callers must not change them
     * afterwards.
     */
    public ComponentDefinition(String name, Set provided, Set dependencies, int instantiation, int type, InstanceFactory factory, Set published) {
        this.name = name;
        this.provided = provided;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.published = published;
    }
}
