package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Text under this span takes no width and is not drawn. Input deletes it as one unit
 * (ServiceBinder.deleteSpanRange), so none of it is left half deleted.
 */
public final class HiddenSpan extends ReplacementSpan {
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Zero width makes layout give the covered text no room.
        return 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Hidden text: nothing to draw.
    }
}
