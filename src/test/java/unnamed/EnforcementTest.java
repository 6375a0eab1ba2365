/*
 * Robolectric tests of policy enforcement. Each run stores a policy in prefs and calls
 * ServiceBinder.enforce. The tests check the blocked set, the stored block reasons, suspension by
 * the device owner, notices, and the events posted to the server. Usage is faked as events a
 * minute in the past, and the default time zone is moved so that local time sits at a chosen hour.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageEvents.Event;
import android.app.usage.UsageStatsManager;
import android.content.*;
import android.os.Looper;
import android.os.Process;

import com.dipantara.agent.AppLauncher;
import com.dipantara.agent.admin.AgentAdminReceiver;
import com.dipantara.agent.sync.SyncWorker;
import com.google.firebase.FirebaseApp;

import java.time.*;
import java.util.*;

import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import server.ParentServer;

@RunWith(RobolectricTestRunner.class)
public class EnforcementTest {
    Application app;
    SharedPreferences prefs;
    DevicePolicyManager dpm;
    ComponentName admin;
    ParentServer server;
    /**
     * Set when the test instance is made. The usage events and the lock expiry are placed relative
     * to it.
     */
    long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("agent", Context.MODE_PRIVATE);
        dpm = app.getSystemService(DevicePolicyManager.class);
        admin = new ComponentName(app, AgentAdminReceiver.class);
        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        at(12); // far from midnight, so "today" holds for the whole test
    }

    @After
    public void tearDown() {
        if (server != null) server.close();
        // Passing null restores the JVM's own default time zone, undoing at().
        TimeZone.setDefault(null);
    }

    // a default time zone whose local time now is hour:mm
    static void at(int hour) {
        // The offset stays in the range -12 to +11. Example: at UTC 20:00 asking for 5 gives ((5 -
        // 20) % 24 + 36) % 24 - 12 = 9, so local time is 05:00. Minutes are unchanged.
        int offset = ((hour - LocalTime.now(ZoneOffset.UTC).getHour()) % 24 + 36) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)));
    }

    void serve() {
        server = new ParentServer();
        // Every run after this has a server and the device token "t".
        prefs.edit().putString("serverUrl", server.url()).putString("deviceToken", "t").commit();
    }

    // bodies of the POSTs to path, once there are n (or 10 s passed)
    List<String> posts(String path, int n) throws InterruptedException {
        List<String> bodies = new ArrayList<>();
        // Re-reads the whole request list every 50 ms. After ten seconds it returns what it has,
        // which may be fewer than n bodies.
        for (long end = System.currentTimeMillis() + 10000; bodies.size() < n && System.currentTimeMillis() < end; Thread.sleep(50)) {
            bodies.clear();
            for (ParentServer.Recorded r : server.requests()) {
                if (r.method.equals("POST") && r.path.equals(path)) {
                    bodies.add(r.body);
                }
            }
        }
        return bodies;
    }

    // the event types of one /api/events body
    static String types(String body) throws Exception {
        // Throws unless the body has an events array whose items each carry a type.
        JSONArray events = new JSONObject(body).getJSONArray("events");
        StringJoiner types = new StringJoiner(",");
        for (int i = 0; i < events.length(); i++) {
            types.add(events.getJSONObject(i).getString("type"));
        }
        return types.toString();
    }

    // the text of this app's notification id, or null
    String notice(int id) {
        Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        return n == null ? null : n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    void usageAccess(int mode) {
        // Sets the app op that UsageAccess.hasPermission reads.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    // ms of use ending a minute ago
    void use(String pkg, long ms) {
        var usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        // Resumed ms before the pause, so a call with 0 gives a span of zero length.
        usage.addEvent(pkg, now - 60000 - ms, Event.ACTIVITY_RESUMED);
        usage.addEvent(pkg, now - 60000, Event.ACTIVITY_PAUSED);
    }

    void apps(String... names) {
        for (String name : names) {
            // A launcher intent filter on the main activity makes the package count as a launcher
            // app for the lock.
            ComponentName main = new ComponentName(name, name + ".Main");
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    EnforcementResult run(String policy) {
        prefs.edit().putString("policy", policy).commit();
        // The policy reaches enforce only through prefs. A null result means enforcement produced
        // nothing.
        return new ServiceBinder(0).enforce(app);
    }

    Map<String, String> reasons() {
        Map<String, String> reasons = new HashMap<>();
        for (String entry : prefs.getStringSet("blockReasons", Set.of())) {
            // Field 0 is the package and field 2 the reason code, as in the entries shown on the
            // main screen.
            String[] fields = entry.split("\\|");
            reasons.put(fields[0], fields[2]);
        }
        return reasons;
    }

    // a schedule; days 1 = Monday
    static String schedule(String id, int day, int start, int end, String pkg) {
        return String.format("{'id':'%s','days':[%d],'startMinute':%d,'endMinute':%d,'packages':['%s']}", id, day, start, end, pkg);
    }

    @Test(timeout = 30000)
    public void provisionedSyncStoresPolicyEnforcesAndReportsWithToken() throws Exception {
        server = new ParentServer();
        // Makes the app device owner and enrols it with this server's URL and a freshly issued
        // token.
        AppLauncher.provision(server.url(), server.issueToken());
        FirebaseApp.initializeApp(app);
        apps("a");
        // One minute of use meets the one-minute limit, so l is blocked and LIMIT_REACHED is
        // reported.
        use("l", 60000);
        String policy = "{\"blockedPackages\":[\"a\"],\"limits\":[{\"packageName\":\"l\",\"dailyMinutes\":1}]}";
        server.setPolicy(policy);
        SyncWorker.enqueueNow(app, false);
        JSONObject status = new JSONObject(posts("/api/status", 1).get(0));
        assertEquals(policy, prefs.getString("policy", null));
        assertTrue(dpm.isPackageSuspended(admin, "a"));
        assertEquals("[\"a\",\"l\"]", status.getJSONArray("blocked").toString());
        assertEquals(PushAndComponentsTest.fetch(), status.getString("pushToken"));
        assertEquals("LIMIT_REACHED", types(posts("/api/events", 1).get(0)));
        for (ParentServer.Recorded r : server.requests()) {
            // Every request, to either path, carries the token the server issued at provisioning.
            assertEquals("Bearer " + server.tokens().get(0), r.headers.get("authorization"));
        }
    }

    @Test(timeout = 30000)
    public void eventsOnTransitionsOnlyWhenRegistered() throws Exception {
        serve();
        use("l", 60000);
        LocalDateTime t = LocalDateTime.now();
        int m = t.getHour() * 60 + t.getMinute();
        // The start m - 1 is after the end m - 3, so the window wraps past midnight and is active
        // now. At 12:00 it is 719 to 717.
        String active = "{'limits':[{'packageName':'l','dailyMinutes':1}],'schedules':[" + schedule("1", t.getDayOfWeek().getValue(), m - 1, m - 3, "x") + "]}";
        prefs.edit().remove("deviceToken").commit();
        // Without a token nothing is posted, yet this run's state is remembered for the next
        // comparison.
        run(active);
        prefs.edit().putString("deviceToken", "t").commit();
        // Going from an active schedule to none posts SCHEDULE_ENDED.
        run("{}");
        assertEquals("SCHEDULE_ENDED", types(posts("/api/events", 1).get(0)));
        run(active);
        // The second identical run changes nothing and posts no event. The limit was already
        // reported for today, so the first one posts only SCHEDULE_STARTED.
        run(active);
        assertEquals("SCHEDULE_STARTED", types(posts("/api/events", 2).get(1)));
        // Removing the stored date makes the limit count as newly reached.
        prefs.edit().remove("overLimitDate").commit(); // a new day
        run(active);
        assertEquals("LIMIT_REACHED", types(posts("/api/events", 3).get(2)));
        Thread.sleep(300);
        // After a pause there are still only three posts, so nothing else was sent.
        assertEquals(3, posts("/api/events", 3).size());
    }

    @Test
    public void blockSources() {
        ShadowSettings.setCanDrawOverlays(true);
        use("m", 0);
        // With a one-minute limit plus one bonus minute on the bonus date, 120000 ms reaches the
        // two minutes and 119999 does not.
        use("at", 120000);
        use("under", 119999);
        String policy = "{'blockedPackages':['m'],'pendingPackages':['p'],'bonusDate':'%s','limits':[{'packageName':'m','dailyMinutes':0},"
                + "{'packageName':'at','dailyMinutes':1,'bonusMinutes':1},{'packageName':'under','dailyMinutes':1,'bonusMinutes':1}]}";
        assertEquals(Set.of("m", "p", "at"), run(String.format(policy, LocalDate.now())).blocked);
        // m is listed as MANUAL even though its zero-minute limit also applies.
        assertEquals(Map.of("m", "MANUAL", "p", "PENDING", "at", "LIMIT"), reasons());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notice(BlockerMemory.BLOCKED_NOTIFICATION_ID).contains("p (menunggu persetujuan orang tua)"));
        // With a past bonus date only the one-minute limit counts, so under is blocked too.
        assertTrue(run(String.format(policy, "2000-01-01")).blocked.contains("under"));
        usageAccess(AppOpsManager.MODE_IGNORED);
        // Without usage access the limits are not applied, and only the manual and pending
        // packages stay blocked.
        assertEquals(Set.of("m", "p"), run(String.format(policy, "")).blocked);
    }

    @Test
    public void scheduleAcrossMidnight() {
        // 22:00-06:00: at 23:00 when today is listed, at 05:00 when yesterday is
        for (int hour : new int[]{23, 5}) {
            at(hour);
            LocalDate d = LocalDate.now();
            // Minute 1320 is 22:00 and 360 is 06:00. Only the schedule whose start day matches the
            // current part of the window applies.
            String s = schedule("1", d.getDayOfWeek().getValue(), 1320, 360, "today") + "," + schedule("2", d.minusDays(1).getDayOfWeek().getValue(), 1320, 360, "yesterday");
            assertEquals(Set.of(hour == 23 ? "today" : "yesterday"), run("{'schedules':[" + s + "]}").blocked);
            assertEquals("SCHEDULE", reasons().get(hour == 23 ? "today" : "yesterday"));
        }
    }

    @Test
    public void lockBlocksLauncherApps() {
        apps("a", "b", "c", "com.android.settings");
        // The lock blocks every launcher app except the allowed one and com.android.settings, and
        // a's reason becomes LOCK instead of MANUAL.
        assertEquals(Set.of("a", "b"), run("{'blockedPackages':['a'],'lock':{'allowed':['c']}}").blocked);
        assertEquals(Map.of("a", "LOCK", "b", "LOCK"), reasons());
        // A lock whose until time has passed blocks nothing.
        assertEquals(Set.of(), run("{'lock':{'until':" + (now - 1) + "}}").blocked);
    }

    @Test
    public void systemPackagesAndReleaseDiff() throws Exception {
        shadowOf(dpm).setDeviceOwner(admin);
        apps("a", "b");
        EnforcementResult result = run("{'blockedPackages':['a','b','ghost','" + app.getPackageName() + "']}");
        assertEquals(Set.of("a", "b", "ghost"), result.blocked);
        // The uninstalled ghost package and the app itself are reported as unblockable. Ghost
        // still stays in the blocked set, while the app itself is left out of it.
        assertEquals(Set.of("ghost", app.getPackageName()), result.unblockable);
        assertTrue(dpm.isPackageSuspended(admin, "a"));
        run("{'blockedPackages':['b']}");
        // Dropping a from the policy releases its suspension, and the store then tracks only b.
        assertFalse(dpm.isPackageSuspended(admin, "a"));
        assertTrue(dpm.isPackageSuspended(admin, "b"));
        assertEquals(Set.of("b"), new PolicyStore(app).suspendedPackages());
    }

    @Test
    public void brokenPolicyAndEnforcerFailure() {
        assertNull(run("{not json"));
        // Invalid JSON, and a limit without dailyMinutes, both give null without recording an
        // enforcer error.
        assertNull(run("{'limits':[{'packageName':'x'}]}"));
        assertNull(AgentStatusBuilder.lastEnforcerErrorMessage);
        // An int stored under "policy" makes reading it as a string fail. That failure is recorded
        // as the error message and raised as a failure notice.
        prefs.edit().putInt("policy", 1).commit();
        assertNull(new ServiceBinder(0).enforce(app));
        assertTrue(AgentStatusBuilder.lastEnforcerErrorMessage.startsWith("ClassCastException: "));
        assertNotNull(notice(BlockerMemory.FAILURE_NOTIFICATION_ID));
    }
}
