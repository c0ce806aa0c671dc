/*
 * Holds a control icon's drawable and its centre in the public x and y, which this class never
 * sets itself. draw centres a square of side 2 * RADIUS on that point, contains tests a touch
 * against a circle around it, and the action methods pass each event to iconEvent only when one is
 * set.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.bs.tech.hsticker.StickerIconEvent;
import com.bs.tech.hsticker.StickerView;

/**
 * A control icon drawn at a corner of the selected sticker (position 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom); a touch on it runs its iconEvent.
 */
public class StickerIcon {
    public static final float RADIUS = 30f;
    public final Drawable drawable;
    public int position;
    public StickerIconEvent iconEvent;
    public float x;
    public float y;

    public StickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.position = gravity;
    }

    public void draw(Canvas canvas) {
        // A null drawable draws nothing, but the icon can still be hit through contains.
        if (drawable == null) return;
        drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
        drawable.draw(canvas);
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        // The hit circle is a little larger than the drawn icon: with RADIUS 30 the squared limit
        // is 30 * 30 * 1.5 = 1350, a radius of about 36.7 pixels.
        return dx * dx + dy * dy <= RADIUS * RADIUS * 1.5f;
    }

    public void onActionDown(StickerView view, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionDown(view, event);
    }

    public void onActionMove(StickerView view, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionMove(view, event);
    }

    public void onActionUp(StickerView view, MotionEvent event) {
        if (iconEvent != null) iconEvent.onActionUp(view, event);
    }
}
