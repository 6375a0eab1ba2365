/*
 * Passes a matrix to the platform's setAnimationMatrix, for a single view or for a view group.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class MatrixApi {
    private MatrixApi() {
    }

    public static void setMatrix(View view, Matrix matrix) {
        view.setAnimationMatrix(matrix);
    }

    public static void setGroupMatrix(ViewGroup group, Matrix matrix) {
        group.setAnimationMatrix(matrix);
    }
}
