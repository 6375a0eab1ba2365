/*
 * Immutable snapshot of a builder's url, method, headers and body; the headers are copied in
 * order, so later header changes on the builder don't reach it.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
    public final String url;
    public final String method;
    public final Map<String, String> headers;
    public final byte[] body;

    public HttpRequest(HttpRequestBuilder builder) {
        this.url = builder.url;
        this.method = builder.method;
        this.headers = new LinkedHashMap<>(builder.headers);
        this.body = builder.body;
    }
}
