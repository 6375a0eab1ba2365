// Stand-in for the parent's server, which this project does not rebuild: the JDK's HTTP server on
// 127.0.0.1 with a free port. It answers only with what a caller put in (the policy, files,
// refusals) and acknowledges the agent's POSTs, issues device tokens, and records every request it gets.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ParentServer {
    /** One request as it arrived; header names are lower-case. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Recorded(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    private static final List<String> ACKNOWLEDGED = Arrays.asList("/api/status", "/api/events", "/api/requests", "/api/sos");

    private final HttpServer http;
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Object[]> refusals = new ConcurrentHashMap<>();
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    private volatile String policy;

    public ParentServer() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** GET /api/policy answers this JSON; 404 while none is set. */
    public void setPolicy(String json) {
        policy = json;
    }

    /** A new random device token for one enrolment; every token issued is kept in tokens(). */
    public String issueToken() {
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.add(token);
        return token;
    }

    public List<String> tokens() {
        return new ArrayList<>(tokens);
    }

    public void putFile(String path, byte[] data) {
        files.put(path, data);
    }

    /** Every call to path answers code with {"message": message}. */
    public void refuse(String path, int code, String message) {
        refusals.put(path, new Object[]{code, message});
    }

    public List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    public void close() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(Locale.ROOT), String.join(",", values)));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(new Recorded(method, path, headers, body));

        int code = 404;
        String text = null;
        byte[] data = null;
        Object[] refusal = refusals.get(path);
        if (refusal != null) {
            code = (Integer) refusal[0];
            text = "{\"message\":" + JSONObject.quote((String) refusal[1]) + "}";
        } else if (method.equals("GET")) {
            data = path.equals("/api/policy") ? null : files.get(path);
            text = path.equals("/api/policy") ? policy : null;
            code = text != null || data != null ? 200 : 404;
        } else if (method.equals("POST") && ACKNOWLEDGED.contains(path)) {
            code = 200;
            text = "{}";
        }
        if (text != null) {
            data = text.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        }
        // -1 tells the JDK server that no body follows.
        exchange.sendResponseHeaders(code, data == null ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (data != null) {
                out.write(data);
            }
        }
    }
}
