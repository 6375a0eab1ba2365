/*
 * Robolectric tests of the app's client actions against a local server. They cover sending a
 * request, a confirmed SOS, file downloads with their hash, error statuses, and pushes of the
 * message, file and sync types. A fresh server is made for each test, stored as the server URL
 * before it runs and closed after it. Background work ends on the main looper, so await and settle
 * pump that looper while polling.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dipantara.agent.AppLauncher;
import com.dipantara.agent.R;
import com.dipantara.agent.push.AgentMessagingService;
import com.dipantara.agent.ui.MainActivity;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ParentServer;

@RunWith(RobolectricTestRunner.class)
public class ClientActionsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own server and recorded
     * requests.
     */
    private final ParentServer server = new ParentServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("agent", Context.MODE_PRIVATE);
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);
    private TextView message;
    /**
     * The download target in the cache directory, shared by both download tests.
     */
    private final File file = new File(app.getCacheDir(), "a");

    @Before
    public void pointAtServer() {
        prefs.edit().putString("serverUrl", server.url()).commit();
    }

    @After
    public void stop() {
        server.close();
    }

    private MainActivity open() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        message = activity.findViewById(R.id.message);
        return activity;
    }

    // The app's background work ends on the main thread, whose Looper Robolectric keeps paused.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Twenty seconds at most. The do-while idles the looper once even when done is already
        // true.
        long deadline = System.currentTimeMillis() + 20000;
        do {
            assertTrue("Waktu habis", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (!done.getAsBoolean());
    }

    /**
     * Returns the latest recorded request to path, or null if none was made.
     */
    private ParentServer.Recorded last(String path) {
        ParentServer.Recorded found = null;
        for (ParentServer.Recorded r : server.requests()) {
            found = r.path.equals(path) ? r : found;
        }
        return found;
    }

    private void send(MainActivity activity, EditText note) throws Exception {
        // Runs the suspend sendRequest to completion on this thread, for package com.game, option
        // EXTRA_TIME, 2 and the note.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> SendRequestActionKt.sendRequest(activity, "com.game", RequestOption.EXTRA_TIME, 2, note, c));
    }

    @Test
    public void sendRequestPostsItAndShowsTheOutcome() throws Exception {
        MainActivity activity = open();
        EditText note = new EditText(activity);
        note.setText("PR sudah selesai");
        send(activity, note);
        ParentServer.Recorded sent = last("/api/requests");
        assertEquals("POST", sent.method);
        // No device token is stored yet, so no authorization header is sent.
        assertNull(sent.headers.get("authorization"));
        // The JSON body carries the package as operand, the option code, the number 2 as simSlot,
        // and the note text.
        assertEquals("{\"operand\":\"com.game\",\"code\":\"EXTRA_TIME\",\"simSlot\":2,\"note\":\"PR sudah selesai\"}", sent.body);
        assertTrue(message.getText().toString().startsWith("Permintaan terkirim"));
        int okColor = message.getCurrentTextColor();

        // The refusal's message is shown as it is, in a colour other than the success colour.
        server.refuse("/api/requests", 409, "Permintaan serupa masih menunggu");
        send(activity, note);
        assertEquals("Permintaan serupa masih menunggu", message.getText().toString());
        assertNotEquals(okColor, message.getCurrentTextColor());

        // Closed before use, this server's URL refuses the connection, which gives the connection
        // error text.
        ParentServer closed = new ParentServer();
        prefs.edit().putString("serverUrl", closed.url()).commit();
        closed.close();
        send(activity, note);
        assertEquals("Tidak bisa terhubung ke server", message.getText().toString());
    }

    @Test
    public void confirmedSosIsPostedAndTheButtonComesBack() throws Exception {
        // A stored token is sent as a Bearer header.
        prefs.edit().putString("deviceToken", "tok").commit();
        MainActivity activity = open();
        Button sos = activity.findViewById(R.id.sosButton);
        sos.performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button is enabled again once the SOS call has ended, so this waits for the result to
        // be shown.
        await(sos::isEnabled);
        assertEquals("Bearer tok", last("/api/sos").headers.get("authorization"));
        assertEquals("SOS terkirim ke Ayah/Bunda.", message.getText().toString());
        int okColor = message.getCurrentTextColor();

        // A refusal shows the server's message as an error and gives the button back as well.
        server.refuse("/api/sos", 503, "Server sedang sibuk");
        // Calls the confirm listener directly with no dialog, which repeats the positive answer
        // without opening one.
        new SosConfirmListener(activity).onClick(null, DialogInterface.BUTTON_POSITIVE);
        await(sos::isEnabled);
        assertEquals("Server sedang sibuk", message.getText().toString());
        assertNotEquals(okColor, message.getCurrentTextColor());
    }

    private Object download(String path) {
        // Runs the download block directly with no continuation. It returns the hash, returns
        // null, or throws.
        return new DownloadCoroutine(path, new ApiClient(app), file, null).invoke(AgentCore.scope, null);
    }

    @Test
    public void downloadWritesServedBytesAndTheirHash() throws Exception {
        server.putFile("/files/a", "isi berkas".getBytes("UTF-8"));
        // The hash returned for the served bytes is compared as a fixed hex string.
        assertEquals("a78b1c6085138e3f9cc84e81e2bafb34b3d92c54edb828001387e0b128e2c563", download("/files/a"));
        assertArrayEquals("isi berkas".getBytes("UTF-8"), Files.readAllBytes(file.toPath()));
        // With no token stored, the download sends no authorization header.
        assertNull(last("/files/a").headers.get("authorization"));
        prefs.edit().putString("deviceToken", "tok").commit();
        download("/files/a");
        assertEquals("Bearer tok", last("/files/a").headers.get("authorization"));
    }

    @Test
    public void downloadRefusesMissingFilesAndBadPaths() {
        // A 404 from the server comes back as an HttpStatusException carrying that code.
        Exception e = assertThrows(Exception.class, () -> download("/files/none"));
        assertEquals(404, ((HttpStatusException) e).code);
        // Fetched, either would throw instead (404, bad URL).
        assertNull(download("//other.example/a"));
        assertNull(download("files/a"));
        // Without a message from the server the status stands in for it.
        e = assertThrows(HttpStatusException.class, () -> new ApiClient(app).call("GET", "/api/policy", null));
        assertEquals("HTTP 404", e.getMessage());
    }

    private static void push(Map<String, String> data) {
        // setupService creates the messaging service, and the map becomes the pushed message's
        // data.
        Robolectric.setupService(AgentMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void messagePushNotifiesAndOpensTheScreenWithTheText() throws Exception {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // A message push with quiet set to false posts on the "parent" channel and starts an
        // activity.
        push(Map.of("type", "message", "text", "Pulang jam 5", "quiet", "false"));
        assertEquals("parent", shadowOf(manager).getAllNotifications().get(0).getChannelId());
        Intent[] started = new Intent[1];
        // Keeps the started intent once it appears, so the screen can be built from it.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, started[0]).setup().get();
        assertEquals("Pulang jam 5", ((TextView) activity.findViewById(R.id.message)).getText().toString());
    }

    @Test(timeout = 20000)
    public void fileAndSyncPushes() throws Exception {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        server.putFile("/files/b", "isi berkas".getBytes("UTF-8"));
        File saved = new File(app.getFilesDir(), "b");
        // A file push whose sha256 matches saves the file in the files directory under its last
        // path segment, and posts a notification naming it.
        push(Map.of("type", "file", "path", "/files/b", "sha256", "a78b1c6085138e3f9cc84e81e2bafb34b3d92c54edb828001387e0b128e2c563"));
        AppLauncher.settle(AgentCore.scope);
        assertArrayEquals("isi berkas".getBytes("UTF-8"), Files.readAllBytes(saved.toPath()));
        assertEquals("b", shadowOf(manager).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        // A hash that does not match leaves no saved file.
        push(Map.of("type", "file", "path", "/files/b", "sha256", "0"));
        AppLauncher.settle(AgentCore.scope);
        assertFalse(saved.exists());
        push(Map.of("type", "sync"));
        // A sync push leads to a request to /api/policy. Only the path is checked here.
        await(() -> last("/api/policy") != null);
    }
}
