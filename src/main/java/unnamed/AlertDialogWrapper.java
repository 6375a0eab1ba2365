package unnamed;

import android.app.Dialog;

/** Holds the dialog a list belongs to. */
public final class AlertDialogWrapper {
    /**
     * Set once, and it may be any Dialog.
     */
    public final Dialog wrapped;

    public AlertDialogWrapper(Dialog wrapped) {
        this.wrapped = wrapped;
    }
}
