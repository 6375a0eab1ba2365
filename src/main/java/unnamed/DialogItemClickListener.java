package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Forwards a tapped list item's position to the dialog's click listener, then dismisses the dialog
 * unless keepOpenOnClick is set.
 */
public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams owner;
    public final AlertDialogWrapper dialog;

    public DialogItemClickListener(DialogParams dialogParams, AlertDialogWrapper alertDialogWrapper) {
        this.owner = dialogParams;
        this.dialog = alertDialogWrapper;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        DialogParams dialogParams = this.owner;
        // The listener runs before dismissal, so it still sees the dialog open.
        dialogParams.onClickListener.onClick(this.dialog.wrapped, i);
        if (!dialogParams.keepOpenOnClick) {
            this.dialog.wrapped.dismiss();
        }
    }
}
