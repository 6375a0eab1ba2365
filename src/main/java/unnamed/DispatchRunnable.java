package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Work run on the messaging executor; kind selects the body. Kind 7 gets the push token for the
 * task source that fetchToken awaits.
 */
public final class DispatchRunnable implements Runnable {
    public final FirebaseMessaging messaging;
    public final int kind;
    public final TokenTaskSource source;

    public DispatchRunnable(FirebaseMessaging messaging, int kind, TokenTaskSource source) {
        this.messaging = messaging;
        this.kind = kind;
        this.source = source;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 7:
                // The task ends either way, so the awaiting caller never hangs.
                try {
                    // blockingGetToken waits for the token, so this must run off the main thread.
                    this.source.setResult(this.messaging.blockingGetToken());
                } catch (Exception e) {
                    this.source.setException(e);
                }
                return;
            default:
                ErrorReporter.reportUnreachable();
                // Unknown kinds still end the task with an error, so no caller waits forever.
                this.source.setException(new IllegalStateException("Unknown kind " + this.kind));
        }
    }
}
