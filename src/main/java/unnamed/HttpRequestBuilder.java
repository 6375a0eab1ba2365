/*
 * Collects a request's parts through chained setters and builds an HttpRequest from them; the
 * method defaults to GET, and the body stays null unless a JSON object is given.
 */
package unnamed;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequestBuilder {
    public String url;
    public String method = "GET";
    public final Map<String, String> headers = new LinkedHashMap<>();
    public byte[] body;

    public HttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public HttpRequestBuilder header(String name, String value) {
        // put replaces an earlier value for the same name, and that header keeps its first
        // position.
        this.headers.put(name, value);
        return this;
    }

    /** The method, with a JSON body when one is given (the app's POSTs). */
    public HttpRequestBuilder method(String method, JSONObject json) {
        this.method = method;
        // A null json changes only the method; otherwise the JSON is sent as UTF-8 bytes and the
        // content type is set to match, overwriting any set earlier.
        if (json != null) {
            this.body = json.toString().getBytes(StandardCharsets.UTF_8);
            this.headers.put("Content-Type", "application/json; charset=utf-8");
        }
        return this;
    }

    public HttpRequest build() {
        return new HttpRequest(this);
    }
}
