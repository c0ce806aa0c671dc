package com.bs.tech.hsticker;

import android.view.MotionEvent;

/** Dragging the zoom icon scales and rotates the selected sticker about its centre. */
public class ZoomIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        // The listener is told only when it is set and a sticker is still selected as the finger
        // lifts.
        if (view.stickerListener != null && view.getSelectedSticker() != null) {
            view.stickerListener.onStickerZoomFinished(view.getSelectedSticker());
        }
    }
}
