package unnamed;

/** A named value a component provides, such as a version. */
public final class ServiceComponent {
    public final String name;
    public final String value;

    /**
     * Both strings are stored as given; nothing checks them for null.
     */
    public ServiceComponent(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
