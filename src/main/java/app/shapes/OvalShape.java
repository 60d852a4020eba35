/*
 * Oval centered on a point and twice as wide as it is tall, sized like the circle from a number, a
 * rectangle or a target's bounds, with the radius refreshed from the target on each updateBounds
 * call.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import app.target.Target;

public class OvalShape implements Shape {
    private boolean autoSize = true;
    private int radius;
    private int strokeWidth;

    public OvalShape(int radius) {
        this.radius = radius;
    }

    public static int radiusOf(Rect rect) {
        return Math.max(rect.width(), rect.height()) / 2;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        int radius = this.radius;
        if (radius > 0) {
            // With radius 50 and stroke 4, size is 54, so the oval spans 108 wide and 54 tall
            // around (x, y).
            float size = radius + this.strokeWidth;
            canvas.drawOval(new RectF(x - size, y - (size / 2.0f), x + size, y + (size / 2.0f)), paint);
        }
    }

    @Override
    public void updateBounds(Target target) {
        if (this.autoSize) {
            this.radius = radiusOf(target.getBounds());
        }
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public int getHeight() {
        // Returns the radius without stroke, which equals the drawn height of radius plus stroke
        // only when the stroke width is 0.
        return this.radius;
    }

    public OvalShape(Rect rect) {
        this(radiusOf(rect));
    }

    public OvalShape(Target target) {
        this(target.getBounds());
    }
}
