package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import com.dipantara.agent.admin.AgentAdminReceiver;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** Blocks apps by suspending them, which only a device owner may do. */
public final class DeviceOwnerController {
    public final Context context;
    public final PolicyStore store;
    public final DevicePolicyManager devicePolicyManager;

    public DeviceOwnerController(Context context) {
        this.context = context;
        this.store = new PolicyStore(context);
        this.devicePolicyManager = context.getSystemService(DevicePolicyManager.class);
    }

    public boolean isDeviceOwnerMode() {
        // True only when this package is the device owner, which suspension requires.
        return this.devicePolicyManager.isDeviceOwnerApp(this.context.getPackageName());
    }

    /** Overlay access lets the app block over other apps when it is not device owner. */
    public boolean hasOverlayAccess() {
        return Settings.canDrawOverlays(this.context);
    }

    /**
     * Suspends or releases the packages and gives those that failed. Outside device-owner mode
     * nothing can change, so every package failed.
     */
    public Set<String> suspendPackages(Set<String> packages, boolean suspended) {
        if (!isDeviceOwnerMode()) {
            // A copy, so the caller may change the result without touching the input.
            return new LinkedHashSet<>(packages);
        }
        return applySuspension(packages, suspended);
    }

    /** The same without the mode check, for releasing while the app still holds device owner. */
    public void forceSuspendPackages(Set<String> packages, boolean suspended) {
        applySuspension(packages, suspended);
    }

    // The stored set follows what really changed, so the next run's diff starts from the truth.
    private Set<String> applySuspension(Set<String> packages, boolean suspended) {
        // This admin component names the app as the caller that DevicePolicyManager checks.
        ComponentName admin = new ComponentName(this.context, AgentAdminReceiver.class);
        // The platform returns the packages it could not change.
        String[] failedArray = this.devicePolicyManager.setPackagesSuspended(admin, packages.toArray(new String[0]), suspended);
        Set<String> failed = new LinkedHashSet<>(Arrays.asList(failedArray));
        Set<String> stored = this.store.suspendedPackages();
        // Failed packages keep their stored state, whether suspending or releasing.
        for (String packageName : packages) {
            if (failed.contains(packageName)) {
                continue;
            }
            if (suspended) {
                stored.add(packageName);
            } else {
                stored.remove(packageName);
            }
        }
        // Writes the whole set back once, after every change is made.
        this.store.setSuspendedPackages(stored);
        return failed;
    }
}
