/*
 * Paints either a vector path or a rounded rectangle from a VectorDrawableState and reuses one
 * Paint for every draw. Alpha is kept in the state, so drawables that share a state also share
 * alpha until mutate gives this one its own copy. The color filter sits on the Paint, so it
 * belongs to this drawable alone. getConstantState returns the state object itself.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/** Draws the shape of its VectorDrawableState within the state's bounds, tint and alpha. */
public final class ShapeStateDrawable extends Drawable {
    public VectorDrawableState state;
    /** True once this drawable has a state of its own, not shared with other drawables. */
    public boolean mutated;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShapeStateDrawable(VectorDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        VectorDrawableState state = this.state;
        // The state's own bounds take priority, and the drawable's bounds are used only when the
        // state has none.
        Rect bounds = state.bounds != null ? state.bounds : getBounds();
        // The tint is chosen for the current drawable state and falls back to the list's default
        // color. With no tint list, the shape is drawn black.
        int color = state.tintList != null ? state.tintList.getColorForState(getState(), state.tintList.getDefaultColor()) : Color.BLACK;
        this.paint.setStyle(state.paintStyle);
        this.paint.setColor(color);
        // This scales the tint's alpha by the state alpha with integer division: a tint alpha of
        // 128 and a state alpha of 127 give 128*127/255 = 63.
        this.paint.setAlpha(Color.alpha(color) * state.alpha / 255);
        if (state.vectorRoot != null) {
            canvas.save();
            // The path is drawn relative to the top-left corner of the bounds. The save and
            // restore calls keep this shift from carrying over to later drawing on the canvas.
            canvas.translate(bounds.left, bounds.top);
            canvas.drawPath(state.vectorRoot.path, this.paint);
            canvas.restore();
        } else {
            // With no shape the radius is 0, which gives a plain rectangle.
            float radius = state.shape != null ? state.shape.cornerRadius : 0f;
            canvas.drawRoundRect(new RectF(bounds), radius, radius, this.paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // An equal value changes nothing, so no redraw is requested.
        if (this.state.alpha != alpha) {
            this.state.alpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // This is reported as translucent regardless of the current alpha or tint.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public ConstantState getConstantState() {
        return this.state;
    }

    /** Gives this drawable its own copy of the state before it is changed. */
    @Override
    public Drawable mutate() {
        // Only the first call copies the state. Later calls return this drawable with its own copy
        // already in place.
        if (!this.mutated) {
            this.state = new VectorDrawableState(this.state);
            this.mutated = true;
        }
        return this;
    }
}
