package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class DispatchRunnable implements Runnable {
    // TODO G6
    public DispatchRunnable(FirebaseMessaging messaging, int kind, TokenTaskSource source) {
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("TODO G6");
    }
}
