package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes the Task that fetchToken awaits. */
public final class TokenTaskSource extends TaskCompletionSource<String> {
}
