/*
 * Checks the static helpers of ComponentUtils: range validation messages, binary searches over a
 * prefix, function arity casts, suppressed exceptions, the worker pool, coroutine context holders,
 * thread element state, IndexedValue equality and recursive deletion. The fields give a shared
 * empty option set and one built from two elements around a job factory.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.ComponentUtils.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Robolectric, since addSuppressedSafely reads android.os.Build through VersionInfo.
@RunWith(RobolectricTestRunner.class)
public class RuntimeHelpersTest {
    private final Element first = new Element("a"), second = new Element("b");
    private final SessionOptions empty = new SessionOptions();
    /**
     * Built in order: first, the job factory, then second.
     */
    private final SessionOptions two = empty.plus(first).plus(new ContextElementFactory()).plus(second);

    /**
     * Returns the message of the expected exception; assertThrows fails the test if nothing or a
     * different type is thrown.
     */
    private static String message(Class<? extends Throwable> type, ThrowingRunnable run) {
        return assertThrows(type, run).getMessage();
    }

    @Test
    public void indexChecksNameTheFailingBound() {
        var oob = IndexOutOfBoundsException.class;
        var iae = IllegalArgumentException.class;
        assertEquals("index (-1) must not be negative", message(oob, () -> checkIndex(-1, 5)));
        assertEquals("index (5) must be less than size (5)", message(oob, () -> checkIndex(5, 5)));
        assertEquals("negative size: -1", message(iae, () -> checkIndex(0, -1)));
        checkFromToIndex(2, 2, 5);
        checkFromToIndex(0, 5, 5);
        assertEquals("start index (-1) must not be negative", message(oob, () -> checkFromToIndex(-1, 2, 5)));
        // A start beyond size is reported before the end check, and a negative size wins over
        // every bound check, as the last case shows.
        assertEquals("start index (6) must not be greater than size (5)", message(oob, () -> checkFromToIndex(6, 6, 5)));
        assertEquals("end index (6) must not be greater than size (5)", message(oob, () -> checkFromToIndex(1, 6, 5)));
        assertEquals("end index (1) must not be less than start index (2)", message(oob, () -> checkFromToIndex(2, 1, 5)));
        assertEquals("negative size: -1", message(iae, () -> checkFromToIndex(0, 1, -1)));
    }

    @Test
    public void binarySearchHitMissAndEmpty() {
        int[] ints = {1, 3, 5, 9};
        // The first argument limits the search to a prefix: (4, 4) misses at insertion point 2,
        // giving -2 - 1 = -3; with prefix 3, key 9 lands after {1, 3, 5}, giving -4; an empty
        // prefix gives -1.
        assertEquals(2, binarySearchInts(4, 5, ints));
        assertEquals(-3, binarySearchInts(4, 4, ints));
        assertEquals(-4, binarySearchInts(3, 9, ints));
        assertEquals(-1, binarySearchInts(0, 1, ints));
        long[] longs = {1, 3, 5};
        assertEquals(1, binarySearchLongs(longs, 3, 3));
        // Here the count comes second: key 7 falls past {1, 3, 5}, giving -3 - 1 = -4.
        assertEquals(-4, binarySearchLongs(longs, 3, 7));
    }

    @Test
    public void functionCastChecksArity() {
        ArityTwoFunction function = new ArityTwoFunction() {};
        // null passes any arity check.
        checkFunctionCast(2, null);
        checkFunctionCast(2, function);
        ClassCastException e = assertThrows(ClassCastException.class, () -> checkFunctionCast(3, function));
        assertEquals(function.getClass().getName() + " cannot be cast to kotlin.jvm.functions.Function3", e.getMessage());
        // The top frame is the test itself and no helper frame remains, so the helper trims its
        // own frames from the stack trace.
        assertEquals(getClass().getName(), e.getStackTrace()[0].getClassName());
        for (StackTraceElement frame : e.getStackTrace()) assertNotEquals(ComponentUtils.class.getName(), frame.getClassName());
    }

    @Test
    public void addSuppressedOnceNeverSelf() {
        Exception target = new Exception(), other = new Exception();
        // Adding an exception to itself is ignored, where Throwable.addSuppressed would throw;
        // only other is recorded.
        addSuppressedSafely(target, target);
        addSuppressedSafely(target, other);
        assertArrayEquals(new Throwable[] {other}, target.getSuppressed());
    }

    @Test(timeout = 10000)
    public void threadPoolSizeAndFactoryThreads() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) createThreadPool(true);
        // Core size is processors minus one, clamped to 2..4: 8 processors give 4, 2 give 2.
        assertEquals(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), pool.getCorePoolSize());
        Thread worker = pool.submit(Thread::currentThread).get();
        pool.shutdown();
        assertTrue(worker.getName().startsWith("agent-worker-"));
        assertTrue(worker.isDaemon());
    }

    @Test
    public void contextHolderAddsJobOnlyWhenMissing() {
        // Without a job the holder gets options with a ContextElementFactory under JOB_KEY,
        // leaving the input untouched; options that already hold one are reused as is.
        assertTrue(createContextHolder(empty).context.get(ServiceBinder.JOB_KEY) instanceof ContextElementFactory);
        assertNull(empty.get(ServiceBinder.JOB_KEY));
        assertSame(two, createContextHolder(two).context);
    }

    @Test
    public void updateStateGivesMarkerOrThreadElements() {
        // Count 0, or no elements at all, gives the marker; count 2, or null over two, gives an
        // IndexedElement holding first and second in order, without the job factory.
        assertSame(NO_THREAD_ELEMENT_MARKER, updateState(two, 0));
        assertSame(NO_THREAD_ELEMENT_MARKER, updateState(empty, null));
        Element[] both = {first, second};
        assertArrayEquals(both, ((IndexedElement) updateState(two, 2)).elements);
        assertArrayEquals(both, ((IndexedElement) updateState(two, null)).elements);
        checkResult(two, NO_THREAD_ELEMENT_MARKER);
        checkResult(two, updateState(two, 2));
    }

    @Test
    public void indexedValueEqualityWithNullValue() {
        assertEquals(new IndexedValue(2, null), new IndexedValue(2, null));
        // 62 equals 31 × 2 + 0, so a null value hashes without throwing; equality fails in both
        // null and non-null orders.
        assertEquals(62, new IndexedValue(2, null).hashCode());
        assertNotEquals(new IndexedValue(2, null), new IndexedValue(2, "x"));
        assertNotEquals(new IndexedValue(2, "x"), new IndexedValue(2, null));
    }

    @Test
    public void deleteRecursivelyDeletesTreeOrFailsUnlisted() throws Exception {
        File root = Files.createTempDirectory("tree").toFile();
        File top = new File(root, "top"), deep = new File(root, "a/b/deep");
        deep.getParentFile().mkdirs();
        assertTrue(top.createNewFile() && deep.createNewFile());
        assertTrue(deleteRecursively(root));
        assertFalse(root.exists());
        // Neither stub path exists, so the overrides alone decide: a directory that cannot be
        // listed, then a delete that fails, both give false.
        assertFalse(deleteRecursively(new File(root, "x") {
            @Override public boolean isDirectory() { return true; }
            @Override public File[] listFiles() { return null; }
        }));
        assertFalse(deleteRecursively(new File(root, "y") {
            @Override public boolean delete() { return false; }
        }));
    }
}
