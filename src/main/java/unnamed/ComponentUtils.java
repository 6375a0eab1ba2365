/*
 * Static helpers for argument and index checks, binary search over sorted prefixes of int and long
 * arrays, icon bitmaps, component definitions, recursive deletion, color lookups and notification
 * posting. parsePolicy builds a Policy from a JSON object, reading its arrays through
 * parseStringSet and parseObjectList and rethrowing any failure unchecked through sneakyThrow.
 * updateState and checkResult work as a pair: checkResult accepts the marker or IndexedElement
 * that updateState returns. All three notification methods build the notification the same way,
 * and none of them posts on API 33 and above unless POST_NOTIFICATIONS is granted.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.dipantara.agent.R;
import com.dipantara.agent.ui.MainActivity;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ComponentUtils implements SessionCallbacks {
    public static final int[] EMPTY_INTS = new int[0];
    public static final Object[] EMPTY_OBJECTS = new Object[0];
    public static final int[] DEFAULT_LEVELS = {13, 15, 14};
    /**
     * Sentinel that updateState returns for a state of 0. checkResult recognises it by identity
     * and does nothing for it.
     */
    public static final PolicyStore NO_THREAD_ELEMENT_MARKER = new PolicyStore(23, "NO_THREAD_ELEMENTS");
    /**
     * Used only by readFirstValue, at element index 0.
     */
    public static final ElementKey FIRST_ELEMENT_KEY = new ElementKey(6);
    /**
     * Used only by checkResult, on a state that is neither the marker nor an IndexedElement.
     */
    public static final ElementKey SECOND_ELEMENT_KEY = new ElementKey(7);
    /**
     * Used only by updateState to look up the element for a nonzero Integer state.
     */
    public static final ElementKey THIRD_ELEMENT_KEY = new ElementKey(8);

    public static final Object readFirstValue(SessionOptions sessionOptions) {
        return sessionOptions.getElement(0, FIRST_ELEMENT_KEY);
    }

    /**
     * Returns an ARGB_8888 bitmap of exactly 64x64. A BitmapDrawable whose bitmap already has that
     * config is returned as is, or scaled if its size differs. Any other drawable is drawn into a
     * new 64x64 bitmap. A BitmapDrawable with no bitmap is reported and gives null.
     */
    public static final Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() == null) {
                ErrorReporter.report("bitmap is null");
                return null;
            }
            if (config == null || bitmapDrawable.getBitmap().getConfig() == config) {
                // A 64x64 bitmap is returned as is. Any other size, for example 128x96, is
                // rescaled with filtering to 64x64, which can distort the aspect ratio.
                if (64 != bitmapDrawable.getBitmap().getWidth() || 64 != bitmapDrawable.getBitmap().getHeight()) {
                    return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), 64, 64, true);
                }
                return bitmapDrawable.getBitmap();
            }
        }
        // The drawable's current bounds are saved so they can be restored after it is drawn at
        // 64x64. Otherwise any view that shares this drawable would be left with the wrong bounds.
        Rect rect = drawable.getBounds();
        int left = rect.left;
        int top = rect.top;
        int right = rect.right;
        int bottom = rect.bottom;
        Bitmap bitmap = Bitmap.createBitmap(64, 64, config);
        drawable.setBounds(0, 0, 64, 64);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(left, top, right, bottom);
        return bitmap;
    }

    /**
     * A null state is first replaced by the value readFirstValue returns. The Integer 0 maps to
     * the marker, and any other Integer maps to the element stored under an IndexedElement of that
     * count. Any other type is reported as unreachable and gives null.
     */
    public static final Object updateState(SessionOptions sessionOptions, Object state) {
        if (state == null) {
            state = readFirstValue(sessionOptions);
        }
        if (state == Integer.valueOf(0)) {
            return NO_THREAD_ELEMENT_MARKER;
        }
        if (state instanceof Integer) {
            return sessionOptions.getElement(new IndexedElement(((Number) state).intValue(), sessionOptions), THIRD_ELEMENT_KEY);
        }
        ErrorReporter.reportUnreachable();
        return null;
    }

    /**
     * Returns normally only when 0 <= index < size. For example, index 5 with size 5 throws "index
     * (5) must be less than size (5)", and index -1 throws the "must not be negative" message. A
     * negative size with a nonnegative index throws IllegalArgumentException instead.
     */
    public static void checkIndex(int index, int size) {
        String message;
        if (index < 0 || index >= size) {
            if (index < 0) {
                message = CoroutineScopes.format("%s (%s) must not be negative", "index", Integer.valueOf(index));
            } else {
                if (size < 0) {
                    // The builder capacity is the number of digits in size plus 15, the length of
                    // "negative size: ".
                    throw new IllegalArgumentException(new StringBuilder(String.valueOf(size).length() + 15).append("negative size: ").append(size).toString());
                }
                message = CoroutineScopes.format("%s (%s) must be less than size (%s)", "index", Integer.valueOf(index), Integer.valueOf(size));
            }
            throw new IndexOutOfBoundsException(message);
        }
    }

    /**
     * Accepts a range only when 0 <= start <= end <= size. The start is checked before the end, so
     * for start 7, end 9 and size 5 the message names the start index. For start 2, end 1 and size
     * 5 both bounds are in range, so the message reports end below start.
     */
    public static void checkFromToIndex(int start, int end, int size) {
        String message;
        if (start >= 0 && end >= start && end <= size) {
            return;
        }
        if (start < 0 || start > size) {
            message = outOfBoundsMessage(start, size, "start index");
        } else if (end < 0 || end > size) {
            message = outOfBoundsMessage(end, size, "end index");
        } else {
            message = CoroutineScopes.format("end index (%s) must not be less than start index (%s)", Integer.valueOf(end), Integer.valueOf(start));
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Builds the message for one bound of a range check. A negative index gives the "must not be
     * negative" text, and any other index the "must not be greater than size" text. A negative
     * size throws instead of producing a message.
     */
    public static String outOfBoundsMessage(int index, int size, String description) {
        if (index < 0) {
            return CoroutineScopes.format("%s (%s) must not be negative", description, Integer.valueOf(index));
        }
        if (size < 0) {
            throw new IllegalArgumentException(new StringBuilder(String.valueOf(size).length() + 15).append("negative size: ").append(size).toString());
        }
        return CoroutineScopes.format("%s (%s) must not be greater than size (%s)", description, Integer.valueOf(index), Integer.valueOf(size));
    }

    /**
     * Adds a ContextElementFactory only when no ServiceBinder.JOB_KEY element is present, so an
     * existing one is kept.
     */
    public static final AgentScope createContextHolder(SessionOptions sessionOptions) {
        if (sessionOptions.get(ServiceBinder.JOB_KEY) == null) {
            sessionOptions = sessionOptions.plus(new ContextElementFactory());
        }
        return new AgentScope(sessionOptions);
    }

    /**
     * The pool holds between 2 and 4 threads: one fewer than the available processors, clamped to
     * that range. With 8 processors, min(7, 4) gives 4 threads. With 2, min(1, 4) = 1 is raised to
     * 2.
     */
    public static final ExecutorService createThreadPool(boolean threadFlag) {
        ThreadFactoryImpl threadFactoryImpl = new ThreadFactoryImpl(threadFlag);
        ExecutorService executorService = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), threadFactoryImpl);
        executorService.getClass();
        return executorService;
    }

    /**
     * Attaches suppressed to target, skipping the case where both are the same object, since
     * Throwable.addSuppressed rejects self-suppression. The getClass calls make a null argument
     * throw. Any throwable, including that NullPointerException, is rethrown unchecked.
     */
    public static void addSuppressedSafely(Throwable target, Throwable suppressed) {
        try {
            target.getClass();
            suppressed.getClass();
            if (target == suppressed) {
                return;
            }
            Integer sdkInt = VersionInfo.sdkInt;
            // An unknown SDK level, or 19 and above, calls addSuppressed directly. Below 19 the
            // reflective method is used when SuppressedHelper holds one, and nothing is attached
            // otherwise.
            if (sdkInt == null || sdkInt.intValue() >= 19) {
                target.addSuppressed(suppressed);
                return;
            }
            Method addSuppressedMethod = SuppressedHelper.addSuppressedMethod;
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(target, suppressed);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null value always passes. A non-null value that isInstanceOfKind rejects throws a
     * ClassCastException naming its runtime class and the function type of the given arity.
     */
    public static void checkFunctionCast(int arity, Object value) {
        if (value == null || isInstanceOfKind(arity, value)) {
            return;
        }
        String functionName = Messages.formatFunctionName(arity, "kotlin.jvm.functions.Function");
        String name = value.getClass().getName();
        ClassCastException exception = new ClassCastException(name + " cannot be cast to " + functionName);
        StackTraceUtil.filterTrace(exception, ComponentUtils.class.getName());
        throw exception;
    }

    /**
     * Only FunctionMarker instances can match. An ArityFunction matches by the arity it reports,
     * and each fixed-arity interface matches only its own count. Any other FunctionMarker matches
     * only arity -1.
     */
    public static boolean isInstanceOfKind(int arity, Object value) {
        if (value instanceof FunctionMarker) {
            if (value instanceof ArityFunction) {
                return ((ArityFunction) value).getArity() == arity;
            }
            if (value instanceof ArityZeroFunction) {
                return arity == 0;
            }
            if (value instanceof ArityOneFunction) {
                return arity == 1;
            }
            if (value instanceof ArityTwoFunction) {
                return arity == 2;
            }
            if (value instanceof ArityThreeFunction) {
                return arity == 3;
            }
            if (value instanceof ArityFourFunction) {
                return arity == 4;
            }
            if (value instanceof AritySixFunction) {
                return arity == 6;
            }
            return arity == -1;
        }
        return false;
    }

    /**
     * Searches only the first size entries, which must be sorted ascending. A hit returns its
     * index, and a miss returns ~insertionPoint. For example, {1, 3, 5} with size 3 and value 4
     * ends with low = 2 and returns ~2 = -3. The unsigned shift keeps the midpoint correct when
     * low + high overflows int.
     */
    public static final int binarySearchInts(int size, int value, int[] array) {
        array.getClass();
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Same search as binarySearchInts over long values. A miss also returns the bitwise complement
     * of the insertion point, so every result below zero means not found.
     */
    public static final int binarySearchLongs(long[] array, int size, long value) {
        array.getClass();
        int high = size - 1;
        int low = 0;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else {
                if (midValue <= value) {
                    return mid;
                }
                high = mid - 1;
            }
        }
        return ~low;
    }

    /**
     * Defines a component that provides only ServiceComponent, has no dependencies and is created
     * by a factory wrapping a single ServiceComponent built from name and value. The provided and
     * dependency sets are passed as fresh copies.
     */
    public static ComponentDefinition buildSimpleComponent(String name, String value) {
        ServiceComponent serviceComponent = new ServiceComponent(name, value);
        HashSet providedTypes = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet publishedTypes = new HashSet();
        providedTypes.add(QualifiedType.of(ServiceComponent.class));
        return new ComponentDefinition(null, new HashSet(providedTypes), new HashSet(dependencies), 0, 1, new ComponentFactory(0, serviceComponent), publishedTypes);
    }

    /**
     * Returns false when a directory cannot be listed, because listFiles gives null then, or when a
     * file or directory is not deleted.
     */
    public static boolean deleteRecursively(File file) {
        // Children are deleted before their directory because a directory must be empty to be
        // removed. A failing child does not stop its siblings from being tried, and the
        // directory's own delete is still attempted.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null) {
                return false;
            }
            boolean allDeleted = true;
            for (File child : files) {
                boolean childDeleted = deleteRecursively(child);
                allDeleted = childDeleted && allDeleted;
            }
            // file.delete() is evaluated first, so the directory is still deleted when it is empty
            // even if an earlier child failed.
            return file.delete() && allDeleted;
        }
        return file.delete();
    }

    /**
     * The interface array is empty, so ServiceComponent is the only provided type. Context becomes
     * a dependency unless it is among the provided types. In that case a component may not depend
     * on its own type, so the problem is reported and null is returned.
     */
    public static ComponentDefinition buildComponentWithInterfaces(String name, ErrorReporter errorReporter) {
        Class[] interfaces = new Class[0];
        HashSet providedTypes = new HashSet();
        HashSet dependencies = new HashSet();
        HashSet publishedTypes = new HashSet();
        providedTypes.add(QualifiedType.of(ServiceComponent.class));
        for (Class cls : interfaces) {
            UsageAccess.requireNonNull(cls, "Null interface");
            providedTypes.add(QualifiedType.of(cls));
        }
        InterfaceRef contextRef = InterfaceRef.ofClass(Context.class);
        if (!providedTypes.contains(contextRef.type)) {
            dependencies.add(contextRef);
            return new ComponentDefinition(null, new HashSet(providedTypes), new HashSet(dependencies), 0, 1, new DependencyFactory(name, 2, errorReporter), publishedTypes);
        }
        ErrorReporter.report("Components are not allowed to depend on interfaces they themselves provide.");
        return null;
    }

    /**
     * A resource reference is resolved through CoroutineScopes.getColorStateList first. A resource
     * id of 0 means the attribute is not a reference, and a lookup that gives null also falls back
     * to the ApiClient's own default for that index.
     */
    public static ColorStateList getColorStateListFromAttrs(Context context, ApiClient apiClient, int index) {
        TypedArray typedArray = apiClient.typedArray;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = CoroutineScopes.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return apiClient.getDefaultColorStateList(index);
    }

    /**
     * Same lookup as getColorStateListFromAttrs, but the fallback reads the color state list
     * directly from the TypedArray.
     */
    public static ColorStateList getColorStateListFromArray(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = CoroutineScopes.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Uses the application context when there is one, so the preferences are not tied to a
     * shorter-lived context.
     */
    public static SharedPreferences getFcmPreferences(Context context) {
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            context = applicationContext;
        }
        return context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
    }

    /**
     * True from a font scale of 1.3 upward. For example, 1.15 gives false and 1.3 gives true.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * When bit 8 of flags is set, one byte is taken off the length before the padding is
     * subtracted. For example, length 10, flags 8 and padding 3 give 9 - 3 = 6. Padding larger
     * than the remaining length is reported as a protocol error, and the method returns 0.
     */
    public static int paddingLength(int length, int flags, int padding) {
        if ((flags & 8) != 0) {
            length--;
        }
        if (padding <= length) {
            return length - padding;
        }
        ErrorReporter.reportError(Messages.formatPaddingError(padding, length, "PROTOCOL_ERROR padding ", " > remaining length "));
        return 0;
    }

    /**
     * A null array gives the shared empty list. Each entry must be a JSON object, otherwise
     * getJSONObject throws JSONException.
     */
    public static List parseObjectList(JSONArray array) throws JSONException {
        if (array == null) {
            return EmptyListObject.EMPTY;
        }
        IndexRange indices = CoroutineScopes.range(0, array.length());
        ArrayList list = new ArrayList(ListUtil.sizeOf(indices));
        Iterator iterator = indices.iterator();
        while (((IndexIterator) iterator).hasNext) {
            list.add(array.getJSONObject(((IndexIterator) iterator).nextInt()));
        }
        return list;
    }

    /**
     * Missing optional keys fall back to defaults: not paused, empty package sets, no limits or
     * schedules, all restrictions off, a 15-minute location interval and no lock. Keys read with
     * getString or getInt are required, and a missing one throws JSONException, which is rethrown
     * unchecked.
     */
    public static Policy parsePolicy(JSONObject json) {
        try {
            JSONObject restrictionsJson = json.optJSONObject("restrictions");
            if (restrictionsJson == null) {
                restrictionsJson = new JSONObject();
            }
            boolean paused = json.optBoolean("paused", false);
            Set blockedPackages = parseStringSet(json.optJSONArray("blockedPackages"));
            Set pendingPackages = parseStringSet(json.optJSONArray("pendingPackages"));
            // optString gives "" for an absent key and "null" for a JSON null. Both, and any blank
            // value, leave the web filter host as null.
            String webFilterHost = json.optString("webFilterHost");
            webFilterHost.getClass();
            if (StringSearch.isBlank(webFilterHost) || webFilterHost.equals("null")) {
                webFilterHost = null;
            }
            // An absent bonusDate becomes the empty string, not null.
            String bonusDate = json.optString("bonusDate");
            bonusDate.getClass();
            Iterable limitObjects = parseObjectList(json.optJSONArray("limits"));
            ArrayList limits = new ArrayList(ListUtil.sizeOf(limitObjects));
            for (JSONObject limitJson : (Iterable<JSONObject>) limitObjects) {
                // packageName and dailyMinutes are required in every limit entry. bonusMinutes
                // defaults to 0.
                String packageName = limitJson.getString("packageName");
                packageName.getClass();
                int dailyMinutes = limitJson.getInt("dailyMinutes");
                int bonusMinutes = limitJson.optInt("bonusMinutes", 0);
                limits.add(new UsageLimit(dailyMinutes, bonusMinutes, packageName));
            }
            Iterable scheduleObjects = parseObjectList(json.optJSONArray("schedules"));
            ArrayList schedules = new ArrayList(ListUtil.sizeOf(scheduleObjects));
            Iterator scheduleIterator = scheduleObjects.iterator();
            while (scheduleIterator.hasNext()) {
                JSONObject scheduleJson = (JSONObject) scheduleIterator.next();
                // id, startMinute and endMinute are required. name defaults to "", and a missing
                // days or packages array gives an empty set.
                String id = scheduleJson.getString("id");
                id.getClass();
                String name = scheduleJson.optString("name");
                name.getClass();
                JSONArray daysArray = scheduleJson.optJSONArray("days");
                IndexRange dayIndices = CoroutineScopes.range(0, daysArray != null ? daysArray.length() : 0);
                ArrayList days = new ArrayList(ListUtil.sizeOf(dayIndices));
                Iterator dayIterator = dayIndices.iterator();
                while (((IndexIterator) dayIterator).hasNext) {
                    days.add(Integer.valueOf(daysArray.getInt(((IndexIterator) dayIterator).nextInt())));
                }
                // Collecting the day numbers into a set collapses any day listed twice.
                Set daySet = CollectionHelpers.toSet(days);
                int startMinute = scheduleJson.getInt("startMinute");
                int endMinute = scheduleJson.getInt("endMinute");
                boolean blockAll = scheduleJson.optBoolean("blockAll");
                JSONArray packagesArray = scheduleJson.optJSONArray("packages");
                Set packages = EmptySetObject.EMPTY;
                if (packagesArray != null) {
                    IndexRange packageIndices = CoroutineScopes.range(0, packagesArray.length());
                    ArrayList packageNames = new ArrayList(ListUtil.sizeOf(packageIndices));
                    Iterator packageIterator = packageIndices.iterator();
                    while (((IndexIterator) packageIterator).hasNext) {
                        packageNames.add(packagesArray.getString(((IndexIterator) packageIterator).nextInt()));
                    }
                    packages = CollectionHelpers.toSet(packageNames);
                }
                schedules.add(new Schedule(id, name, daySet, startMinute, endMinute, blockAll, packages));
            }
            // A missing restrictions object was replaced by an empty one above, so each of these
            // flags is false unless it is set explicitly.
            boolean dateTime = restrictionsJson.optBoolean("dateTime");
            boolean factoryReset = restrictionsJson.optBoolean("factoryReset");
            boolean safeBoot = restrictionsJson.optBoolean("safeBoot");
            boolean debugging = restrictionsJson.optBoolean("debugging");
            Restrictions restrictions = new Restrictions(dateTime, factoryReset, safeBoot, debugging);
            int locationIntervalMinutes = json.optInt("locationIntervalMinutes", 15);
            JSONObject lockJson = json.optJSONObject("lock");
            TimedLock lock;
            if (lockJson == null) {
                lock = null;
            } else {
                // isNull is true both for a missing until key and for a JSON null, so until stays
                // null in either case. Otherwise it holds the stored long.
                Long until = lockJson.isNull("until") ? null : Long.valueOf(lockJson.optLong("until"));
                JSONArray allowedArray = lockJson.optJSONArray("allowed");
                Set allowed = EmptySetObject.EMPTY;
                if (allowedArray != null) {
                    IndexRange allowedIndices = CoroutineScopes.range(0, allowedArray.length());
                    ArrayList allowedNames = new ArrayList(ListUtil.sizeOf(allowedIndices));
                    Iterator allowedIterator = allowedIndices.iterator();
                    while (((IndexIterator) allowedIterator).hasNext) {
                        allowedNames.add(allowedArray.getString(((IndexIterator) allowedIterator).nextInt()));
                    }
                    allowed = CollectionHelpers.toSet(allowedNames);
                }
                lock = new TimedLock(until, allowed);
            }
            return new Policy(paused, blockedPackages, pendingPackages, webFilterHost, bonusDate, limits, schedules, restrictions, locationIntervalMinutes, lock);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null array gives the shared empty set. Each entry is read with getString, and the strings
     * are gathered into a set.
     */
    public static Set parseStringSet(JSONArray array) throws JSONException {
        if (array == null) {
            return EmptySetObject.EMPTY;
        }
        IndexRange indices = CoroutineScopes.range(0, array.length());
        ArrayList list = new ArrayList(ListUtil.sizeOf(indices));
        Iterator iterator = indices.iterator();
        while (((IndexIterator) iterator).hasNext) {
            list.add(array.getString(((IndexIterator) iterator).nextInt()));
        }
        return CollectionHelpers.toSet(list);
    }

    /**
     * Takes a state returned by updateState. The marker and an IndexedElement need no further
     * work. Any other state fetches the element under SECOND_ELEMENT_KEY and reports the case as
     * unreachable.
     */
    public static final void checkResult(SessionOptions sessionOptions, Object state) {
        if (state == NO_THREAD_ELEMENT_MARKER) {
            return;
        }
        if (state instanceof IndexedElement) {
            Element[] elements = ((IndexedElement) state).elements;
            int last = elements.length - 1;
            for (; last >= 0; last--) {
                // The elements hold no per-context value to restore.
            }
            return;
        }
        sessionOptions.getElement(null, SECOND_ELEMENT_KEY).getClass();
        ErrorReporter.reportUnreachable();
    }

    /**
     * Posts a notification that opens MainActivity when tapped and is cancelled on tap. A
     * SecurityException while posting is swallowed, for example when the permission is revoked
     * between the check and the post.
     */
    public static void showNotification(Context context, int id, String title, String text) {
        context.getClass();
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). Below that, the
        // notification is posted without any check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            // Every call uses request code 0 and the same intent, so these notifications share one
            // PendingIntent.
            PendingIntent activity = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
            NotificationBuilder notificationBuilder = new NotificationBuilder(context, "parent");
            notificationBuilder.notification.icon = R.drawable.ic_notif;
            notificationBuilder.contentTitle = NotificationBuilder.sanitize(title);
            notificationBuilder.contentText = NotificationBuilder.sanitize(text);
            BigTextNotificationStyle bigTextStyle = new BigTextNotificationStyle();
            bigTextStyle.bigText = NotificationBuilder.sanitize(text);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.priority = 1;
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            notificationBuilder.contentIntent = activity;
            Notification notification = notificationBuilder.build();
            notification.getClass();
            try {
                new NotificationPoster(context).notify(id, notification);
            } catch (SecurityException ignored) {
            }
        }
    }

    /**
     * The notification id doubles as the request code, so each id keeps its own PendingIntent.
     * With FLAG_UPDATE_CURRENT, a later call with the same id replaces the extras.
     */
    public static void showNotificationWithIntent(Context context, int id, String title, String text, Intent intent) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an activity. The
            // flag is added to the caller's own intent object.
            PendingIntent activity = PendingIntent.getActivity(context, id, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationBuilder notificationBuilder = new NotificationBuilder(context, "parent");
            notificationBuilder.notification.icon = R.drawable.ic_notif;
            notificationBuilder.contentTitle = NotificationBuilder.sanitize(title);
            notificationBuilder.contentText = NotificationBuilder.sanitize(text);
            BigTextNotificationStyle bigTextStyle = new BigTextNotificationStyle();
            bigTextStyle.bigText = NotificationBuilder.sanitize(text);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.priority = 1;
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            notificationBuilder.contentIntent = activity;
            Notification notification = notificationBuilder.build();
            notification.getClass();
            try {
                new NotificationPoster(context).notify(id, notification);
            } catch (SecurityException ignored) {
            }
        }
    }

    /**
     * Shows a parent message under a fixed title. A quiet message gets priority 0 and no
     * full-screen intent. Otherwise it gets priority 1, FLAG_HIGH_PRIORITY and the same
     * PendingIntent as its full-screen intent. The caller's intent is used unchanged, and its
     * request code is the notification id.
     */
    public static void showMessageNotification(Context context, int id, String message, Intent intent, boolean quiet) {
        context.getClass();
        message.getClass();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            PendingIntent activity = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            NotificationBuilder notificationBuilder = new NotificationBuilder(context, "parent");
            notificationBuilder.notification.icon = R.drawable.ic_notif;
            notificationBuilder.contentTitle = NotificationBuilder.sanitize("Pesan dari Ayah / Bunda");
            notificationBuilder.contentText = NotificationBuilder.sanitize(message);
            BigTextNotificationStyle bigTextStyle = new BigTextNotificationStyle();
            bigTextStyle.bigText = NotificationBuilder.sanitize(message);
            notificationBuilder.setStyle(bigTextStyle);
            notificationBuilder.priority = !quiet ? 1 : 0;
            notificationBuilder.category = "msg";
            notificationBuilder.setFlag(Notification.FLAG_AUTO_CANCEL, true);
            notificationBuilder.isSticky = quiet;
            notificationBuilder.contentIntent = activity;
            if (!quiet) {
                notificationBuilder.fullScreenIntent = activity;
                notificationBuilder.setFlag(Notification.FLAG_HIGH_PRIORITY, true);
            }
            Notification notification = notificationBuilder.build();
            notification.getClass();
            try {
                new NotificationPoster(context).notify(id, notification);
            } catch (SecurityException ignored) {
            }
        }
    }

    /**
     * Subclasses map a list of items under a key to a result list.
     */
    public abstract List process(String key, List items);

    /**
     * No-op, so subclasses need only override the callbacks they use.
     */
    @Override
    public void onBegin() {
    }

    @Override
    public void onEnd() {
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
