/*
 * Wraps a response stream; string() drains it into memory in 8 KB chunks and decodes it as UTF-8,
 * so the body can be read only once.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** A response body, read once as it arrives. */
public final class HttpBody {
    public final InputStream stream;

    public HttpBody(InputStream stream) {
        this.stream = stream;
    }

    public HttpBody source() {
        return this;
    }

    public InputStream inputStream() {
        return this.stream;
    }

    /** The whole body as UTF-8 text. */
    public String string() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at end of stream, which ends the loop.
        for (int read; (read = this.stream.read(buffer)) >= 0; ) {
            out.write(buffer, 0, read);
        }
        // Decoding only after all bytes are collected keeps multi-byte characters that cross chunk
        // boundaries intact.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
