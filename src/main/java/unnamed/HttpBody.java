package unnamed;

import java.io.InputStream;

public final class HttpBody {
    // TODO G4
    public HttpBody source() {
        return this;
    }

    public InputStream inputStream() {
        throw new UnsupportedOperationException("TODO G4");
    }
}
