package com.dipantara.agent.admin;

import android.app.admin.DeviceAdminReceiver;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.os.PersistableBundle;

/**
 * The app's device-admin component; as device owner it may suspend packages.
 */
public class AgentAdminReceiver extends DeviceAdminReceiver {
    /** The enrolment: device-owner provisioning hands on the parent's server and this device's token. */
    @Override
    public void onProfileProvisioningComplete(Context context, Intent intent) {
        // Only device-owner provisioning carries this bundle. Without it nothing is stored, and
        // ApiClient then uses its built-in server and sends no Authorization header.
        PersistableBundle extras = intent.getParcelableExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE);
        if (extras != null) {
            context.getSharedPreferences("agent", Context.MODE_PRIVATE).edit()
                    .putString("serverUrl", extras.getString("serverUrl"))
                    .putString("deviceToken", extras.getString("deviceToken"))
                    .apply();
        }
    }
}
