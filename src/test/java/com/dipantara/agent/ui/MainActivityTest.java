/*
 * Robolectric tests of the main screen. They cover the status lines built from stored block
 * reasons and the last enforcer error, the request dialog opened from a blocked line, the policy
 * shown after the start's sync, the SOS confirmation, and the notification helpers, which post
 * only once notifications are permitted. Each test opens the activity afresh.
 */
package com.dipantara.agent.ui;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dipantara.agent.AppLauncher;
import com.dipantara.agent.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import server.ParentServer;

import unnamed.AgentStatusBuilder;
import unnamed.ComponentUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Before
    public void setUp() {
        // Nothing listens there, so the start's sync and the SOS fail at once instead of going online.
        app.getSharedPreferences("agent", Context.MODE_PRIVATE).edit().putString("serverUrl", "http://127.0.0.1:1").commit();
        // The static error message outlives a single test, so it is cleared here to keep one
        // test's error out of the next test's status section.
        AgentStatusBuilder.lastEnforcerErrorMessage = null;
    }

    /**
     * Reads the child at index as a TextView. A child of any other type would throw
     * ClassCastException.
     */
    private static String line(LinearLayout section, int index) {
        return ((TextView) section.getChildAt(index)).getText().toString();
    }

    @Test
    public void statusSectionListsBlockedAppsAndOffersTheirRequests() {
        // An entry holds pipe-separated fields: package, label, reason code and text. The status
        // line shows the label and the text, as the assertion below checks.
        app.getSharedPreferences("agent", Context.MODE_PRIVATE).edit().putStringSet("blockReasons",
                Collections.singleton("com.game|Game Seru|LIMIT|Batas 60 menit habis")).commit();
        AgentStatusBuilder.lastEnforcerErrorMessage = "Gagal menangguhkan";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout section = activity.findViewById(R.id.statusSection);
        assertEquals("Game Seru: Batas 60 menit habis", line(section, 0));
        assertEquals("Kesalahan terakhir: Gagal menangguhkan", line(section, 1));
        // The "parent" channel is already there after setup, before anything has been posted.
        assertNotNull(manager.getNotificationChannel("parent"));

        // Tapping a blocked line opens a list dialog. For this LIMIT entry exactly one option is
        // listed.
        section.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(1, dialog.getListView().getAdapter().getCount());
        assertEquals("Minta tambahan waktu hari ini", dialog.getListView().getAdapter().getItem(0));

        app.getSharedPreferences("agent", Context.MODE_PRIVATE).edit().remove("blockReasons").commit();
        AgentStatusBuilder.lastEnforcerErrorMessage = null;
        // refreshUi rebuilds the section instead of appending to it, so with no reasons left it
        // holds only the placeholder line.
        activity.refreshUi();
        assertEquals(1, section.getChildCount());
        assertEquals("Tidak ada aplikasi yang diblokir", line(section, 0));
    }

    @Test(timeout = 20000)
    public void startShowsTheSyncedPolicyAndAsksForNotifications() throws Exception {
        ParentServer server = new ParentServer();
        // One blocked and one pending package, each shown below with its own reason text.
        server.setPolicy("{\"blockedPackages\":[\"a\"],\"pendingPackages\":[\"b\"]}");
        app.getSharedPreferences("agent", Context.MODE_PRIVATE).edit().putString("serverUrl", server.url()).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pumps the main looper until the activity's scope has no running children, so the sync
        // and its UI update have finished before the assertions.
        AppLauncher.settle(activity.scope);
        server.close();
        LinearLayout section = activity.findViewById(R.id.statusSection);
        assertEquals("a: diblokir orang tua", line(section, 0));
        assertEquals("b: menunggu persetujuan orang tua", line(section, 1));
        // Starting the activity requests POST_NOTIFICATIONS and nothing else.
        assertArrayEquals(new String[]{POST_NOTIFICATIONS}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test(timeout = 20000)
    public void confirmingSosDisablesTheButtonAndSaysSending() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button sos = activity.findViewById(R.id.sosButton);
        sos.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // One task at a time: the SOS's own answer must not be run before the check.
        while (sos.isEnabled()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // The message shows the sending text while the request is still unanswered. With the
        // unreachable server from setUp, an answer would have replaced it.
        assertEquals("Mengirim SOS…", ((TextView) activity.findViewById(R.id.message)).getText().toString());
    }

    @Test
    public void showMethodsPostOnlyWithThePermission() {
        Intent open = new Intent(app, MainActivity.class);
        ComponentUtils.showNotification(app, 1, "Judul", "Isi");
        // Without the permission nothing is posted.
        assertEquals(0, shadowOf(manager).size());

        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        ComponentUtils.showNotification(app, 1, "Judul", "Isi");
        ComponentUtils.showNotificationWithIntent(app, 2, "Judul 2", "Isi 2", open);
        ComponentUtils.showMessageNotification(app, 3, "Pulang jam 5", open, false);
        ComponentUtils.showMessageNotification(app, 4, "Jangan lupa makan", open, true);
        // The two message notifications carry a fixed title, with the given text as their body.
        String[][] expected = {{"Judul", "Isi"}, {"Judul 2", "Isi 2"},
                {"Pesan dari Ayah / Bunda", "Pulang jam 5"}, {"Pesan dari Ayah / Bunda", "Jangan lupa makan"}};
        for (int id = 1; id <= 4; id++) {
            Notification n = shadowOf(manager).getNotification(id);
            assertEquals("parent", n.getChannelId());
            assertEquals(expected[id - 1][0], n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(expected[id - 1][1], n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // The big text repeats the body, so the expanded view shows the same text.
            assertEquals(expected[id - 1][1], n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
            // Masking keeps only the auto-cancel bit, so other flags don't affect the check.
            assertEquals(Notification.FLAG_AUTO_CANCEL, n.flags & Notification.FLAG_AUTO_CANCEL);
        }
        // Passing false as the last argument gives a full-screen intent and the high-priority
        // flag. Passing true, as for id 4, gives no full-screen intent.
        Notification loud = shadowOf(manager).getNotification(3);
        assertNotNull(loud.fullScreenIntent);
        assertEquals(Notification.FLAG_HIGH_PRIORITY, loud.flags & Notification.FLAG_HIGH_PRIORITY);
        assertNull(shadowOf(manager).getNotification(4).fullScreenIntent);
    }
}
