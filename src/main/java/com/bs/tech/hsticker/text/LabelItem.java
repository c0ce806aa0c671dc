/*
 * Label bitmap placed at left and top, with a text area of textWidth by textHeight and an alpha.
 * The constructor sets every field once, and getters expose the bitmap, position and text size.
 */
package com.bs.tech.hsticker.text;

import android.graphics.Bitmap;

public class LabelItem {
    private Bitmap bitmap;
    private int left = 0;
    private int textHeight = 0;
    private int textWidth = 0;
    private int top = 0;
    private int alpha = 0;

    public LabelItem(Bitmap bitmap, int left, int top, int textWidth, int textHeight, int alpha) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.textWidth = textWidth;
        this.textHeight = textHeight;
        this.alpha = alpha;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    public final int getLeft() {
        return left;
    }

    public final int getTextHeight() {
        return textHeight;
    }

    public final int getTextWidth() {
        return textWidth;
    }

    public final int getTop() {
        return top;
    }
}
