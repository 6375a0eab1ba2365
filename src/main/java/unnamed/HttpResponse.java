package unnamed;

import java.io.Closeable;

public final class HttpResponse implements Closeable {
    // TODO G4
    public int code;
    public HttpBody body;

    @Override
    public void close() {
        throw new UnsupportedOperationException("TODO G4");
    }

    public HttpResponseBuilder newBuilder() {
        throw new UnsupportedOperationException("TODO G4");
    }
}
