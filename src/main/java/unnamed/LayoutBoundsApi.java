/*
 * Places a view at the given left, top, right and bottom edges with one platform call.
 */
package unnamed;

import android.view.View;

public final class LayoutBoundsApi {
    private LayoutBoundsApi() {
    }

    public static void setBounds(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }
}
