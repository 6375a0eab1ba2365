package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;

/** The enforcer's last run, kept for the status the app sends and shows. */
public final class AgentStatusBuilder {
    /**
     * Volatile, so a read on another thread sees the last write.
     */
    public static volatile long lastEnforcerRunAt;
    public static volatile String lastEnforcerErrorMessage;

    private AgentStatusBuilder() {
    }

    /**
     * The body of POST /api/status. A run without a result (no policy, or a failure) sends empty
     * sets, so the parent still sees when it ran and why it failed.
     */
    public static JSONObject build(EnforcementResult result) throws JSONException {
        JSONObject status = new JSONObject();
        status.put("lastEnforcerRunAt", lastEnforcerRunAt);
        // Read once into a local, so the check and the put see the same value.
        String error = lastEnforcerErrorMessage;
        status.put("lastEnforcerErrorMessage", error != null ? error : JSONObject.NULL);
        // An absent result sends an empty array, not null.
        status.put("blocked", new JSONArray(result != null ? result.blocked : Collections.emptySet()));
        status.put("unblockable", new JSONArray(result != null ? result.unblockable : Collections.emptySet()));
        return status;
    }
}
