/*
 * Forwards a list-item click in a dialog to the owner's click listener with the clicked position.
 * It then dismisses the dialog unless the owner's keepOpenOnClick flag is set.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams owner;
    public final AlertDialogWrapper dialog;

    public DialogItemClickListener(DialogParams dialogParams, AlertDialogWrapper alertDialogWrapper) {
        this.owner = dialogParams;
        this.dialog = alertDialogWrapper;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // The listener receives the wrapped platform dialog, not the wrapper.
        this.owner.onClickListener.onClick(this.dialog.wrapped, position);
        if (!this.owner.keepOpenOnClick) {
            this.dialog.wrapped.dismiss();
        }
    }
}
