/*
 * Wraps a drawable as a sticker sized by the drawable's intrinsic width and height, drawn through
 * the sticker's own matrix by the inherited draw.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker that shows a picture (a drawable loaded from the sticker assets). */
public class ImageSticker extends Sticker {
    public final Drawable drawable;
    private int alpha = 255;

    public ImageSticker(Drawable drawable) {
        this.drawable = drawable;
        // displayRect is set once here from the intrinsic size and is not recomputed later.
        displayRect.set(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, matrix);
    }

    @Override
    public Sticker setAlpha(int alpha) {
        this.alpha = alpha;
        // getAlpha answers from this field, not from the drawable.
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }
}
