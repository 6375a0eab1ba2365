package unnamed;

public final class ServiceComponent {
    // TODO G6
    public ServiceComponent(String name, String value) {
    }
}
