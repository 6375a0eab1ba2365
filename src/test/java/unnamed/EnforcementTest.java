package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Process;

import com.dipantara.agent.admin.AgentAdminReceiver;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EnforcementTest {
    Application app;
    SharedPreferences prefs;
    DevicePolicyManager dpm;
    ComponentName admin;
    long now = System.currentTimeMillis();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("agent", 0);
        dpm = app.getSystemService(DevicePolicyManager.class);
        admin = new ComponentName(app, AgentAdminReceiver.class);
        usageAccess(AppOpsManager.MODE_ALLOWED);
    }

    void usageAccess(int mode) {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), mode);
    }

    // ms of foreground use ending a minute ago
    void use(String pkg, long ms) {
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(pkg, now - 60000 - ms, 1);
        shadowOf(app.getSystemService(UsageStatsManager.class)).addEvent(pkg, now - 60000, 2);
    }

    void apps(String... names) {
        for (String name : names) {
            ComponentName main = new ComponentName(name, name + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    EnforcementResult run(String policy) {
        prefs.edit().putString("policy", policy).commit();
        return new ServiceBinder(0).enforce(app);
    }

    Map<String, String> reasons() {
        Map<String, String> reasons = new HashMap<>();
        for (String entry : prefs.getStringSet("blockReasons", Set.of())) {
            reasons.put(entry.split("\\|")[0], entry.split("\\|")[2]);
        }
        return reasons;
    }

    // a schedule; days 1 = Monday
    static String schedule(String id, int day, int start, int end, String pkg) {
        return String.format("{'id':'%s','name':'s%s','days':[%d],'startMinute':%d,'endMinute':%d,'packages':['%s']}", id, id, day, start, end, pkg);
    }

    @Test
    public void blockSources() {
        use("m", 0);
        use("at", 120000);
        use("under", 119999);
        String policy = "{'blockedPackages':['m'],'pendingPackages':['p'],'bonusDate':'%s','limits':[{'packageName':'m','dailyMinutes':0},"
                + "{'packageName':'at','dailyMinutes':1,'bonusMinutes':1},{'packageName':'under','dailyMinutes':1,'bonusMinutes':1}]}";
        assertEquals(Set.of("m", "p", "at"), run(String.format(policy, LocalDate.now())).blocked);
        assertEquals(Map.of("m", "MANUAL", "p", "PENDING", "at", "LIMIT"), reasons());
        assertTrue(run(String.format(policy, "2000-01-01")).blocked.contains("under"));
        usageAccess(AppOpsManager.MODE_IGNORED);
        assertEquals(Set.of("m", "p"), run(String.format(policy, "")).blocked);
    }

    @Test
    public void scheduleAcrossMidnight() {
        LocalDateTime t = LocalDateTime.now();
        int m = t.getHour() * 60 + t.getMinute(), today = t.getDayOfWeek().getValue(), yesterday = t.minusDays(1).getDayOfWeek().getValue();
        // evening part: after start on a listed day; morning part: before end the day after one
        String s = schedule("1", today, m - 1, m - 3, "eveningToday") + "," + schedule("2", yesterday, m - 1, m - 3, "eveningYesterday")
                + "," + schedule("3", yesterday, m + 3, m + 2, "morningYesterday") + "," + schedule("4", today, m + 3, m + 2, "morningToday");
        assertEquals(Set.of("eveningToday", "morningYesterday"), run("{'schedules':[" + s + "]}").blocked);
        assertEquals("SCHEDULE", reasons().get("eveningToday"));
    }

    @Test
    public void lockBlocksLauncherApps() {
        apps("a", "b", "c", "com.android.settings");
        assertEquals(Set.of("a", "b"), run("{'blockedPackages':['a'],'lock':{'allowed':['c']}}").blocked);
        assertEquals(Map.of("a", "LOCK", "b", "LOCK"), reasons());
        assertEquals(Set.of(), run("{'lock':{'until':" + (now - 1) + "}}").blocked);
    }

    @Test
    public void systemPackagesAndReleaseDiff() throws Exception {
        shadowOf(dpm).setDeviceOwner(admin);
        apps("a", "b");
        EnforcementResult result = run("{'blockedPackages':['a','b','ghost','com.google.android.gms','" + app.getPackageName() + "']}");
        assertEquals(Set.of("a", "b", "ghost"), result.blocked);
        assertEquals(Set.of("ghost", "com.google.android.gms", app.getPackageName()), result.unblockable);
        assertTrue(dpm.isPackageSuspended(admin, "a"));
        run("{'blockedPackages':['b']}");
        assertFalse(dpm.isPackageSuspended(admin, "a"));
        assertTrue(dpm.isPackageSuspended(admin, "b"));
        assertEquals(Set.of("b"), new PolicyStore(app).suspendedPackages());
    }

    @Test
    public void brokenPolicyAndEnforcerFailure() {
        assertNull(run("{not json"));
        assertNull(run("{'limits':[{'packageName':'x'}]}"));
        assertNull(AgentStatusBuilder.lastEnforcerErrorMessage);
        prefs.edit().putInt("policy", 1).commit();
        assertNull(new ServiceBinder(0).enforce(app));
        assertTrue(AgentStatusBuilder.lastEnforcerErrorMessage, AgentStatusBuilder.lastEnforcerErrorMessage.startsWith("ClassCastException: "));
    }
}
