package unnamed;

import android.content.DialogInterface;

/** What a list dialog was built with: its click listener, and whether a click keeps it open. */
public final class DialogParams {
    public DialogInterface.OnClickListener onClickListener;
    /**
     * False means a list click closes the dialog.
     */
    public boolean keepOpenOnClick;
}
