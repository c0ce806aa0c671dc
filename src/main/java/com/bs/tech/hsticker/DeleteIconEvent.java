/*
 * Down and move do nothing; the release calls StickerView.removeCurrentSticker, which tells the
 * listener and does nothing when no sticker is selected.
 */
package com.bs.tech.hsticker;

import android.view.MotionEvent;

/** Releasing the delete icon removes the selected sticker. */
public final class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
