/*
 * Holds the drawing settings that drawables built from this state share. The copy constructor
 * first sets the defaults and then overwrites them from the source. It shares shape, vectorRoot
 * and the tint lists by reference, but gives bounds its own Rect. newDrawable builds a
 * ShapeStateDrawable on this state and marks it mutated.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class VectorDrawableState extends Drawable.ConstantState {
    public Rect bounds;
    public Paint.Style paintStyle;
    public float translationX;
    public float translationY;
    /**
     * Null means no tint. SRC_IN is the default mode.
     */
    public ColorStateList tintList = null;
    public ColorStateList strokeTintList = null;
    public ColorStateList backgroundTintList = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public float elevation;
    public int flags;
    public int layerType;
    /**
     * 255 means fully opaque, which is the default set by both constructors.
     */
    public int alpha;
    public float scaleX;
    public float scaleY;
    public DrawableState shape;
    public VectorTree vectorRoot;

    public VectorDrawableState(DrawableState shape) {
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.layerType = 0;
        this.flags = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shape = shape;
        this.vectorRoot = null;
    }

    public VectorDrawableState(VectorDrawableState state) {
        // Every default set here is replaced by a value copied below.
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.translationX = 0.0f;
        this.translationY = 0.0f;
        this.layerType = 0;
        this.flags = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        // Shape and vectorRoot are shared with the source, not copied, so changes to those objects
        // show in both states.
        this.shape = state.shape;
        this.vectorRoot = state.vectorRoot;

        this.elevation = state.elevation;
        this.tintList = state.tintList;
        this.strokeTintList = state.strokeTintList;
        this.tintMode = state.tintMode;
        this.backgroundTintList = state.backgroundTintList;
        this.alpha = state.alpha;
        this.scaleX = state.scaleX;
        this.flags = state.flags;
        this.scaleY = state.scaleY;
        this.translationX = state.translationX;
        this.translationY = state.translationY;
        this.layerType = state.layerType;
        this.paintStyle = state.paintStyle;

        // Bounds get a new Rect, so changing one state's bounds does not move the other's. Null
        // bounds stay null.
        if (state.bounds != null) {
            this.bounds = new Rect(state.bounds);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 reports that this state depends on no configuration changes.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        ShapeStateDrawable drawable = new ShapeStateDrawable(this);
        drawable.mutated = true;
        return drawable;
    }
}
