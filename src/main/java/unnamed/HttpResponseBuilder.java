/*
 * Mutable code and body that build() turns into a new HttpResponse.
 */
package unnamed;

public final class HttpResponseBuilder {
    public int code;
    public HttpBody body;

    public HttpResponse build() {
        return new HttpResponse(this.code, this.body);
    }
}
