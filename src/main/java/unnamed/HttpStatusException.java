/*
 * An IOException that carries the HTTP status code, so callers catching I/O errors can still read
 * it.
 */
package unnamed;

import java.io.IOException;

/** A server answer outside 2xx. */
public final class HttpStatusException extends IOException {
    public final int code;

    public HttpStatusException(int code, String message) {
        super(message);
        this.code = code;
    }
}
