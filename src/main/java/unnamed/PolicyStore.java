package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The app's store over the "agent" preferences. The (int, String) form is only a named marker
 * object compared by identity, with no preferences behind it.
 */
public final class PolicyStore {
    public final int kind;
    public final String name;
    public final SharedPreferences prefs;
    /** The context the store was made from, so work handed the store can reach the server. */
    public final Context context;

    /**
     * prefs and context are null here, so the preference methods throw NullPointerException on a
     * marker.
     */
    public PolicyStore(int kind, String name) {
        this.kind = kind;
        this.name = name;
        this.prefs = null;
        this.context = null;
    }

    public PolicyStore(Context context) {
        this.kind = 0;
        this.name = "agent";
        this.prefs = context.getSharedPreferences("agent", Context.MODE_PRIVATE);
        this.context = context;
    }

    /** The packages this app has suspended and not yet released. */
    public Set<String> suspendedPackages() {
        // Copied because the set getStringSet returns must not be changed; empty when nothing is
        // stored.
        return new LinkedHashSet<>(this.prefs.getStringSet("suspendedPackages", Collections.emptySet()));
    }

    public void setSuspendedPackages(Set<String> packages) {
        // Written asynchronously by apply; reads in this process see the new set at once.
        this.prefs.edit().putStringSet("suspendedPackages", new LinkedHashSet<>(packages)).apply();
    }

    /** Registered once the server has given this device a token. */
    public boolean isRegistered() {
        // Any stored token, whatever its value, counts as registered.
        return this.prefs.getString("deviceToken", null) != null;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
