package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import java.util.Set;

public final class DeviceOwnerController {
    // TODO G5
    public final Context context;
    public final PolicyStore store;
    public final DevicePolicyManager devicePolicyManager;

    public DeviceOwnerController(Context context) {
        this.context = context;
        this.store = new PolicyStore(context);
        this.devicePolicyManager = context.getSystemService(DevicePolicyManager.class);
    }

    public boolean isDeviceOwnerMode() {
        throw new UnsupportedOperationException("TODO G5");
    }

    public boolean hasOverlayAccess() {
        throw new UnsupportedOperationException("TODO G5");
    }

    public Set<String> suspendPackages(Set<String> packages, boolean suspended) {
        throw new UnsupportedOperationException("TODO G5");
    }

    public void forceSuspendPackages(Set<String> packages, boolean suspended) {
        throw new UnsupportedOperationException("TODO G5");
    }
}
