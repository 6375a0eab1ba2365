package com.dipantara.agent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.PersistableBundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dipantara.agent.admin.AgentAdminReceiver;
import com.dipantara.agent.ui.MainActivity;

import java.nio.file.Files;
import java.nio.file.Path;

import kotlinx.coroutines.JobKt;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ParentServer;
import unnamed.TaskScope;

/**
 * Starts the app under Robolectric, its host here: the parent's-server stand-in on loopback (with
 * the policy of -Dpolicy=FILE, and the apps it blocks installed), the app made device owner and enrolled by the provisioning intent,
 * MainActivity opened, and the texts of its window printed once the start's sync has been shown.
 * Run with `mvn -q test -Dtest=AppLauncher`; the name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    /**
     * A test only so that Robolectric hosts the app; it asserts nothing and just prints.
     */
    @Test
    public void start() throws Exception {
        ParentServer server = new ParentServer();
        try {
            String policy = System.getProperty("policy");
            // Without -Dpolicy no policy is set and no apps are installed.
            if (policy != null) {
                String json = Files.readString(Path.of(policy));
                server.setPolicy(json);
                // The phone has the apps that the policy blocks, so that the device owner can suspend them.
                JSONObject rules = new JSONObject(json);
                for (String list : new String[]{"blockedPackages", "pendingPackages"}) {
                    JSONArray names = rules.optJSONArray(list);
                    // optJSONArray gives null for a missing list, which the loop condition lets
                    // through.
                    for (int i = 0; names != null && i < names.length(); i++) {
                        // ".Main" is only there so that the package exists in the package manager.
                        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(new ComponentName(names.getString(i), ".Main"));
                    }
                }
            }
            // Provisioning comes before the activity is built, so MainActivity opens already
            // enrolled.
            provision(server.url(), server.issueToken());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle(activity.scope);
            print(activity.getWindow().getDecorView());
        } finally {
            // Closed even when the start throws.
            server.close();
        }
    }

    /** The host's part of device-owner provisioning: the app becomes device owner and gets its enrolment. */
    public static void provision(String serverUrl, String deviceToken) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName admin = new ComponentName(app, AgentAdminReceiver.class);
        // Device owner is set first, as the provisioning broadcast expects to find it.
        shadowOf(app.getSystemService(DevicePolicyManager.class)).setDeviceOwner(admin);
        PersistableBundle extras = new PersistableBundle();
        extras.putString("serverUrl", serverUrl);
        extras.putString("deviceToken", deviceToken);
        app.sendBroadcast(new Intent(AgentAdminReceiver.ACTION_PROFILE_PROVISIONING_COMPLETE).setComponent(admin)
                .putExtra(DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE, extras));
        // The broadcast waits on the main looper; idling runs the receiver before provision
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the scope's work has ended, as the app's looper would. */
    public static void settle(TaskScope scope) throws InterruptedException {
        // Loops while the scope's Job has any child; the sleep lets work on other threads finish
        // and post to the main thread.
        while (JobKt.getJob(scope.getCoroutineContext()).getChildren().iterator().hasNext()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle runs what the last child posted as it ended.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first; an invisible view hides its whole subtree. A TextView with empty text prints
     * its hint instead.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
