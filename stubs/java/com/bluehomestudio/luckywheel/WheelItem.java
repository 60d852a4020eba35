/*
 * Replacement for LuckyWheel's slice (the library is not served): its id, colour, picture and text.
 */
package com.bluehomestudio.luckywheel;

import android.graphics.Bitmap;

public final class WheelItem {
    public final int id;
    public final int color;
    public final Bitmap bitmap;
    public final String text;

    public WheelItem(int id, int color, Bitmap bitmap, String text) {
        this.id = id;
        this.color = color;
        this.bitmap = bitmap;
        this.text = text;
    }
}
