/*
 * setFlags passes its int to the view's setTransitionVisibility.
 */
package unnamed;

import android.view.View;

public final class ViewFlagsApi {
    private ViewFlagsApi() {
    }

    public static void setFlags(View view, int flags) {
        view.setTransitionVisibility(flags);
    }
}
