// A small replacement for SimpleCropView's CropImageView (simplecropview is not served here): a
// view that shows a bitmap (fitted, rotated by 90-degree steps, optionally mirrored) under a crop
// frame of the chosen ratio (free, or a custom x:y), which the user moves by dragging inside it
// and resizes by dragging a corner. getCroppedBitmap returns the part of the shown bitmap under the
// frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Extends View, where the real CropImageView extends ImageView, so ImageView methods are missing.
 */
public class CropImageView extends View {

    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where the shown bitmap is drawn, and the crop frame, in view coordinates. */
    private final RectF imageRect = new RectF();
    private final RectF frameRect = new RectF();

    private Bitmap source;
    /** The source rotated by rotationDegrees and mirrored when asked. */
    private Bitmap shown;
    private int rotationDegrees;
    private boolean mirrored;
    private CropMode cropMode = CropMode.FREE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    private int touchTarget = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        source = bitmap;
        updateShownBitmap();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    /** Sets the frame to ratioX:ratioY (mode CUSTOM). */
    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        rotationDegrees = (rotationDegrees + degrees.value) % 360;
        updateShownBitmap();
    }

    public boolean isMirrored() {
        return mirrored;
    }

    /** Mirrors the shown bitmap left to right. */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        updateShownBitmap();
    }

    /** The part of the shown bitmap under the frame, in the bitmap's own pixels; null without a bitmap. */
    public Bitmap getCroppedBitmap() {
        if (shown == null || imageRect.isEmpty()) {
            return null;
        }
        float scale = shown.getWidth() / imageRect.width();
        int x = clamp(Math.round((frameRect.left - imageRect.left) * scale), 0, shown.getWidth() - 1);
        int y = clamp(Math.round((frameRect.top - imageRect.top) * scale), 0, shown.getHeight() - 1);
        int w = clamp(Math.round(frameRect.width() * scale), 1, shown.getWidth() - x);
        int h = clamp(Math.round(frameRect.height() * scale), 1, shown.getHeight() - y);
        return Bitmap.createBitmap(shown, x, y, w, h);
    }

    private void updateShownBitmap() {
        if (source == null) {
            shown = null;
        } else if (rotationDegrees == 0 && !mirrored) {
            shown = source;
        } else {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotationDegrees);
            if (mirrored) {
                matrix.postScale(-1, 1);
            }
            shown = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        }
        layoutImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the shown bitmap in the view, centered, and puts a new frame on it. */
    private void layoutImage() {
        if (shown == null || getWidth() == 0 || getHeight() == 0) {
            imageRect.setEmpty();
        } else {
            float scale = Math.min((float) getWidth() / shown.getWidth(), (float) getHeight() / shown.getHeight());
            float w = shown.getWidth() * scale;
            float h = shown.getHeight() * scale;
            imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        }
        resetFrame();
    }

    /** The largest frame of the mode's ratio on the image, centered; FREE takes the whole image. */
    private void resetFrame() {
        if (imageRect.isEmpty()) {
            frameRect.setEmpty();
        } else if (cropMode == CropMode.FREE) {
            frameRect.set(imageRect);
        } else {
            float ratio = (float) customRatioX / customRatioY;
            float w = Math.min(imageRect.width(), imageRect.height() * ratio);
            float h = w / ratio;
            frameRect.set(imageRect.centerX() - w / 2, imageRect.centerY() - h / 2,
                    imageRect.centerX() + w / 2, imageRect.centerY() + h / 2);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shown == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(shown, null, imageRect, bitmapPaint);
        // Dims the image outside the frame.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frameRect.top, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, frameRect.top, frameRect.left, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect.right, frameRect.top, imageRect.right, frameRect.bottom, overlayPaint);
        canvas.drawRect(frameRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (frameRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchTarget = targetAt(x, y);
                lastX = x;
                lastY = y;
                return touchTarget != NONE;
            case MotionEvent.ACTION_MOVE:
                if (touchTarget == MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchTarget != NONE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchTarget = NONE;
                return true;
            default:
                return false;
        }
    }

    private int targetAt(float x, float y) {
        float reach = 24 * density;
        boolean left = Math.abs(x - frameRect.left) < reach;
        boolean right = Math.abs(x - frameRect.right) < reach;
        boolean top = Math.abs(y - frameRect.top) < reach;
        boolean bottom = Math.abs(y - frameRect.bottom) < reach;
        if (left && top) return LEFT_TOP;
        if (right && top) return RIGHT_TOP;
        if (left && bottom) return LEFT_BOTTOM;
        if (right && bottom) return RIGHT_BOTTOM;
        return frameRect.contains(x, y) ? MOVE : NONE;
    }

    /** Moves the frame, kept on the image. */
    private void moveFrame(float dx, float dy) {
        dx = Math.max(imageRect.left - frameRect.left, Math.min(dx, imageRect.right - frameRect.right));
        dy = Math.max(imageRect.top - frameRect.top, Math.min(dy, imageRect.bottom - frameRect.bottom));
        frameRect.offset(dx, dy);
    }

    /** Moves the dragged corner against the fixed opposite one, keeping the ratio unless FREE. */
    private void resizeFrame(float x, float y) {
        boolean leftSide = touchTarget == LEFT_TOP || touchTarget == LEFT_BOTTOM;
        boolean topSide = touchTarget == LEFT_TOP || touchTarget == RIGHT_TOP;
        float anchorX = leftSide ? frameRect.right : frameRect.left;
        float anchorY = topSide ? frameRect.bottom : frameRect.top;
        float maxW = leftSide ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = topSide ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float min = 32 * density;
        float w = Math.max(min, Math.min(Math.abs(x - anchorX), maxW));
        float h = Math.max(min, Math.min(Math.abs(y - anchorY), maxH));
        if (cropMode == CropMode.CUSTOM) {
            float ratio = (float) customRatioX / customRatioY;
            // The width leads; it shrinks when the matching height would leave the image.
            w = Math.min(w, maxH * ratio);
            h = w / ratio;
        }
        frameRect.set(leftSide ? anchorX - w : anchorX, topSide ? anchorY - h : anchorY,
                leftSide ? anchorX : anchorX + w, topSide ? anchorY : anchorY + h);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    /**
     * Only FREE and CUSTOM exist here; the real CropMode also offers fixed ratios, square, circle
     * and others.
     */
    public enum CropMode {
        FREE,
        CUSTOM
    }

    /**
     * Only a 90-degree clockwise step exists here; the real enum also has 180, 270 and
     * counter-clockwise steps.
     */
    public enum RotateDegrees {
        ROTATE_90D(90);

        private final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }
}
