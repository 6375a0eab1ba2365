/*
 * A suspend block picked by mode. Mode 5 posts an empty JSON object to /api/sos, then on the UI
 * thread shows the outcome on the activity and enables the button again. Any other mode goes to
 * ErrorReporter.illegalArgument and returns null. create copies the block onto a new continuation,
 * and invoke runs that copy at once.
 */
package unnamed;

import android.widget.Button;

import com.dipantara.agent.ui.MainActivity;

import org.json.JSONObject;

/** A suspend block chosen by mode, like DownloadCoroutine. Mode 5 sends the SOS. */
public final class AgentTaskCoroutine extends SuspendBlock implements TwoArgFunction {
    public final int mode;
    public final MainActivity activity;
    public final Button button;

    public AgentTaskCoroutine(MainActivity activity, Button button, TaskContinuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.activity = activity;
        this.button = button;
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultChecks.throwOnFailure(result);
        switch (this.mode) {
            case 5: {
                // Runs off the main thread; the outcome goes back to the screen.
                String message;
                boolean isError;
                try {
                    new ApiClient(activity).call("POST", "/api/sos", new JSONObject());
                    message = "SOS terkirim ke Ayah/Bunda.";
                    isError = false;
                } catch (HttpStatusException e) {
                    message = e.getMessage();
                    isError = true;
                } catch (Exception e) {
                    message = "Tidak bisa terhubung ke server";
                    isError = true;
                }
                // Effectively final copies, since the lambda can't capture the reassigned locals
                // above.
                String text = message;
                boolean error = isError;
                activity.runOnUiThread(() -> {
                    activity.showMessage(text, error);
                    // Enabled whatever the outcome, so the SOS can be sent again.
                    button.setEnabled(true);
                });
                return UnitValue.INSTANCE;
            }
            default:
                ErrorReporter.illegalArgument("AgentTaskCoroutine mode " + this.mode);
                return null;
        }
    }

    @Override
    public TaskContinuation create(TaskContinuation continuation, Object value) {
        return new AgentTaskCoroutine(this.activity, this.button, continuation, this.mode);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((AgentTaskCoroutine) create((TaskContinuation) continuation, scope)).invokeSuspend(UnitValue.INSTANCE);
    }
}
