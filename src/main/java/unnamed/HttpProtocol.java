package unnamed;

/** An HTTP protocol with the name ALPN gives it. */
public enum HttpProtocol {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2");

    /**
     * The ALPN identifier, such as "h2" for HTTP_2.
     */
    public final String protocol;

    HttpProtocol(String protocol) {
        this.protocol = protocol;
    }
}
