/*
 * Handles confirmation of the SOS dialog. It disables the SOS button, shows a sending message, and
 * launches an AgentTaskCoroutine in the activity's scope, passing it that button.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import com.dipantara.agent.R;
import com.dipantara.agent.ui.MainActivity;

public final class SosConfirmListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public SosConfirmListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Button button = this.activity.findViewById(R.id.sosButton);
        // The button is disabled before the task launches, so it cannot be pressed again in the
        // meantime.
        button.setEnabled(false);
        this.activity.showMessage("Mengirim SOS…", false);
        CoroutineScopes.launch(CoroutineScopes.scopeFor(this.activity), null, null, new AgentTaskCoroutine(this.activity, button, null, 5), 3);
    }
}
