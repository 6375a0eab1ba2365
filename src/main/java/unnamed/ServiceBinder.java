/*
 * Holds a mix of static helpers and one multi-role class whose behaviour depends on an integer
 * kind. The largest part is enforcePolicy. It reads a JSON policy saved in the "agent" preferences
 * and builds one block reason per package from manual blocks, pending approvals, daily usage
 * limits, active schedules and a timed lock. It then drops system packages, and in device-owner
 * mode it suspends or releases packages to match. Finally it saves the reasons and queues events.
 * enforce wraps that run with locking and error recording. The remaining helpers handle
 * percent-encoding, query splitting, protocol-name packing, hidden-span deletion and package
 * signature matching.
 */
package unnamed;

import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Telephony;
import android.telecom.TelecomManager;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.io.EOFException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.net.ssl.SSLSocket;

import org.json.JSONObject;

/**
 * The instance methods below implement the listed interfaces. Only create reads kind, so the
 * numbered constants differ only in what create returns.
 */
public final class ServiceBinder implements SocketAdapterFactory, EnforcerMarker, Clock, InstanceFactory, NotificationParser, ScrollListener {
    public static final ServiceBinder KIND_1 = new ServiceBinder(1);
    public static final ServiceBinder KIND_2 = new ServiceBinder(2);
    public static final ServiceBinder KIND_3 = new ServiceBinder(3);
    public static final ServiceBinder KIND_4 = new ServiceBinder(4);
    public static final ServiceBinder KIND_5 = new ServiceBinder(5);
    public static final ServiceBinder JOB_KEY = new ServiceBinder(6);
    public static final ServiceBinder KIND_7 = new ServiceBinder(7);
    public static final ServiceBinder KIND_8 = new ServiceBinder(8);
    public static final ServiceBinder KIND_9 = new ServiceBinder(9);
    public static ServiceBinder instance;
    /**
     * Set once by the constructor; create treats 4 as the serial-executor case and every other
     * value as the default-executor case.
     */
    public final int kind;

    public ServiceBinder(int i) {
        this.kind = i;
    }

    /**
     * Returns the argument unchanged when it is null or has no body; otherwise it returns a copy,
     * built through newBuilder, whose body is null while the other fields are carried over.
     */
    public static final HttpResponse stripBody(HttpResponse httpResponse) {
        if ((httpResponse != null ? httpResponse.body : null) != null) {
            HttpResponseBuilder builder = httpResponse.newBuilder();
            builder.body = null;
            return builder.build();
        }
        return httpResponse;
    }

    /**
     * Filters before mapping: every entry equal to HTTP_1_0 is dropped, then each remaining
     * protocol is replaced by its protocol string, keeping the input order.
     */
    public static ArrayList protocolNames(List list) {
        // getClass on a null list throws NullPointerException, so a null argument fails here
        // rather than in the loop.
        list.getClass();
        ArrayList arrayList = new ArrayList();
        for (Object protocol : list) {
            if (((HttpProtocol) protocol) != HttpProtocol.HTTP_1_0) {
                arrayList.add(protocol);
            }
        }
        // Sized to the filtered list so the second pass adds exactly that many names without
        // growing.
        ArrayList names = new ArrayList(ListUtil.collectionSizeOrDefault(arrayList));
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            names.add(((HttpProtocol) arrayList.get(i)).protocol);
        }
        return names;
    }

    /**
     * Scans from pos to limit and, if no code point needs changing, returns the plain substring
     * without allocating a buffer. At the first code point that needs work it copies the untouched
     * prefix into a Buffer and rewrites the rest one code point at a time. Mask bit 1 resets pos
     * to 0 and bit 2 sets limit to the input length. Bits 8, 16, 32 and 64 clear alreadyEncoded,
     * strict, plusIsSpace and unicodeAllowed.
     */
    public static String percentEncode(String input, int pos, int limit, String encodeSet, int mask) {
        // a set bit in mask selects the default bound or switches the option off
        int unicodeAllowed = 0;
        if ((mask & 1) != 0) {
            pos = 0;
        }
        if ((mask & 2) != 0) {
            limit = input.length();
        }
        int alreadyEncoded;
        if ((mask & 8) != 0) {
            alreadyEncoded = 0;
        } else {
            alreadyEncoded = 1;
        }
        int strict;
        if ((mask & 16) != 0) {
            strict = 0;
        } else {
            strict = 1;
        }
        int plusIsSpace;
        if ((mask & 32) != 0) {
            plusIsSpace = 0;
        } else {
            plusIsSpace = 1;
        }
        if ((mask & 64) == 0) {
            unicodeAllowed = 1;
        }
        input.getClass();
        int index = pos;
        while (index < limit) {
            int codePointAt = input.codePointAt(index);
            // A code point passes unchanged only when all of these hold: it is printable (32 or
            // more and not 127), it is ASCII or unicode is allowed, and it is not in encodeSet. A
            // '%' must also be allowed as already encoded and, in strict mode, start a valid
            // escape, and a '+' passes only when plusIsSpace is off. For "a b" with encodeSet " ",
            // the space fails here and "a" becomes the copied prefix.
            if (codePointAt >= 32 && codePointAt != 127 && (codePointAt < 128 || unicodeAllowed != 0)
                    && !StringSearch.contains(encodeSet, (char) codePointAt)
                    && (codePointAt != 37 || alreadyEncoded != 0 && (strict == 0 || isPercentEncoded(index, limit, input)))
                    && (codePointAt != 43 || plusIsSpace == 0)) {
                index += Character.charCount(codePointAt);
                continue;
            }
            Buffer buffer = new Buffer();
            buffer.writeUtf8Range(pos, index, input);
            Buffer buffer2 = null;
            int codePointAt2;
            for (; index < limit; index += Character.charCount(codePointAt2)) {
                codePointAt2 = input.codePointAt(index);
                // When alreadyEncoded is on, tab, line feed, form feed and carriage return are
                // skipped with nothing written; when it is off they fall through to the escape
                // branch because they are below 32.
                if (alreadyEncoded == 0 || codePointAt2 != 9 && codePointAt2 != 10 && codePointAt2 != 12 && codePointAt2 != 13) {
                    if (codePointAt2 == 43 && plusIsSpace != 0) {
                        // With plusIsSpace on, a '+' is kept as "+" for already-encoded input and
                        // written as the escape "%2B" otherwise.
                        buffer.writeUtf8(alreadyEncoded != 0 ? "+" : "%2B");
                    } else if (codePointAt2 >= 32 && codePointAt2 != 127 && (codePointAt2 < 128 || unicodeAllowed != 0)
                            && !StringSearch.contains(encodeSet, (char) codePointAt2)
                            && (codePointAt2 != 37 || alreadyEncoded != 0 && (strict == 0 || isPercentEncoded(index, limit, input)))) {
                        buffer.writeUtf8CodePoint(codePointAt2);
                    } else {
                        // The scratch buffer is created only on the first code point that needs
                        // escaping and is reused after that, because the inner loop drains it
                        // completely each time.
                        if (buffer2 == null) {
                            buffer2 = new Buffer();
                        }
                        // Writing the code point as UTF-8 and escaping byte by byte gives one %XX
                        // per byte; for example U+00E9 becomes bytes 0xC3 and 0xA9, so two escapes
                        // are written.
                        buffer2.writeUtf8CodePoint(codePointAt2);
                        while (!buffer2.exhausted()) {
                            byte readByte = buffer2.readByte();
                            buffer.writeByte((int) '%');
                            char[] cArr = HexDigits.DIGITS;
                            // The byte is masked with 255 before shifting so a negative byte does
                            // not sign-extend; 0xC3 gives high nibble 12 and low nibble 3 as
                            // indexes into the digit table.
                            buffer.writeByte((int) cArr[((readByte & 255) >> 4) & 15]);
                            buffer.writeByte((int) cArr[readByte & 15]);
                        }
                    }
                }
            }
            // Reads everything written so far as UTF-8, which covers the prefix plus the rewritten
            // tail up to limit.
            return buffer.readString(buffer.size, Charsets.UTF_8);
        }
        return input.substring(pos, limit);
    }

    /**
     * Produces a length-prefixed sequence: for each name from protocolNames, a single byte holding
     * str.length() followed by the name's UTF-8 bytes. For example, ["http/1.1", "h2"] packs as 8,
     * "http/1.1", 2, "h2". HTTP_1_0 entries never appear because protocolNames removes them first.
     */
    public static byte[] packHeaders(List list) throws EOFException {
        list.getClass();
        Buffer buffer = new Buffer();
        Iterator it = protocolNames(list).iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            buffer.writeByte(str.length());
            buffer.writeUtf8(str);
        }
        return buffer.readByteArray(buffer.size);
    }

    /**
     * Builds the set of packages that schedule blocks and locks in enforcePolicy leave alone. It
     * starts from systemPackages and adds the settings package, the default SMS app when one is
     * set, every activity resolving MAIN with the messaging or contacts category, and every
     * handler of SET_ALARM. A LinkedHashSet merges duplicates and keeps the first insertion order.
     */
    public static Set exemptPackages(Context context) {
        PackageManager packageManager = context.getPackageManager();
        LinkedHashSet systemPackages = systemPackages(context);
        LinkedHashSet packages = new LinkedHashSet(systemPackages);
        packages.add("com.android.settings");
        String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
        if (defaultSmsPackage != null) {
            packages.add(defaultSmsPackage);
        }
        Iterator it = ArrayUtil.listOf(new String[]{"android.intent.category.APP_MESSAGING", "android.intent.category.APP_CONTACTS"}).iterator();
        while (it.hasNext()) {
            Iterable queryIntentActivities = packageManager.queryIntentActivities(new Intent("android.intent.action.MAIN").addCategory((String) it.next()), 0);
            queryIntentActivities.getClass();
            Iterator it2 = queryIntentActivities.iterator();
            while (it2.hasNext()) {
                packages.add(((ResolveInfo) it2.next()).activityInfo.packageName);
            }
        }
        Iterable queryIntentActivities2 = packageManager.queryIntentActivities(new Intent("android.intent.action.SET_ALARM"), 0);
        queryIntentActivities2.getClass();
        Iterator it3 = queryIntentActivities2.iterator();
        while (it3.hasNext()) {
            packages.add(((ResolveInfo) it3.next()).activityInfo.packageName);
        }
        return packages;
    }

    /**
     * Returns null when no policy string is stored or when parsing fails; otherwise it returns the
     * set of packages meant to be blocked together with the subset that could not be blocked. Side
     * effects include package suspension, preference writes, overlay notification and event
     * upload, all shown below.
     */
    public static EnforcementResult enforcePolicy(Context context) {
        Set emptySet = EmptySet.INSTANCE;
        context.getClass();
        SharedPreferences sharedPreferences = context.getSharedPreferences("agent", Context.MODE_PRIVATE);
        long currentTimeMillis = System.currentTimeMillis();
        // Recorded before the policy check, so the status reflects a run even when this method
        // returns null for a missing policy.
        AgentStatusBuilder.lastEnforcerRunAt = currentTimeMillis;
        String policyJson = sharedPreferences.getString("policy", null);
        if (policyJson == null) {
            return null;
        }
        DeviceOwnerController deviceOwnerController = new DeviceOwnerController(context);
        Object parsed;
        try {
            // Any Throwable from JSON or policy parsing is wrapped as a Failure; exceptionOrNull
            // then separates the error path, which logs a warning and returns null at the end of
            // the method.
            parsed = ComponentUtils.parsePolicy(new JSONObject(policyJson));
        } catch (Throwable thrown) {
            parsed = new Failure(thrown);
        }
        Throwable error = Results.exceptionOrNull(parsed);
        if (error == null) {
            Policy policy = (Policy) parsed;
            LocalDateTime now = LocalDateTime.now();
            // An ISO date string such as "2024-05-01", compared directly with policy.bonusDate and
            // with the stored overLimitDate.
            String today = now.toLocalDate().toString();
            today.getClass();
            // Reason priority comes from the put order. Manual blocks use put, and pending, limit
            // and schedule entries use putIfAbsent, so the first of those reasons wins. The lock
            // later uses put and overrides any earlier reason for the packages it covers.
            LinkedHashMap blockEntries = new LinkedHashMap();
            for (String packageName : (Set<String>) policy.blockedPackages) {
                blockEntries.put(packageName, new BlockEntry(BlockReason.MANUAL, "diblokir orang tua"));
            }
            for (String packageName : (Set<String>) policy.pendingPackages) {
                blockEntries.putIfAbsent(packageName, new BlockEntry(BlockReason.PENDING, "menunggu persetujuan orang tua"));
            }
            LinkedHashSet overLimit = new LinkedHashSet();
            if (!policy.limits.isEmpty()) {
                // Without usage-access permission, limits are skipped entirely: no LIMIT entries
                // are added and overLimit stays empty, so no LIMIT_REACHED events fire.
                if (UsageAccess.hasPermission(context)) {
                    UsageStatsManager systemService = context.getSystemService(UsageStatsManager.class);
                    ZoneId systemDefault = ZoneId.systemDefault();
                    // Local midnight of today in epoch milliseconds, so usage is counted only from
                    // the start of the current day up to now.
                    long epochMilli = LocalDate.now(systemDefault).atStartOfDay(systemDefault).toInstant().toEpochMilli();
                    systemService.getClass();
                    HashMap usage = UsageHelper.usageByPackage(systemService, epochMilli, System.currentTimeMillis());
                    ArrayList limits = policy.limits;
                    int size = limits.size();
                    int i = 0;
                    while (i < size) {
                        Object item = limits.get(i);
                        i++;
                        UsageLimit usageLimit = (UsageLimit) item;
                        int bonus = 0;
                        // Bonus minutes count only on the date stored in bonusDate; on any other
                        // day the plain limit applies.
                        if (policy.bonusDate.equals(today)) {
                            bonus = usageLimit.bonusMinutes;
                        }
                        int allowedMinutes = usageLimit.minutes + bonus;
                        Long used = (Long) usage.get(usageLimit.packageName);
                        long usedMillis = used != null ? used.longValue() : 0L;
                        // The comparison is inclusive. A 60-minute limit with a 30-minute bonus
                        // allows 90 × 60000 = 5,400,000 ms, so exactly 5,400,000 ms used already
                        // blocks. A package with no usage record counts as 0 ms, so a 0-minute
                        // limit blocks it at once.
                        if (usedMillis >= ((long) allowedMinutes) * 60000) {
                            overLimit.add(usageLimit.packageName);
                            String limitedPackage = usageLimit.packageName;
                            blockEntries.putIfAbsent(limitedPackage, new BlockEntry(BlockReason.LIMIT, "batas waktu hari ini habis"));
                        }
                    }
                }
            }
            ArrayList schedules = policy.schedules;
            ArrayList activeSchedules = new ArrayList();
            int scheduleCount = schedules.size();
            int scheduleIndex = 0;
            while (scheduleIndex < scheduleCount) {
                Object item = schedules.get(scheduleIndex);
                scheduleIndex++;
                Schedule schedule = (Schedule) item;
                schedule.getClass();
                // Minute of day, so 14:30 gives 870; day values run from 1 for Monday to 7 for
                // Sunday.
                int minuteOfDay = (now.getHour() * 60) + now.getMinute();
                int todayValue = 0;
                int value = now.getDayOfWeek().getValue();
                int previousValue = now.minusDays(1L).getDayOfWeek().getValue();
                int start = schedule.startMinute;
                int end = schedule.endMinute;
                Set days = schedule.days;
                // When start < end, the window is same-day: [start, end) on a listed day. Start
                // equal to end takes the midnight branch, so the window runs from start on a
                // listed day until the same minute the next day. For example, with start 1260
                // (21:00), end 420 (07:00) and days {5}, Friday 22:00 is active through the first
                // clause, and Saturday 06:00 is active because Friday is the previous day and 360
                // < 420.
                if (start < end) {
                    if (!days.contains(Integer.valueOf(value)) || minuteOfDay < start || minuteOfDay >= end) {
                        continue;
                    }
                } else if ((!days.contains(Integer.valueOf(value)) || minuteOfDay < start) && (!days.contains(Integer.valueOf(previousValue)) || minuteOfDay >= end)) {
                    // window crosses midnight: active after start today or before end on the day after
                    continue;
                }
                activeSchedules.add(item);
            }
            Iterator it = activeSchedules.iterator();
            // Both sets are built lazily, at most once per run, and shared between the schedule
            // loop and the lock below.
            Set launcherPackages = null;
            Set exemptPackages = null;
            while (it.hasNext()) {
                Schedule activeSchedule = (Schedule) it.next();
                Iterable scheduledPackages;
                // In block-all-except mode, the schedule's package list acts as an allow list. The
                // targets are every launcher-visible package, including disabled components, minus
                // the exempt set, minus that list.
                if (activeSchedule.blockAllExcept) {
                    if (launcherPackages == null) {
                        Intent launcherIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
                        Iterable queryIntentActivities = context.getPackageManager().queryIntentActivities(launcherIntent, PackageManager.MATCH_DISABLED_COMPONENTS);
                        queryIntentActivities.getClass();
                        ArrayList launcherList = new ArrayList(ListUtil.collectionSizeOrDefault(queryIntentActivities));
                        Iterator it2 = queryIntentActivities.iterator();
                        while (it2.hasNext()) {
                            launcherList.add(((ResolveInfo) it2.next()).activityInfo.packageName);
                        }
                        launcherPackages = CollectionUtil.toSet(launcherList);
                    }
                    if (exemptPackages == null) {
                        exemptPackages = exemptPackages(context);
                    }
                    scheduledPackages = SetOps.minus(SetOps.minus(launcherPackages, exemptPackages), activeSchedule.packages);
                } else {
                    scheduledPackages = activeSchedule.packages;
                }
                Iterator it3 = scheduledPackages.iterator();
                while (it3.hasNext()) {
                    String packageName = (String) it3.next();
                    // Uses putIfAbsent, so a package already blocked manually, pending or over its
                    // limit keeps that reason; the detail is "jadwal " followed by the schedule
                    // name.
                    blockEntries.putIfAbsent(packageName, new BlockEntry(BlockReason.SCHEDULE, "jadwal ".concat(activeSchedule.name)));
                }
            }
            TimedLock timedLock = policy.lock;
            // A lock whose until time has passed is treated as absent; a lock with no until time
            // stays in force until it is removed from the policy.
            if (timedLock != null && timedLock.until != null) {
                if (System.currentTimeMillis() >= timedLock.until.longValue()) {
                    timedLock = null;
                }
            }
            if (timedLock != null) {
                if (launcherPackages == null) {
                    Intent launcherIntent = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
                    Iterable queryIntentActivities = context.getPackageManager().queryIntentActivities(launcherIntent, PackageManager.MATCH_DISABLED_COMPONENTS);
                    queryIntentActivities.getClass();
                    ArrayList launcherList = new ArrayList(ListUtil.collectionSizeOrDefault(queryIntentActivities));
                    Iterator it4 = queryIntentActivities.iterator();
                    while (it4.hasNext()) {
                        launcherList.add(((ResolveInfo) it4.next()).activityInfo.packageName);
                    }
                    launcherPackages = CollectionUtil.toSet(launcherList);
                }
                if (exemptPackages == null) {
                    exemptPackages = exemptPackages(context);
                }
                // Locked packages are launcher packages minus the exempt set minus the lock's
                // allowed list, mirroring the block-all-except schedule rule.
                Set lockedPackages = SetOps.minus(SetOps.minus(launcherPackages, exemptPackages), timedLock.allowedPackages);
                Long until = timedLock.until;
                String lockDetail;
                if (until != null) {
                    long untilMillis = until.longValue();
                    // The end time is formatted as hours and minutes in the Indonesian locale and
                    // the device time zone, for example "sampai 21:30".
                    lockDetail = "sampai ".concat(new SimpleDateFormat("HH:mm", new Locale("id")).format(new Date(untilMillis)));
                } else {
                    lockDetail = "sampai dibuka orang tua";
                }
                Iterator it5 = lockedPackages.iterator();
                while (it5.hasNext()) {
                    // Uses put rather than putIfAbsent, so the lock reason replaces any earlier
                    // reason for each locked package.
                    blockEntries.put((String) it5.next(), new BlockEntry(BlockReason.LOCK, lockDetail));
                }
            }
            LinkedHashSet systemPackages = systemPackages(context);
            Set blockedKeys = blockEntries.keySet();
            blockedKeys.getClass();
            // Entries for system packages are removed here, and systemPackages includes this app's
            // own package, so the app never targets itself.
            Set blocked = SetOps.minus(CollectionUtil.toSet(blockedKeys), systemPackages);
            boolean deviceOwnerMode = deviceOwnerController.isDeviceOwnerMode();
            PolicyStore policyStore = deviceOwnerController.store;
            Set failed;
            // Outside device-owner mode, packages left suspended in the store are passed to
            // forceSuspendPackages with false, the same flag used below for releasing. This
            // happens only if the app is still the device owner app; any failure is ignored and
            // the failed set stays empty.
            if (!deviceOwnerMode) {
                if (!policyStore.suspendedPackages().isEmpty()
                        && deviceOwnerController.devicePolicyManager.isDeviceOwnerApp(deviceOwnerController.context.getPackageName())) {
                    try {
                        deviceOwnerController.forceSuspendPackages(policyStore.suspendedPackages(), false);
                    } catch (Throwable ignored) {
                    }
                }
                failed = emptySet;
            } else {
                Set suspended = policyStore.suspendedPackages();
                // Only differences are applied. With suspended {a, b} and blocked {b, c}, a is
                // released and c is suspended, while b is left untouched.
                Set toRelease = SetOps.minus(suspended, blocked);
                Set toSuspend = SetOps.minus(blocked, suspended);
                if (!toRelease.isEmpty()) {
                    deviceOwnerController.suspendPackages(toRelease, false);
                }
                if (!toSuspend.isEmpty()) {
                    // Whatever the suspend call returns is collected as failed; those packages are
                    // reported back as unblockable.
                    failed = CollectionUtil.toSet(deviceOwnerController.suspendPackages(toSuspend, true));
                } else {
                    failed = emptySet;
                }
            }
            Set entryKeys = blockEntries.keySet();
            entryKeys.getClass();
            // Entries that target system packages are gathered separately so they can be reported
            // as unblockable alongside suspension failures.
            Collection protectedBlocked = new LinkedHashSet(entryKeys);
            protectedBlocked.retainAll(systemPackages);
            LinkedHashSet unblockable = SetOps.plus(failed, protectedBlocked);
            LinkedHashMap effectiveEntries = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) blockEntries.entrySet()) {
                String key = (String) entry.getKey();
                // Keeps the original insertion order of blockEntries, limited to packages that are
                // both blocked and not unblockable.
                if (blocked.contains(key) && !unblockable.contains(key)) {
                    effectiveEntries.put(entry.getKey(), entry.getValue());
                }
            }
            ArrayList blockedApps = new ArrayList(effectiveEntries.size());
            for (Map.Entry entry : (Set<Map.Entry>) effectiveEntries.entrySet()) {
                String key = (String) entry.getKey();
                BlockEntry blockEntry = (BlockEntry) entry.getValue();
                // Any '|' in the label becomes a space because '|' separates the fields in the
                // serialized form written below; an uninstalled package falls back to its package
                // name via appLabel.
                blockedApps.add(new BlockedApp(key, StringUtil.replace(appLabel(context, key), "|", " "), (BlockReason) blockEntry.first, (String) blockEntry.second));
            }
            ArrayList serialized = new ArrayList(ListUtil.collectionSizeOrDefault(blockedApps));
            Iterator it6 = blockedApps.iterator();
            while (it6.hasNext()) {
                BlockedApp blockedApp = (BlockedApp) it6.next();
                // Each app is serialized as package|label|REASON|detail, where REASON is the enum
                // constant name.
                serialized.add(CollectionUtil.joinToString(ArrayUtil.listOf(new String[]{blockedApp.packageName, blockedApp.label, blockedApp.reason.name(), blockedApp.detail}), "|", null, 62));
            }
            Set blockReasons = CollectionUtil.toSet(serialized);
            sharedPreferences.getClass();
            SharedPreferences.Editor edit = sharedPreferences.edit();
            // apply writes to memory at once and to disk in the background; the string set does
            // not keep the map's order.
            edit.putStringSet("blockReasons", blockReasons);
            edit.apply();
            // Device-owner mode is checked again here instead of reusing the earlier value. Only
            // outside that mode are the blocked apps remembered and, with overlay access, a
            // notifier posted to the main thread.
            if (!deviceOwnerController.isDeviceOwnerMode()) {
                BlockerMemory.remember(blockedApps);
                if (deviceOwnerController.hasOverlayAccess()) {
                    new Handler(Looper.getMainLooper()).post(new DelayedNotifier(context, 1));
                }
            }
            ArrayList events = new ArrayList();
            String overLimitDate = sharedPreferences.getString("overLimitDate", null);
            // On the first run of a new day, the date is updated and the reported set is cleared,
            // so each package produces at most one LIMIT_REACHED event per day.
            if (!UsageHelper.areEqual(overLimitDate, today)) {
                SharedPreferences.Editor edit2 = sharedPreferences.edit();
                edit2.putString("overLimitDate", today);
                edit2.apply();
                sharedPreferences.getClass();
                SharedPreferences.Editor edit3 = sharedPreferences.edit();
                edit3.putStringSet("overLimitReported", emptySet);
                edit3.apply();
            }
            Set<String> reportedToday = sharedPreferences.getStringSet("overLimitReported", emptySet);
            // Only packages over their limit that were not already reported today produce events,
            // each carrying the app label.
            Set newlyOverLimit = SetOps.minus(overLimit, CollectionUtil.toSet(reportedToday));
            Iterator it7 = newlyOverLimit.iterator();
            while (it7.hasNext()) {
                events.add(new BlockEntry("LIMIT_REACHED", appLabel(context, (String) it7.next())));
            }
            if (!newlyOverLimit.isEmpty()) {
                // Reads the set again after the earlier apply; apply updates the in-memory
                // preferences immediately, so a reset earlier in this same run is already visible.
                Set<String> storedReported = sharedPreferences.getStringSet("overLimitReported", emptySet);
                LinkedHashSet reported = SetOps.plus(CollectionUtil.toSet(storedReported), newlyOverLimit);
                sharedPreferences.getClass();
                SharedPreferences.Editor edit4 = sharedPreferences.edit();
                edit4.putStringSet("overLimitReported", reported);
                edit4.apply();
            }
            // Pre-sizes the map for the active schedules, with a floor of 16.
            int capacity = CapacityUtil.mapCapacity(ListUtil.collectionSizeOrDefault(activeSchedules));
            if (capacity < 16) {
                capacity = 16;
            }
            LinkedHashMap activeById = new LinkedHashMap(capacity);
            Iterator it8 = activeSchedules.iterator();
            while (it8.hasNext()) {
                Object next = it8.next();
                // Keyed by schedule id; if two active schedules share an id, the later one wins.
                activeById.put(((Schedule) next).id, next);
            }
            Set<String> storedActive = sharedPreferences.getStringSet("activeSchedules", emptySet);
            Set previousActive = CollectionUtil.toSet(storedActive);
            // Ids active now but missing from the stored set are newly started; each adds a
            // SCHEDULE_STARTED event with its name.
            Iterator it9 = SetOps.minus(activeById.keySet(), previousActive).iterator();
            while (it9.hasNext()) {
                Schedule startedSchedule = (Schedule) activeById.get((String) it9.next());
                events.add(new BlockEntry("SCHEDULE_STARTED", startedSchedule != null ? startedSchedule.name : ""));
            }
            // The stored set is written only when it differs, so unchanged runs avoid a preference
            // write.
            if (!previousActive.equals(activeById.keySet())) {
                Set keySet = activeById.keySet();
                keySet.getClass();
                SharedPreferences.Editor edit5 = sharedPreferences.edit();
                edit5.putStringSet("activeSchedules", keySet);
                edit5.apply();
            }
            Set ended = SetOps.minus(previousActive, activeById.keySet());
            if (!ended.isEmpty()) {
                // All ended schedules share one event whose detail is just the count, for example
                // "2 jadwal".
                events.add(new BlockEntry("SCHEDULE_ENDED", ended.size() + " jadwal"));
            }
            if (!events.isEmpty()) {
                PolicyStore policyStore2 = new PolicyStore(Objects.requireNonNull(context.getApplicationContext()));
                // Events are launched for upload only when the store reports the device as
                // registered; otherwise they are discarded for this run.
                if (policyStore2.isRegistered()) {
                    CoroutineScopes.launch(AgentCore.scope, null, null, new AgentCoroutine(events, policyStore2, null, 0), 3);
                }
            }
            return new EnforcementResult(blocked, unblockable);
        }
        Log.w("Enforcer", "Policy rusak", error);
        return null;
    }

    /**
     * Acts only when the selection is a collapsed cursor. It computes a range beforeLength back
     * and afterLength forward, counted in code points or in chars. If any HiddenSpan overlaps that
     * range, it widens the range to cover every such span whole, deletes it inside a batch edit
     * and returns true. In every other case it returns false and leaves the text unchanged.
     */
    public static boolean deleteSpanRange(EmojiInputConnection emojiInputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        if (editable == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
            if (inCodePoints) {
                // walk back by code points; an unpaired surrogate makes the range invalid
                int remaining = Math.max(beforeLength, 0);
                int length = editable.length();
                // A cursor outside the text marks the range as invalid, which makes the method
                // return false below.
                if (selectionStart < 0 || length < selectionStart || remaining < 0) {
                    selectionStart = -1;
                } else {
                    boolean expectHigh = false;
                    // A low surrogate sets expectHigh so the pair counts as one code point. For
                    // example, with an emoji before the cursor and beforeLength 1, the start moves
                    // back two chars. A lone high surrogate, or a low one not preceded by a high
                    // one, invalidates the range.
                    while (remaining != 0) {
                        selectionStart--;
                        if (selectionStart < 0) {
                            // Running past the text start clamps to 0 when no surrogate pair is
                            // half-read, and invalidates the range when one is.
                            selectionStart = expectHigh ? -1 : 0;
                            break;
                        }
                        char charAt = editable.charAt(selectionStart);
                        if (expectHigh) {
                            if (!Character.isHighSurrogate(charAt)) {
                                selectionStart = -1;
                                break;
                            }
                            remaining--;
                            expectHigh = false;
                        } else if (!Character.isSurrogate(charAt)) {
                            remaining--;
                        } else if (Character.isHighSurrogate(charAt)) {
                            selectionStart = -1;
                            break;
                        } else {
                            expectHigh = true;
                        }
                    }
                }
                // walk forward by code points with the same rule
                int remaining2 = Math.max(afterLength, 0);
                int length2 = editable.length();
                if (selectionEnd < 0 || length2 < selectionEnd || remaining2 < 0) {
                    selectionEnd = -1;
                } else {
                    boolean expectLow = false;
                    while (remaining2 != 0) {
                        // Reaching the end of the text stops the walk early; it is invalid only if
                        // a high surrogate is still waiting for its low half.
                        if (selectionEnd >= length2) {
                            if (expectLow) {
                                selectionEnd = -1;
                            }
                            break;
                        }
                        char charAt2 = editable.charAt(selectionEnd);
                        if (expectLow) {
                            if (!Character.isLowSurrogate(charAt2)) {
                                selectionEnd = -1;
                                break;
                            }
                            remaining2--;
                            selectionEnd++;
                            expectLow = false;
                        } else if (!Character.isSurrogate(charAt2)) {
                            remaining2--;
                            selectionEnd++;
                        } else if (Character.isLowSurrogate(charAt2)) {
                            selectionEnd = -1;
                            break;
                        } else {
                            // A high surrogate advances the end and waits for a low surrogate
                            // before counting one code point.
                            selectionEnd++;
                            expectLow = true;
                        }
                    }
                }
                if (selectionStart == -1 || selectionEnd == -1) {
                    return false;
                }
            } else {
                // In char mode, the counts are simply added and clamped to the text bounds, with
                // no surrogate checks.
                selectionStart = Math.max(selectionStart - beforeLength, 0);
                selectionEnd = Math.min(selectionEnd + afterLength, editable.length());
            }
            HiddenSpan[] hiddenSpanArr = editable.getSpans(selectionStart, selectionEnd, HiddenSpan.class);
            if (hiddenSpanArr != null && hiddenSpanArr.length > 0) {
                for (HiddenSpan hiddenSpan : hiddenSpanArr) {
                    int spanStart = editable.getSpanStart(hiddenSpan);
                    int spanEnd = editable.getSpanEnd(hiddenSpan);
                    // Each overlapping hidden span pulls the bounds outward to its own start and
                    // end, so a span is never partly deleted.
                    selectionStart = Math.min(spanStart, selectionStart);
                    selectionEnd = Math.max(spanEnd, selectionEnd);
                }
                // Clamped again as a guard before delete, which needs bounds inside the text.
                int deleteStart = Math.max(selectionStart, 0);
                int deleteEnd = Math.min(selectionEnd, editable.length());
                emojiInputConnection.beginBatchEdit();
                editable.delete(deleteStart, deleteEnd);
                emojiInputConnection.endBatchEdit();
                return true;
            }
        }
        return false;
    }

    public static boolean isDalvik() {
        // Compares the java.vm.name system property with "Dalvik"; any other or missing value
        // gives false.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    public static boolean isEndToEndHeader(String str) {
        // Case-insensitive: returns false for the eight listed connection-level header names and
        // true for any other name.
        return !"Connection".equalsIgnoreCase(str) && !"Keep-Alive".equalsIgnoreCase(str) && !"Proxy-Authenticate".equalsIgnoreCase(str) && !"Proxy-Authorization".equalsIgnoreCase(str) && !"TE".equalsIgnoreCase(str) && !"Trailers".equalsIgnoreCase(str) && !"Transfer-Encoding".equalsIgnoreCase(str) && !"Upgrade".equalsIgnoreCase(str);
    }

    /**
     * True only when input has '%' at pos followed by two hex digits, with pos + 2 strictly less
     * than limit.
     */
    public static boolean isPercentEncoded(int pos, int limit, String input) {
        // Checking lastDigit < limit first keeps the charAt calls in range; for "%2F" at pos 0
        // with limit 3, lastDigit is 2 and both digits parse, so the result is true.
        int lastDigit = pos + 2;
        return lastDigit < limit && input.charAt(pos) == '%' && DurationUtils.parseHexDigit(input.charAt(pos + 1)) != -1 && DurationUtils.parseHexDigit(input.charAt(lastDigit)) != -1;
    }

    /**
     * Returns the package manager's label for the package, or the package name itself when the
     * lookup throws, for example for a package that is not installed.
     */
    public static String appLabel(Context context, String packageName) {
        Object label;
        try {
            PackageManager packageManager = context.getPackageManager();
            label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
        } catch (Throwable thrown) {
            label = new Failure(thrown);
        }
        return (String) (label instanceof Failure ? packageName : label);
    }

    /**
     * Works like percentEncode in reverse. Mask bits 1 and 2 select the default bounds, and bit 4
     * turns off reading '+' as a space. A quick scan returns the plain substring when no '%' and
     * no active '+' appears before limit; otherwise the prefix is copied and the rest is decoded.
     */
    public static String percentDecode(String input, int pos, int limit, int mask) {
        // a set bit in mask selects the default bound or switches plus-as-space off
        int plusIsSpace = 0;
        if ((mask & 1) != 0) {
            pos = 0;
        }
        if ((mask & 2) != 0) {
            limit = input.length();
        }
        if ((mask & 4) == 0) {
            plusIsSpace = 1;
        }
        input.getClass();
        int index = pos;
        while (index < limit) {
            char charAt = input.charAt(index);
            if (charAt != '%' && (charAt != '+' || plusIsSpace == 0)) {
                index++;
                continue;
            }
            Buffer buffer = new Buffer();
            buffer.writeUtf8Range(pos, index, input);
            while (index < limit) {
                int codePointAt = input.codePointAt(index);
                int next;
                // A '%' is decoded only when two more chars fit before limit and both are hex
                // digits. Otherwise, as with "%zz" or a '%' near the end, it falls through and is
                // written as a literal '%'.
                if (codePointAt == 37 && (next = index + 2) < limit) {
                    int high = DurationUtils.parseHexDigit(input.charAt(index + 1));
                    int low = DurationUtils.parseHexDigit(input.charAt(next));
                    if (high != -1 && low != -1) {
                        // Decoded values are written as raw bytes, so a sequence like "%C3%A9"
                        // reassembles into one UTF-8 character when the buffer is read back.
                        buffer.writeByte((high << 4) + low);
                        // Advances past the '%' and both digits, so index moves forward by three.
                        index = Character.charCount(codePointAt) + next;
                        continue;
                    }
                } else if (codePointAt == 43 && plusIsSpace != 0) {
                    buffer.writeByte((int) ' ');
                    index++;
                    continue;
                }
                buffer.writeUtf8CodePoint(codePointAt);
                index += Character.charCount(codePointAt);
            }
            return buffer.readString(buffer.size, Charsets.UTF_8);
        }
        return input.substring(pos, limit);
    }

    /**
     * Builds the protected set that enforcement never blocks. It contains this app's package, nine
     * fixed platform and Google packages, every home-screen activity's package, every enabled
     * input method, and the default dialer when the telecom service gives one.
     */
    public static LinkedHashSet systemPackages(Context context) {
        context.getClass();
        String[] basePackages = {context.getPackageName(), "com.google.android.gms", "com.google.android.gsf", "com.android.phone", "com.android.stk", "com.android.cellbroadcastreceiver", "com.google.android.cellbroadcastreceiver", "com.android.cellbroadcastreceiver.module", "com.google.android.apps.safetyhub", "com.android.emergency"};
        LinkedHashSet packages = new LinkedHashSet(CapacityUtil.mapCapacity(10));
        // The loop bound matches the ten entries in basePackages, with this app's package first.
        for (int i = 0; i < 10; i++) {
            packages.add(basePackages[i]);
        }
        Intent addCategory = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME");
        addCategory.getClass();
        Iterable queryIntentActivities = context.getPackageManager().queryIntentActivities(addCategory, 0);
        queryIntentActivities.getClass();
        ArrayList arrayList = new ArrayList(ListUtil.collectionSizeOrDefault(queryIntentActivities));
        Iterator it = queryIntentActivities.iterator();
        while (it.hasNext()) {
            arrayList.add(((ResolveInfo) it.next()).activityInfo.packageName);
        }
        // Merges the home-screen package names into the result set after the fixed entries.
        IterableUtil.toCollection(CollectionUtil.toSet(arrayList), packages);
        InputMethodManager inputMethodManager = context.getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) {
            Iterable enabledInputMethodList = inputMethodManager.getEnabledInputMethodList();
            if (enabledInputMethodList != null) {
                Iterator it2 = enabledInputMethodList.iterator();
                while (it2.hasNext()) {
                    packages.add(((InputMethodInfo) it2.next()).getPackageName());
                }
            }
        }
        TelecomManager telecomManager = context.getSystemService(TelecomManager.class);
        if (telecomManager != null) {
            String defaultDialerPackage = telecomManager.getDefaultDialerPackage();
            if (defaultDialerPackage != null) {
                packages.add(defaultDialerPackage);
            }
        }
        return packages;
    }

    /**
     * Returns a flat list alternating name and value, with null as the value when a segment has no
     * '='. For example, "a=1&b" gives [a, 1, b, null]. The loop runs while i <= length, so an
     * empty string gives ["", null] and a trailing '&' adds a final ["", null] pair.
     */
    public static ArrayList parseQuery(String str) {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (i <= str.length()) {
            int ampersand = StringSearch.indexOf(str, '&', i, 4);
            if (ampersand == -1) {
                ampersand = str.length();
            }
            int equals = StringSearch.indexOf(str, '=', i, 4);
            // An '=' found after the next '&' belongs to a later segment, so the current segment
            // is treated as a name with no value.
            if (equals == -1 || equals > ampersand) {
                arrayList.add(str.substring(i, ampersand));
                arrayList.add(null);
            } else {
                arrayList.add(str.substring(i, equals));
                arrayList.add(str.substring(equals + 1, ampersand));
            }
            i = ampersand + 1;
        }
        return arrayList;
    }

    /**
     * Returns null when the package has no signatures, when it has anything other than exactly one
     * (with a warning logged), or when no known signature equals the hash of that signature's
     * bytes. Otherwise it returns the first match in array order.
     */
    public static final KnownSignature matchSignature(PackageInfo packageInfo, KnownSignature... knownSignatureArr) {
        Signature[] signatureArr = packageInfo.signatures;
        if (signatureArr != null) {
            if (signatureArr.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
                return null;
            }
            SignatureHash signatureHash = new SignatureHash(packageInfo.signatures[0].toByteArray());
            for (int i = 0; i < knownSignatureArr.length; i++) {
                if (knownSignatureArr[i].equals(signatureHash)) {
                    return knownSignatureArr[i];
                }
            }
        }
        return null;
    }

    /**
     * Returns true only for a non-null package with signatures whose single signature matches one
     * of the candidates chosen below.
     */
    public static final boolean isTrustedPackage(PackageInfo packageInfo) {
        KnownSignature[] knownSignatureArr;
        boolean hasPackage = packageInfo != null;
        if (packageInfo == null) {
            knownSignatureArr = null;
        } else if ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName)) {
            // Play Store and Play services outside the system image only match the first known signature
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            knownSignatureArr = KnownSignatures.ALL;
            // When applicationInfo is missing or has neither flag bit in 129 set, the candidate
            // list shrinks to the first known signature only.
            if (applicationInfo == null || (applicationInfo.flags & 129) == 0) {
                knownSignatureArr = new KnownSignature[]{knownSignatureArr[0]};
            }
        } else {
            knownSignatureArr = KnownSignatures.ALL;
        }
        return hasPackage && packageInfo.signatures != null && matchSignature(packageInfo, knownSignatureArr) != null;
    }

    @Override
    public boolean isConscryptSocket(SSLSocket socket) {
        // Decides purely by the socket's class name prefix; no other property of the socket is
        // checked.
        return StringUtil.startsWith(socket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    @Override
    public SocketAdapter buildOpenSslAdapter(SSLSocket socket) throws NoSuchMethodException {
        Class<?> socketClass = socket.getClass();
        Class<?> implClass = socketClass;
        while (!implClass.getSimpleName().equals("OpenSSLSocketImpl")) {
            implClass = implClass.getSuperclass();
            if (implClass == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + socketClass);
            }
        }
        return new OpenSslSocketAdapter(implClass);
    }

    @Override
    public long elapsedRealtime() {
        // Milliseconds since boot, including time spent in deep sleep, so the value does not jump
        // when the wall clock is changed.
        return SystemClock.elapsedRealtime();
    }

    @Override
    public Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 4: {
                Object executor = componentContainer.get(new QualifiedType(SerialExecutorType.class, Executor.class));
                executor.getClass();
                return CoroutineScopes.asDispatcher((Executor) executor);
            }
            default: {
                Object executor = componentContainer.get(new QualifiedType(DefaultExecutorType.class, Executor.class));
                executor.getClass();
                return CoroutineScopes.asDispatcher((Executor) executor);
            }
        }
    }

    @Override
    public Object parseNotification(PendingTask taskCompletionSource) {
        // Reads the "notification_data" Intent from the task's result Bundle and wraps it; it
        // returns null when that entry is absent.
        Intent intent = (Intent) ((Bundle) taskCompletionSource.getResult()).getParcelable("notification_data");
        if (intent != null) {
            return new NotificationIntent(intent);
        }
        return null;
    }

    /**
     * Synchronized on this instance, so concurrent calls through the same object run one at a
     * time. A normal return clears the stored error, including the null results for a missing or
     * unreadable policy. An Exception is logged, recorded as "SimpleName: message", passed to
     * handleFailure, and turned into a null result.
     */
    public synchronized EnforcementResult enforce(Context context) {
        EnforcementResult enforcementResult;
        context.getClass();
        try {
            enforcementResult = enforcePolicy(context);
            AgentStatusBuilder.lastEnforcerErrorMessage = null;
        } catch (Exception e) {
            Log.e("Enforcer", "Enforcer gagal", e);
            String simpleName = e.getClass().getSimpleName();
            AgentStatusBuilder.lastEnforcerErrorMessage = simpleName + ": " + e.getMessage();
            BlockerMemory.handleFailure(context);
            enforcementResult = null;
        }
        return enforcementResult;
    }

    /**
     * Both scroll callbacks ignore their arguments and do nothing.
     */
    @Override
    public void onScrollProgress(int slideOffset, int horizontalDragRange, int verticalDragRange, int delta) {
    }

    @Override
    public void onScrollLimit(int verticalDragRange, int horizontalDragRange, int slideOffset, boolean hasVerticalScroll) {
    }
}
