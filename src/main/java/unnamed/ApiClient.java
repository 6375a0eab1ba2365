package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The app's one API to the parent's server: every call goes to serverUrl with the device's
 * Bearer token. The TypedArray form reads colour attributes of a view instead.
 */
public final class ApiClient {
    /**
     * Null in the TypedArray form, so call() works only on a client built from a Context.
     */
    public final PolicyStore store;
    public final ClientConfig config;
    public final TypedArray typedArray;

    public ApiClient(Context context) {
        this.store = new PolicyStore(context);
        // Each client builds from a fresh ClientConfigBuilder, so its defaults apply to every
        // call.
        this.config = new ClientConfig(new ClientConfigBuilder());
        this.typedArray = null;
    }

    public ApiClient(TypedArray typedArray) {
        this.store = null;
        this.config = null;
        this.typedArray = typedArray;
    }

    public ColorStateList getDefaultColorStateList(int index) {
        return this.typedArray.getColorStateList(index);
    }

    /**
     * Sends one call and gives the body of a 2xx answer. Any other status throws
     * HttpStatusException with the server's message.
     */
    public String call(String method, String path, JSONObject body) throws IOException {
        // Same base and token rule as DownloadCoroutine's download.
        HttpRequestBuilder builder = new HttpRequestBuilder();
        String base = this.store.prefs.getString("serverUrl", null);
        // With no enrolled server, calls go to the built-in base.
        if (base == null) {
            base = "https://agent.example";
        }
        builder.url(base.concat(path));
        String token = this.store.prefs.getString("deviceToken", null);
        // Without an enrolled token, the call goes out with no Authorization header.
        if (token != null) {
            builder.header("Authorization", "Bearer ".concat(token));
        }
        builder.method(method, body);
        HttpResponse response = new HttpCall(this.config, builder.build()).execute();
        try {
            // The body is read before the status check, so a refusal can carry the server's
            // message.
            String text = response.body != null ? response.body.string() : "";
            int code = response.code;
            if (!(200 <= code && code < 300)) {
                String message = "HTTP " + code;
                try {
                    // {"message":"Too late"} gives "Too late". A JSON body without message keeps
                    // "HTTP 409".
                    message = new JSONObject(text).optString("message", message);
                } catch (JSONException notJson) {
                    // Without a JSON message the status stands for itself.
                }
                throw new HttpStatusException(code, message);
            }
            return text;
        } finally {
            // Closed on every path, including the throw above.
            response.close();
        }
    }
}
