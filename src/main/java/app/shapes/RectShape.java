/*
 * Rectangle centered on a point, sized from a rectangle and later from a target's bounds; with
 * fillWidth its width is Integer.MAX_VALUE, giving a band that spans the whole canvas. updateRect
 * rebuilds the centered bounds whenever width or height change, so draw only offsets them by the
 * center and the stroke.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.target.Target;

public class RectShape implements Shape {
    private boolean autoSize;
    private Rect bounds;
    private int height;
    private boolean fillWidth;
    private int strokeWidth;
    private int width;

    public RectShape(Rect rect, boolean fillWidth) {
        this.height = 0;
        this.width = 0;
        this.autoSize = true;
        this.fillWidth = fillWidth;
        this.height = rect.height();
        // Halving Integer.MAX_VALUE gives 1073741823, so a filled rectangle reaches that far on
        // each side of its center.
        this.width = fillWidth ? Integer.MAX_VALUE : rect.width();
        updateRect();
    }

    private void updateRect() {
        // Integer division drops odd pixels: a 101 by 51 size gives bounds -50 to 50 across and
        // -25 to 25 down.
        this.bounds = new Rect(-(this.width / 2), -(this.height / 2), this.width / 2, this.height / 2);
    }

    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
        // An empty bounds rectangle, such as one with zero height, draws nothing.
        if (!this.bounds.isEmpty()) {
            Rect rect = this.bounds;
            // The stroke pads every side: a 100 by 40 shape with stroke 4 drawn at (200, 100)
            // covers 146 to 254 across and 76 to 124 down.
            canvas.drawRect(rect.left + x - this.strokeWidth, rect.top + y - this.strokeWidth, rect.right + x + this.strokeWidth, rect.bottom + y + this.strokeWidth, paint);
        }
    }

    @Override
    public void updateBounds(Target target) {
        if (this.autoSize) {
            Rect bounds = target.getBounds();
            this.height = bounds.height();
            this.width = this.fillWidth ? Integer.MAX_VALUE : bounds.width();
            updateRect();
        }
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    @Override
    public int getHeight() {
        // Height without the stroke padding.
        return this.height;
    }
}
