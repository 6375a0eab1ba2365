package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;

import org.json.JSONObject;

import java.io.IOException;

/**
 * The app's one API to the parent's server: every call goes to serverUrl with the device's
 * Bearer token. The TypedArray form reads colour attributes of a view instead.
 */
public final class ApiClient {
    public final PolicyStore store;
    public final ClientConfig config;
    public final TypedArray typedArray;

    public ApiClient(Context context) {
        this.store = new PolicyStore(context);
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
        throw new UnsupportedOperationException("TODO G4");
    }
}
