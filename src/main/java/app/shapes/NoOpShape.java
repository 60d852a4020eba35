/*
 * Shape that draws nothing, ignores bounds and stroke width and reports a height of 0, so code
 * holding a Shape can make its usual calls with no visible effect.
 */
package app.shapes;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.target.Target;

public class NoOpShape implements Shape {
    @Override
    public void draw(Canvas canvas, Paint paint, int x, int y) {
    }

    @Override
    public void updateBounds(Target target) {
    }

    @Override
    public void setStrokeWidth(int strokeWidth) {
    }

    @Override
    public int getHeight() {
        return 0;
    }
}
