package com.bs.tech.hsticker;

import android.view.MotionEvent;

/** What a sticker control icon does with the touch that started on it. */
public interface StickerIconEvent {
    /**
     * Called on the down, each move and the up of a touch that began on the icon.
     */
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
