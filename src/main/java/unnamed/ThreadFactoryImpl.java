package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryImpl implements ThreadFactory {
    // TODO G10
    public ThreadFactoryImpl(boolean flag) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        throw new UnsupportedOperationException("TODO G10");
    }
}
