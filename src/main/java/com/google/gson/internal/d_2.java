package com.google.gson.internal;

import android.view.MotionEvent;

import com.bs.tech.hsticker.StickerIconEvent;
import com.bs.tech.hsticker.StickerView;

/**
 * The editor's `d_2()`: the sticker flip icon's event; releasing it mirrors the selected sticker.
 * `d_2.C` is the timeline strip's attribute set (R.styleable.VideoTimelineView).
 */
public final class d_2 implements StickerIconEvent {
    public static final int[] C = com.alroren.epicreel.storymaker.R.styleable.VideoTimelineView;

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
