/*
 * Sets a view's layout bounds, visibility flags and transform matrices through helper calls. Each
 * capability has a static flag that is cleared after the first NoSuchMethodError, so later calls
 * skip it for the rest of the process. On API 28, flags are instead written through the reflected
 * mViewFlags field. That field is looked up once and cached, and if the lookup or a write fails,
 * the call does nothing.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

public class ViewPropertyCompat extends ViewCompatBase {
    public static boolean transformSupported = true;
    public static boolean groupTransformSupported = true;
    public static boolean layoutBoundsSupported = true;
    public static boolean viewFlagsSupported = true;

    public void setLayoutBounds(View view, int left, int top, int right, int bottom) {
        if (layoutBoundsSupported) {
            try {
                LayoutBoundsApi.setBounds(view, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                layoutBoundsSupported = false;
            }
        }
    }

    public void setViewFlags(View view, int flags) {
        if (Build.VERSION.SDK_INT == 28) {
            if (!ViewCompatBase.flagsFieldFetched) {
                try {
                    ViewCompatBase.viewFlagsField = View.class.getDeclaredField("mViewFlags");
                    ViewCompatBase.viewFlagsField.setAccessible(true);
                } catch (NoSuchFieldException e) {
                }
                ViewCompatBase.flagsFieldFetched = true;
            }

            if (ViewCompatBase.viewFlagsField != null) {
                try {
                    int current = ViewCompatBase.viewFlagsField.getInt(view);
                    // The INVISIBLE and GONE bits are cleared before flags is ORed in.
                    ViewCompatBase.viewFlagsField.setInt(view, (current & ~(View.INVISIBLE | View.GONE)) | flags);
                } catch (IllegalAccessException e) {
                }
            }
        } else if (viewFlagsSupported) {
            try {
                ViewFlagsApi.setFlags(view, flags);
            } catch (NoSuchMethodError e) {
                viewFlagsSupported = false;
            }
        }
    }

    public void setViewMatrix(View view, Matrix matrix) {
        if (transformSupported) {
            try {
                MatrixApi.setMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                transformSupported = false;
            }
        }
    }

    public void setGroupMatrix(ViewGroup viewGroup, Matrix matrix) {
        if (groupTransformSupported) {
            try {
                MatrixApi.setGroupMatrix(viewGroup, matrix);
            } catch (NoSuchMethodError e) {
                groupTransformSupported = false;
            }
        }
    }
}
