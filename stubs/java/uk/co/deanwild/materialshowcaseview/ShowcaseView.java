/*
 * Replacement for MaterialShowcaseView's overlay (the library is not served): dims the screen,
 * cuts out the target with the project's app/shapes circle, and shows the content text with its
 * dismiss button below or above the target.
 */
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.shapes.CircleShape;
import app.shapes.Shape;
import app.target.Target;

final class ShowcaseView extends FrameLayout implements Target {
    private final View target;
    private final Shape shape;
    private final Paint erase = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final LinearLayout content;
    private Runnable onDismiss;

    ShowcaseView(Activity activity, View target, String text, String dismissText) {
        super(activity);
        this.target = target;
        this.shape = new CircleShape(0);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setClickable(true);
        erase.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(activity);
        message.setText(text);
        message.setTextColor(Color.WHITE);
        message.setTextSize(18);
        Button dismiss = new Button(activity);
        dismiss.setText(dismissText);
        dismiss.setOnClickListener(view -> onDismiss.run());
        content.addView(message);
        content.addView(dismiss, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void setOnDismiss(Runnable onDismiss) {
        this.onDismiss = onDismiss;
    }

    @Override
    public Point getPoint() {
        Rect bounds = getBounds();
        return new Point(bounds.centerX(), bounds.centerY());
    }

    @Override
    public Rect getBounds() {
        int[] at = new int[2];
        target.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + target.getWidth(), at[1] + target.getHeight());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Rect bounds = getBounds();
        LayoutParams params = (LayoutParams) content.getLayoutParams();
        boolean below = bounds.centerY() < (bottom - top) / 2;
        params.gravity = below ? Gravity.TOP : Gravity.BOTTOM;
        params.topMargin = below ? bounds.bottom + bounds.height() / 2 : 0;
        params.bottomMargin = below ? 0 : (bottom - top) - bounds.top + bounds.height() / 2;
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(0xDD, 0x1E, 0x4F, 0xA8));
        shape.updateBounds(this);
        Point point = getPoint();
        shape.draw(canvas, erase, point.x, point.y);
    }
}
