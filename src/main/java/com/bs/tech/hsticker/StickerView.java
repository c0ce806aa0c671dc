/*
 * Keeps one z-ordered sticker list and one selected sticker, which both drawing and touch handling
 * read. Each gesture runs DOWN, MOVE, UP. DOWN picks a mode and copies the sticker's matrix into
 * downMatrix. Each MOVE rebuilds the matrix from that copy plus the total offset since DOWN, and
 * UP reports the result and resets the mode. Icon hit tests on DOWN use the corner positions that
 * the last dispatchDraw wrote into the icons.
 */
package com.bs.tech.hsticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import sticker.Sticker;
import sticker.StickerIcon;

/**
 * The editor's sticker layer over the story preview: draws the stickers (each through its matrix),
 * a border and the control icons around the selected one; a touch selects a sticker and drags it,
 * the icons run their events (delete, flip, zoom/rotate), and the listener hears of each step.
 */
public class StickerView extends FrameLayout {

    /** What the editor hears from the sticker layer. */
    public interface StickerListener {
        /**
         * Fired by addSticker after the new sticker is selected.
         */
        void onStickerAdded(Sticker sticker);

        /**
         * Fired on UP when the finger stayed within the touch slop on both axes.
         */
        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        /**
         * Fired on UP when the finger went past the touch slop on either axis.
         */
        void onStickerDragFinished(Sticker sticker);

        /**
         * Fired on DOWN once the touched sticker is raised to the top and becomes the drag target.
         */
        void onStickerTouchedDown(Sticker sticker);

        /**
         * Fired from ZoomIconEvent's release, not from this class.
         */
        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        /**
         * Fired right after onStickerClicked for the second of two quick taps.
         */
        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * The mode is set on DOWN and read by MOVE and UP; MODE_NONE means the touch hit no icon and
     * no draggable sticker, so MOVE and UP do nothing for it.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ICON = 2;
    /**
     * Two UPs on the same sticker, less than this many milliseconds apart, count as a double tap.
     */
    private static final long DOUBLE_TAP_MS = 300L;

    /**
     * May be null; every callback site checks it first.
     */
    public StickerListener stickerListener;
    /**
     * When false, icons are also skipped in the DOWN hit test, not only in drawing.
     */
    public boolean iconsVisible = true;
    public boolean borderVisible = true;
    private boolean canMultiSelect = true;
    /**
     * Index 0 is drawn first, at the bottom; findSticker scans from the end so the topmost sticker
     * wins, and touching a sticker moves it to the end.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private final List<StickerIcon> icons = new ArrayList<>();
    /**
     * The setters and touch handling only ever set this to null or to a sticker taken from
     * stickers.
     */
    private Sticker selectedSticker;
    private StickerIcon currentIcon;
    private int mode = MODE_NONE;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The matrix at DOWN; MOVE starts from it each time, so offsets, scale and angle are totals
     * since DOWN rather than per-event steps.
     */
    private final Matrix downMatrix = new Matrix();
    /**
     * Filled by mapCorners as x,y pairs for top-left, top-right, bottom-left and bottom-right; an
     * icon's position picks one pair.
     */
    private final float[] corners = new float[8];
    private float downX;
    private float downY;
    /**
     * Distance and angle from the sticker's centre to the DOWN point on an icon; zoom and rotation
     * are measured against these.
     */
    private float oldDistance;
    private float oldRotation;
    /**
     * Time and sticker of the last tap or drag UP, used for double-tap detection.
     */
    private long lastUpTime;
    private Sticker lastUpSticker;
    private final int touchSlop;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
        borderPaint.setStyle(Paint.Style.STROKE);
        touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Returns the live list, so a caller's changes reach drawing and hit testing directly, without
     * an invalidate.
     */
    public List<Sticker> getStickersList() {
        return stickers;
    }

    public Sticker getSelectedSticker() {
        return selectedSticker;
    }

    public void setIcons(List<StickerIcon> list) {
        // Replaces every previous icon; null entries are dropped.
        icons.clear();
        for (StickerIcon icon : list) {
            if (icon != null) icons.add(icon);
        }
        invalidate();
    }

    /** Index -1 clears the selection. */
    public void setSelectedSticker(int index) {
        // Any out-of-range index clears the selection, not only -1.
        selectedSticker = index >= 0 && index < stickers.size() ? stickers.get(index) : null;
        invalidate();
    }

    public void setSelectedSticker(Sticker sticker) {
        // A sticker not in the list, or null, clears the selection.
        selectedSticker = stickers.contains(sticker) ? sticker : null;
        invalidate();
    }

    /** With multi-select off, taps on other stickers keep the current selection. */
    public void setCanMultiSelect(boolean canMultiSelect) {
        this.canMultiSelect = canMultiSelect;
    }

    /** Adds the sticker centred in the view, scaled to fit half the view, and selects it. */
    public void addSticker(Sticker sticker) {
        // Before layout, or for a sticker with no size, the matrix is left as it is. Example: a
        // 1000x800 view and a 400x200 sticker give scale min(1.25, 2) = 1.25, a 500x250 sticker
        // and a translation of (250, 275).
        if (getWidth() > 0 && getHeight() > 0 && sticker.getWidth() > 0 && sticker.getHeight() > 0) {
            float scale = Math.min(getWidth() / 2f / sticker.getWidth(), getHeight() / 2f / sticker.getHeight());
            sticker.matrix.reset();
            sticker.matrix.postScale(scale, scale);
            sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                    (getHeight() - sticker.getHeight() * scale) / 2f);
        }
        stickers.add(sticker);
        selectedSticker = sticker;
        if (stickerListener != null) stickerListener.onStickerAdded(sticker);
        invalidate();
    }

    /** Removes the selected sticker and tells the listener. */
    public boolean removeCurrentSticker() {
        Sticker sticker = selectedSticker;
        // Returns false when nothing is selected or the selected sticker is no longer in the list.
        if (sticker == null || !stickers.remove(sticker)) return false;
        selectedSticker = null;
        if (stickerListener != null) stickerListener.onStickerDeleted(sticker);
        invalidate();
        return true;
    }

    /** Mirrors the selected sticker about its vertical centre line. */
    public void flipCurrentSticker() {
        Sticker sticker = selectedSticker;
        if (sticker == null) return;
        // Pre-multiplying mirrors in the sticker's own coordinates, so the axis is its own centre
        // line even when rotated, and its position on screen stays put.
        sticker.matrix.preScale(-1f, 1f, sticker.getWidth() / 2f, sticker.getHeight() / 2f);
        sticker.isFlipped = !sticker.isFlipped;
        if (stickerListener != null) stickerListener.onStickerFlipped(sticker);
        invalidate();
    }

    /** Scales and rotates the selected sticker about its centre so its corner follows the touch. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        Sticker sticker = selectedSticker;
        if (sticker == null) return;
        // The centre comes from downMatrix, so the pivot stays fixed for the whole gesture.
        PointF center = center(sticker, downMatrix);
        float distance = (float) Math.hypot(event.getX() - center.x, event.getY() - center.y);
        float rotation = (float) Math.toDegrees(Math.atan2(event.getY() - center.y, event.getX() - center.x));
        // A DOWN exactly on the centre gives a distance of 0; the move is then ignored. Example:
        // oldDistance 100 and a touch now 150 px away and 30 degrees further around give a scale
        // of 1.5 and a rotation of 30 degrees about the centre.
        if (oldDistance <= 0f) return;
        sticker.matrix.set(downMatrix);
        sticker.matrix.postScale(distance / oldDistance, distance / oldDistance, center.x, center.y);
        sticker.matrix.postRotate(rotation - oldRotation, center.x, center.y);
        invalidate();
    }

    private PointF center(Sticker sticker, Matrix matrix) {
        float[] pts = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        matrix.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    private boolean contains(Sticker sticker, float x, float y) {
        Matrix inverse = new Matrix();
        // The touch point is mapped back into the sticker's own coordinates, so rotated and scaled
        // stickers are hit-tested by their real shape; a matrix that cannot be inverted never
        // hits.
        if (!sticker.matrix.invert(inverse)) return false;
        float[] pts = {x, y};
        inverse.mapPoints(pts);
        return new RectF(0, 0, sticker.getWidth(), sticker.getHeight()).contains(pts[0], pts[1]);
    }

    private Sticker findSticker(float x, float y) {
        // The scan runs from the end, topmost first; hidden stickers are skipped.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = stickers.get(i);
            if (!sticker.hidden && contains(sticker, x, y)) return sticker;
        }
        return null;
    }

    private void mapCorners(Sticker sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        float[] src = {0, 0, w, 0, 0, h, w, h};
        sticker.matrix.mapPoints(corners, src);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // super.dispatchDraw runs first, so the stickers are drawn above any child views.
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        Sticker sticker = selectedSticker;
        // A hidden selected sticker gets no border and no icons but stays selected.
        if (sticker == null || sticker.hidden) return;
        mapCorners(sticker);
        if (borderVisible && sticker.showBorder) {
            // Lines join the mapped corners, so the border follows rotation and flipping.
            canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
            canvas.drawLine(corners[0], corners[1], corners[4], corners[5], borderPaint);
            canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
            canvas.drawLine(corners[4], corners[5], corners[6], corners[7], borderPaint);
        }
        if (iconsVisible) {
            for (StickerIcon icon : icons) {
                // position is clamped to the four corners (0 top-left, 1 top-right, 2 bottom-left,
                // 3 bottom-right), so out-of-range values snap to the nearest end.
                int p = Math.max(0, Math.min(3, icon.position));
                // These coordinates are what icon.contains tests on the next DOWN.
                icon.x = corners[p * 2];
                icon.y = corners[p * 2 + 1];
                icon.draw(canvas);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event is intercepted, so child views never receive touches.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every branch returns true, so the view keeps receiving the whole gesture even when
        // nothing was hit.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                mode = MODE_NONE;
                currentIcon = null;
                // When icons overlap, the earlier one in the list wins.
                if (selectedSticker != null && iconsVisible) {
                    for (StickerIcon icon : icons) {
                        if (icon.contains(downX, downY)) {
                            currentIcon = icon;
                            break;
                        }
                    }
                }
                if (currentIcon != null) {
                    mode = MODE_ICON;
                    downMatrix.set(selectedSticker.matrix);
                    PointF c = center(selectedSticker, downMatrix);
                    oldDistance = (float) Math.hypot(downX - c.x, downY - c.y);
                    oldRotation = (float) Math.toDegrees(Math.atan2(downY - c.y, downX - c.x));
                    currentIcon.onActionDown(this, event);
                    return true;
                }
                Sticker touched = findSticker(downX, downY);
                // A tap on empty space keeps the current selection.
                if (touched == null) return true;
                if (canMultiSelect || selectedSticker == null) selectedSticker = touched;
                // With multi-select off and sticker A selected, touching sticker B leaves A
                // selected and starts no drag.
                if (selectedSticker != touched) return true;
                mode = MODE_DRAG;
                downMatrix.set(touched.matrix);
                // Re-adding at the end puts the sticker on top in drawing and first in hit tests.
                stickers.remove(touched);
                stickers.add(touched);
                if (stickerListener != null) stickerListener.onStickerTouchedDown(touched);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG && selectedSticker != null) {
                    selectedSticker.matrix.set(downMatrix);
                    selectedSticker.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    invalidate();
                } else if (mode == MODE_ICON && currentIcon != null) {
                    currentIcon.onActionMove(this, event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_ICON && currentIcon != null) {
                    currentIcon.onActionUp(this, event);
                } else if (mode == MODE_DRAG && selectedSticker != null) {
                    Sticker sticker = selectedSticker;
                    // Example: with a slop of 8, an UP 5 px right and 3 px down of the DOWN point
                    // is a click.
                    boolean moved = Math.abs(event.getX() - downX) > touchSlop
                            || Math.abs(event.getY() - downY) > touchSlop;
                    if (stickerListener != null) {
                        if (moved) {
                            stickerListener.onStickerDragFinished(sticker);
                        } else {
                            stickerListener.onStickerClicked(sticker);
                            // The previous UP may have been a click or a drag, as long as it was
                            // on the same sticker.
                            if (lastUpSticker == sticker && event.getEventTime() - lastUpTime < DOUBLE_TAP_MS) {
                                stickerListener.onStickerDoubleTapped(sticker);
                            }
                        }
                    }
                    // Recorded even when no listener is set.
                    lastUpSticker = sticker;
                    lastUpTime = event.getEventTime();
                }
                // The reset runs on every UP, whatever the mode was.
                mode = MODE_NONE;
                currentIcon = null;
                invalidate();
                return true;
            // Other actions, including ACTION_CANCEL and extra pointers, are consumed without
            // change; the mode is only reset at the next DOWN or UP.
            default:
                return true;
        }
    }
}
