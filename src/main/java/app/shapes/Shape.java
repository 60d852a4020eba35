/*
 * Contract for an outline drawn at a center point on a canvas, resized from a target's bounds and
 * padded by a stroke width.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.target.Target;

public interface Shape {
    void draw(Canvas canvas, Paint paint, int x, int y);

    int getHeight();

    void setStrokeWidth(int strokeWidth);

    void updateBounds(Target target);
}
