package com.dipantara.agent.admin;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device-admin component; as device owner it may suspend packages.
 */
public class AgentAdminReceiver extends DeviceAdminReceiver {
}
