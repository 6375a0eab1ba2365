package unnamed;

public final class HttpRequestBuilder {
    // TODO G4
    public HttpRequestBuilder url(String url) {
        throw new UnsupportedOperationException("TODO G4");
    }

    public HttpRequestBuilder header(String name, String value) {
        throw new UnsupportedOperationException("TODO G4");
    }

    public HttpRequest build() {
        throw new UnsupportedOperationException("TODO G4");
    }
}
