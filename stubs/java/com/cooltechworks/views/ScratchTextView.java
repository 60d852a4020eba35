/*
 * Replacement for ScratchView's ScratchTextView (not served here): the text lies under a grey
 * layer that the finger wipes off. The layer is a grid of cells; the share of cleared cells is
 * reported as the finger moves, and the listener hears once when the whole text is revealed. A
 * disabled card takes no scratch.
 */
package com.cooltechworks.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class ScratchTextView extends AppCompatTextView {
    /**
     * The library erases a bitmap along the stroke and counts its transparent pixels for the
     * share. This stub instead marks each cell whose centre lies within the brush, so the share
     * moves in steps of 1/100.
     */
    private static final int CELLS = 10;
    private final boolean[][] cleared = new boolean[CELLS][CELLS];
    private final Paint layer = new Paint();
    private IRevealListener revealListener;
    private boolean revealed;

    public ScratchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layer.setColor(Color.parseColor("#9E9E9E"));
    }

    public void setRevealListener(IRevealListener revealListener) {
        this.revealListener = revealListener;
    }

    public boolean isRevealed() {
        return revealed;
    }

    /** Lays the whole layer over the text again, for a new round. */
    public void mask() {
        for (boolean[] row : cleared) {
            java.util.Arrays.fill(row, false);
        }
        revealed = false;
        invalidate();
    }

    /** Wipes off the whole layer at once. */
    public void reveal() {
        for (boolean[] row : cleared) {
            java.util.Arrays.fill(row, true);
        }
        invalidate();
        checkRevealed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || !isEnabled() || getWidth() == 0 || getHeight() == 0) {
            return true;
        }
        float brush = Math.min(getWidth(), getHeight()) / 6f;
        for (int h = 0; h < event.getHistorySize(); h++) {
            scratch(event.getHistoricalX(h), event.getHistoricalY(h), brush);
        }
        scratch(event.getX(), event.getY(), brush);
        invalidate();
        if (revealListener != null) {
            revealListener.onRevealPercentChangedListener(this, revealedShare());
        }
        checkRevealed();
        return true;
    }

    private void scratch(float x, float y, float brush) {
        float cellWidth = getWidth() / (float) CELLS;
        float cellHeight = getHeight() / (float) CELLS;
        for (int row = 0; row < CELLS; row++) {
            for (int column = 0; column < CELLS; column++) {
                float dx = (column + 0.5f) * cellWidth - x;
                float dy = (row + 0.5f) * cellHeight - y;
                if (dx * dx + dy * dy <= brush * brush) {
                    cleared[row][column] = true;
                }
            }
        }
    }

    private float revealedShare() {
        int count = 0;
        for (boolean[] row : cleared) {
            for (boolean cell : row) {
                count += cell ? 1 : 0;
            }
        }
        return count / (float) (CELLS * CELLS);
    }

    private void checkRevealed() {
        if (!revealed && revealedShare() == 1f) {
            revealed = true;
            if (revealListener != null) {
                revealListener.onRevealed(this);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) CELLS;
        float cellHeight = getHeight() / (float) CELLS;
        for (int row = 0; row < CELLS; row++) {
            for (int column = 0; column < CELLS; column++) {
                if (!cleared[row][column]) {
                    canvas.drawRect(column * cellWidth, row * cellHeight, (column + 1) * cellWidth,
                            (row + 1) * cellHeight, layer);
                }
            }
        }
    }

    public interface IRevealListener {
        void onRevealed(ScratchTextView textView);

        void onRevealPercentChangedListener(ScratchTextView textView, float percent);
    }
}
