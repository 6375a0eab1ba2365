package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class ShapeStateDrawable extends Drawable {
    // TODO G9
    public final VectorDrawableState state;
    public boolean mutated;

    public ShapeStateDrawable(VectorDrawableState state) {
        this.state = state;
    }

    @Override
    public void draw(Canvas canvas) {
        throw new UnsupportedOperationException("TODO G9");
    }

    @Override
    public void setAlpha(int alpha) {
        throw new UnsupportedOperationException("TODO G9");
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        throw new UnsupportedOperationException("TODO G9");
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
