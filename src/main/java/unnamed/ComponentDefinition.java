package unnamed;

import java.util.Set;

public final class ComponentDefinition {
    // TODO G6
    public ComponentDefinition(String name, Set provided, Set dependencies, int instantiation, int type, InstanceFactory factory, Set published) {
    }
}
