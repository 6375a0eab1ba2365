package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class HttpResponse implements Closeable {
    public final int code;
    /** Null when the answer has no body. */
    public final HttpBody body;

    public HttpResponse(int code, HttpBody body) {
        this.code = code;
        this.body = body;
    }

    /** Closing the body stream lets HttpURLConnection reuse the connection. */
    @Override
    public void close() {
        if (this.body != null) {
            try {
                this.body.inputStream().close();
            } catch (IOException ignored) {
                // Nothing is left to read from a body that fails to close.
            }
        }
    }

    public HttpResponseBuilder newBuilder() {
        HttpResponseBuilder builder = new HttpResponseBuilder();
        // The new builder shares the body, so only one of the two responses should read it.
        builder.code = this.code;
        builder.body = this.body;
        return builder;
    }
}
