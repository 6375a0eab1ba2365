package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import com.dipantara.agent.ui.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.ParentServer;

@RunWith(RobolectricTestRunner.class)
public class ClientActionsTest {
    private final ParentServer server = new ParentServer();
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("agent", 0);
    private final File file = new File(app.getCacheDir(), "a");

    @Before
    public void pointAtServer() {
        prefs.edit().putString("serverUrl", server.url()).commit();
    }

    @After
    public void stop() {
        server.close();
    }

    private Object download(String path) {
        return new DownloadCoroutine(path, new ApiClient(app), file, null).invoke(AgentCore.scope, null);
    }

    @Test
    public void downloadWritesServedBytesAndTheirHash() throws Exception {
        server.putFile("/files/a", "isi berkas".getBytes("UTF-8"));
        assertEquals("a78b1c6085138e3f9cc84e81e2bafb34b3d92c54edb828001387e0b128e2c563", download("/files/a"));
        assertArrayEquals("isi berkas".getBytes("UTF-8"), Files.readAllBytes(file.toPath()));
        assertNull(server.requests().get(0).headers.get("authorization"));
        prefs.edit().putString("deviceToken", "tok").commit();
        download("/files/a");
        assertEquals("Bearer tok", server.requests().get(1).headers.get("authorization"));
    }

    @Test
    public void downloadRefusesMissingFilesAndBadPaths() {
        Exception e = assertThrows(Exception.class, () -> download("/files/none"));
        assertEquals(404, ((HttpStatusException) e).code);
        assertNull(download("//other.example/a"));
        assertNull(download("files/a"));
        assertEquals(1, server.requests().size());
    }

    @Test
    public void messageScreenStartsTheGivenIntent() {
        Intent intent = new Intent(app, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        new DownloadCoroutine(new AgentCore(app), intent, null).invoke(AgentCore.scope, null);
        assertTrue(intent.filterEquals(shadowOf(app).getNextStartedActivity()));
    }
}
