/*
 * Circle drawn around a center point, its radius set from a number, a rectangle or a target's
 * bounds, and recomputed from the target's bounds on each updateBounds call, since autoSize is
 * never set to false.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.target.Target;

public class CircleShape implements Shape {
    private boolean autoSize = true;
    private int radius;
    private int strokeWidth;

    public CircleShape(int radius) {
        this.radius = radius;
    }

    public static int radiusOf(Rect rect) {
        // Half the larger side: a 40 by 100 rectangle gives 50, and odd sizes round down, so 40 by
        // 101 also gives 50.
        return Math.max(rect.width(), rect.height()) / 2;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        int radius = this.radius;
        // A zero or negative radius draws nothing; otherwise the drawn radius adds the stroke
        // width, so radius 50 with stroke 4 draws at 54.
        if (radius > 0) {
            canvas.drawCircle(x, y, radius + this.strokeWidth, paint);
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
        // Diameter without the stroke width.
        return this.radius * 2;
    }

    public CircleShape(Rect rect) {
        this(radiusOf(rect));
    }

    public CircleShape(Target target) {
        this(target.getBounds());
    }
}
