/*
 * Exercises token fetching, notification parsing, token expiry, component factories, the lazy
 * provider set, dispatch by binder kind and package signature checks, all under Robolectric with
 * the application context. Suspending fetches go through a blocking helper, and the package infos
 * for the signature checks come from a small builder.
 */
package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushAndComponentsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static String fetch() throws InterruptedException {
        // runBlocking loops on the calling thread until fetchToken resumes its continuation,
        // turning the suspend result, possibly null, into a plain return value.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> TokenFetchJobKt.fetchToken(continuation));
    }

    private static PackageInfo signedWith(Signature... signatures) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.app";
        info.signatures = signatures;
        return info;
    }

    @Test(timeout = 30000)
    public void fetchTokenGivesOneTokenAndNullWithoutTheApp() throws Exception {
        // Initializing then deleting leaves no default app, so the fetch yields null instead of
        // failing; after re-initializing, two fetches give the same non-empty token.
        FirebaseApp.initializeApp(context).delete();
        assertNull(fetch());
        FirebaseApp.initializeApp(context);
        String token = fetch();
        assertFalse(token.isEmpty());
        assertEquals(token, fetch());
    }

    @Test
    public void parseNotificationTakesNotificationData() {
        Intent intent = new Intent("open");
        Bundle bundle = new Bundle();
        bundle.putParcelable("notification_data", intent);
        // The bundle rides in an already completed task; the parsed result holds the very Intent
        // stored under notification_data, and a bundle without that key yields null.
        NotificationIntent parsed = (NotificationIntent) ServiceBinder.KIND_1.parseNotification(new PendingTask(Tasks.forResult(bundle)));
        assertSame(intent, parsed.intent);
        assertNull(ServiceBinder.KIND_1.parseNotification(new PendingTask(Tasks.forResult(new Bundle()))));
    }

    @Test
    public void isExpiredKeepsAnHourMargin() {
        TokenExpiryChecker checker = new TokenExpiryChecker(new TokenStore());
        long issuedAt = System.currentTimeMillis() / 1000 - 60;
        // With the token issued 60 s ago, an empty token counts as expired regardless; a 7200 s
        // lifetime leaves 7140 s, above an hour, so not expired; 3600 s leaves 3540 s, so expired.
        assertTrue(checker.isExpired(new TokenInfo("", 7200, issuedAt)));
        assertFalse(checker.isExpired(new TokenInfo("t", 7200, issuedAt)));
        assertTrue(checker.isExpired(new TokenInfo("t", 3600, issuedAt)));
    }

    @Test
    public void componentFactoriesCreateFromTheContainer() {
        // Resolves only the unqualified Context type and returns null for any other request.
        ComponentContainer container = type -> type.equals(QualifiedType.of(Context.class)) ? context : null;
        ServiceComponent simple = (ServiceComponent) ComponentUtils.buildSimpleComponent("agent", "1.2").factory.create(container);
        assertEquals("agent", simple.name);
        assertEquals("1.2", simple.value);
        // This definition depends on Context alone; its factory turns the context's
        // targetSdkVersion into the component's string value.
        ComponentDefinition definition = ComponentUtils.buildComponentWithInterfaces("android-target-sdk", new ErrorReporter());
        assertEquals(Set.of(InterfaceRef.ofClass(Context.class)), definition.dependencies);
        ServiceComponent fromContext = (ServiceComponent) definition.factory.create(container);
        assertEquals("android-target-sdk", fromContext.name);
        assertEquals(String.valueOf(context.getApplicationInfo().targetSdkVersion), fromContext.value);
        // No Context from the container: reported, no component.
        assertNull(definition.factory.create(type -> null));
    }

    @Test
    public void dependencyOnOwnProvidedTypeIsFound() {
        // The refusal check finds a provided type by value; the interface list is
        // empty, so its null path can't be reached from buildComponentWithInterfaces.
        Set provided = new HashSet(Set.of(QualifiedType.of(ServiceComponent.class), QualifiedType.of(Context.class)));
        // A fresh HashSet finds the ref's type only through equals and hashCode, so QualifiedType
        // compares by value; adding a qualifier breaks the match.
        assertTrue(provided.contains(InterfaceRef.ofClass(Context.class).type));
        assertFalse(provided.contains(new QualifiedType(SerialExecutorType.class, Context.class)));
    }

    @Test
    public void kindFourDispatchesOnTheSerialExecutor() {
        List<String> ran = new ArrayList<>();
        // Each executor logs its name and runs the task inline, so the log shows which executor
        // was chosen and that the task ran at once.
        Map<QualifiedType, Executor> executors = Map.of(
                new QualifiedType(SerialExecutorType.class, Executor.class), r -> { ran.add("serial"); r.run(); },
                new QualifiedType(DefaultExecutorType.class, Executor.class), r -> { ran.add("default"); r.run(); });
        // Kind 4 picks the serial executor and kind 1 the default one, both looked up through the
        // map passed as the container.
        for (ServiceBinder binder : new ServiceBinder[]{new ServiceBinder(4), new ServiceBinder(1)}) {
            ((CoroutineDispatcher) binder.create(executors::get)).dispatch(EmptyCoroutineContext.INSTANCE, () -> ran.add("ran"));
        }
        assertEquals(List.of("serial", "ran", "default", "ran"), ran);
    }

    @Test
    public void lazySetResolvesEachProviderOnceAndIsReadOnly() throws Exception {
        int[] calls = new int[2];
        LazyUnmodifiableSet set = new LazyUnmodifiableSet();
        set.suppliers = new HashSet<>(List.<ValueProvider>of(() -> "a" + ++calls[0], () -> "b" + ++calls[1]));
        assertEquals(Set.of("a1", "b1"), set.get());
        // Unchanged suffixes on the second call prove each supplier ran once and the result was
        // cached; HashSet order is unspecified, hence set comparisons.
        assertEquals(Set.of("a1", "b1"), set.get());
        assertThrows(UnsupportedOperationException.class, () -> ((Set) set.get()).add("c"));
        // A second thread asking while the first still resolves waits for the whole set.
        LazyUnmodifiableSet racing = new LazyUnmodifiableSet();
        Set<Object> seen = new HashSet<>();
        Thread second = new Thread(() -> seen.addAll((Set) racing.get()));
        // The supplier starts the second reader mid-resolution and waits up to 300 ms; a reader
        // blocked on get lets that wait time out before "a" is returned.
        racing.suppliers = Set.<ValueProvider>of(() -> {
            second.start();
            try { second.join(300); } catch (InterruptedException e) { throw new RuntimeException(e); }
            return "a";
        });
        racing.get();
        // The second reader must have received the complete set, never an empty or partial one.
        second.join();
        assertEquals(Set.of("a"), seen);
    }

    @Test
    public void isTrustedPackageMatchesOneKnownCertificate() {
        Signature known = new Signature(KnownSignatures.ALL[0].certificate);
        assertTrue(ServiceBinder.isTrustedPackage(signedWith(known)));
        assertFalse(ServiceBinder.isTrustedPackage(signedWith(new Signature(new byte[]{1, 2, 3}))));
        // Two matching copies are rejected, so exactly one signature is needed; a null PackageInfo
        // is rejected too.
        assertFalse(ServiceBinder.isTrustedPackage(signedWith(known, known)));
        assertFalse(ServiceBinder.isTrustedPackage(null));
    }
}
