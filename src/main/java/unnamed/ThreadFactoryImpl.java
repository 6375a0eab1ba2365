package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the pool's threads "agent-worker-N". The flag makes them daemon threads, so an idle pool
 * does not keep the process alive.
 */
public final class ThreadFactoryImpl implements ThreadFactory {
    private final AtomicInteger count = new AtomicInteger();
    private final boolean daemon;

    public ThreadFactoryImpl(boolean daemon) {
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Numbering starts at 1, and incrementAndGet gives concurrent callers distinct names:
        // "agent-worker-1", then "agent-worker-2".
        Thread thread = new Thread(runnable, "agent-worker-" + this.count.incrementAndGet());
        thread.setDaemon(this.daemon);
        return thread;
    }
}
