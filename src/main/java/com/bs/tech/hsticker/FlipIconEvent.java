/*
 * Down and move do nothing; the release calls StickerView.flipCurrentSticker, which toggles
 * isFlipped, tells the listener and ignores an empty selection.
 */
package com.bs.tech.hsticker;

import android.view.MotionEvent;

/** Releasing the flip icon mirrors the selected sticker. */
public final class FlipIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.flipCurrentSticker();
    }
}
