package unnamed;

public enum HttpProtocol {
    // TODO G7
    HTTP_1_0("http/1.0");

    public final String protocol;

    HttpProtocol(String protocol) {
        this.protocol = protocol;
    }
}
