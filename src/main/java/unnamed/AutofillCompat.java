/*
 * Passes the autofill importance mode straight to the view's own setter.
 */
package unnamed;

import android.view.View;

public abstract class AutofillCompat {
    public static void setImportantForAutofill(View view, int mode) {
        view.setImportantForAutofill(mode);
    }
}
