package sticker;

import android.graphics.drawable.Drawable;

/** The editor's picture sticker (a sticker asset added from the sticker picker). */
public class DrawableSticker extends ImageSticker {
    public DrawableSticker(Drawable drawable) {
        // Adds nothing to ImageSticker; only the type tells the two apart.
        super(drawable);
    }
}
