/*
 * Sends one HttpRequest using a ClientConfig's settings. It opens the connection (through the
 * proxy when one is set), applies the TLS overrides only to HTTPS connections, then sets timeouts,
 * redirects, caching and method. Client header lines are added before the request's own headers. A
 * body, when present, is written out before the status is read. The result holds the status code
 * and a body that wraps whichever stream carries the answer.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/** One request sent over HttpURLConnection with the client's settings. */
public final class HttpCall {
    public final ClientConfig client;
    public final HttpRequest request;

    public HttpCall(ClientConfig client, HttpRequest request) {
        this.client = client;
        this.request = request;
    }

    /** Gives the answer whatever its status; only a failed exchange throws. */
    public HttpResponse execute() throws IOException {
        URL url = new URL(this.request.url);
        HttpURLConnection connection = (HttpURLConnection) (client.proxy != null ? url.openConnection(client.proxy) : url.openConnection());
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection https = (HttpsURLConnection) connection;
            if (client.hostnameVerifier != null) {
                https.setHostnameVerifier(client.hostnameVerifier);
            }
            if (client.sslSocketFactory != null) {
                https.setSSLSocketFactory(client.sslSocketFactory);
            }
        }
        connection.setConnectTimeout(client.connectTimeoutMillis);
        connection.setReadTimeout(client.readTimeoutMillis);
        connection.setInstanceFollowRedirects(client.followRedirects);
        connection.setUseCaches(client.useCaches);
        connection.setRequestMethod(this.request.method);
        // Each client header line must hold a colon: the text before the first colon is the name,
        // the rest is the value, and both are trimmed.
        for (String line : client.headers) {
            int colon = line.indexOf(':');
            connection.addRequestProperty(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
        for (Map.Entry<String, String> header : this.request.headers.entrySet()) {
            // setRequestProperty replaces any client value with the same name, so request headers
            // win; client lines are added, so repeated names can all be sent.
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        byte[] body = this.request.body;
        if (body != null) {
            connection.setDoOutput(true);
            // A positive chunk length streams the body in chunks; otherwise the exact body length
            // is declared up front.
            if (client.chunkLength > 0) {
                connection.setChunkedStreamingMode(client.chunkLength);
            } else {
                connection.setFixedLengthStreamingMode(body.length);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        // Reading the code sends the request if it has not been sent yet and waits for the status
        // line.
        int code = connection.getResponseCode();
        // HttpURLConnection gives the body of an error status only through its error stream.
        InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        // A null stream gives a response with no body.
        return new HttpResponse(code, stream == null ? null : new HttpBody(stream));
    }
}
