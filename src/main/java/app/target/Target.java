package app.target;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * What a showcase highlights: its centre and its bounds on the screen.
 */
public interface Target {
    Point getPoint();

    Rect getBounds();
}
