package unnamed;

public final class HttpResponseBuilder {
    // TODO G4
    public HttpBody body;

    public HttpResponse build() {
        throw new UnsupportedOperationException("TODO G4");
    }
}
