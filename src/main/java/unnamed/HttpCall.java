package unnamed;

import java.io.IOException;

public final class HttpCall {
    // TODO G4
    public HttpCall(ClientConfig client, HttpRequest request) {
    }

    public HttpResponse execute() throws IOException {
        throw new UnsupportedOperationException("TODO G4");
    }
}
