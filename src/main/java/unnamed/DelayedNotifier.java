package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Work the enforcer posts to the main thread; kind 1 tells the child which apps are blocked. */
public final class DelayedNotifier implements Runnable {
    public final Context context;
    public final int kind;

    public DelayedNotifier(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1: {
                List<BlockedApp> apps = BlockerMemory.blockedApps;
                // Nothing blocked any more: the earlier notice would be wrong, so it goes.
                if (apps.isEmpty()) {
                    this.context.getSystemService(NotificationManager.class).cancel(BlockerMemory.BLOCKED_NOTIFICATION_ID);
                    return;
                }
                List<String> lines = new ArrayList<>(apps.size());
                for (BlockedApp app : apps) {
                    // One entry per app, written as "label (detail)" and joined by commas into the
                    // notice text.
                    lines.add(app.label + " (" + app.detail + ")");
                }
                ComponentUtils.showNotification(this.context, BlockerMemory.BLOCKED_NOTIFICATION_ID, "Aplikasi diblokir", String.join(", ", lines));
                return;
            }
            default:
                // Unknown kinds are logged, not thrown, so the main thread carries on.
                ErrorReporter.illegalArgument("DelayedNotifier kind " + this.kind);
        }
    }
}
