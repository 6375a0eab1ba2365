package unnamed;

import android.content.Context;

public final class DelayedNotifier implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedNotifier(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("TODO G5");
    }
}
