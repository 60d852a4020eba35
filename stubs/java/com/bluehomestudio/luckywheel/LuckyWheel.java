/*
 * Replacement for the LuckyWheel view (not served here): draws the slices in their colours with
 * their pictures and texts, turns several times and stops with the target slice (1-based) under
 * the pointer at the top, then reports that slice.
 */
package com.bluehomestudio.luckywheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheel extends View {
    private static final long TURN_MILLIS = 3000;
    private final List<WheelItem> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private OnLuckyWheelReachTheTarget listener;
    private int target = 1;

    public LuckyWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addWheelItems(List<WheelItem> wheelItems) {
        items.clear();
        items.addAll(wheelItems);
        invalidate();
    }

    public void setTarget(int target) {
        this.target = target;
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        this.listener = listener;
    }

    /** Turns to the slice numbered target, counting from 1. */
    public void rotateWheelTo(int target) {
        this.target = target;
        float sweep = 360f / items.size();
        // Slice n is drawn from (n-1)*sweep clockwise from the top; its middle ends at the top.
        float stop = 360f - ((target - 1) * sweep + sweep / 2f);
        float from = getRotation() % 360f;
        animate().cancel();
        setRotation(from);
        animate().rotation(from + 5 * 360f + ((stop - from) % 360f + 360f) % 360f)
                .setDuration(TURN_MILLIS)
                .setInterpolator(new DecelerateInterpolator())
                .withEndAction(() -> {
                    if (listener != null) {
                        listener.onReachTarget(items.get(target - 1));
                    }
                })
                .start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty()) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 8f);
        for (int i = 0; i < items.size(); i++) {
            WheelItem item = items.get(i);
            float start = -90f + i * sweep;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(item.color);
            canvas.drawArc(bounds, start, sweep, true, paint);
            double middle = Math.toRadians(start + sweep / 2f);
            float tx = cx + (float) Math.cos(middle) * radius * 0.65f;
            float ty = cy + (float) Math.sin(middle) * radius * 0.65f;
            if (item.bitmap != null) {
                float half = radius / 10f;
                canvas.drawBitmap(item.bitmap, null,
                        new RectF(tx - half, ty - 2.5f * half, tx + half, ty - 0.5f * half), paint);
            }
            paint.setColor(Color.WHITE);
            canvas.drawText(item.text, tx, ty + paint.getTextSize(), paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 40f);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radius - paint.getStrokeWidth() / 2f, paint);
        Path pointer = new Path();
        pointer.moveTo(cx - radius / 12f, cy - radius);
        pointer.lineTo(cx + radius / 12f, cy - radius);
        pointer.lineTo(cx, cy - radius * 0.82f);
        pointer.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#FFC107"));
        canvas.save();
        canvas.rotate(-getRotation(), cx, cy);
        canvas.drawPath(pointer, paint);
        canvas.restore();
    }
}
