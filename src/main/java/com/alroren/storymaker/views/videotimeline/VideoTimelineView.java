/*
 * Draws a video trimming strip: decoded frame tiles between 32dp margins, a mask outside a
 * selected range, lines around it, two draggable handles and time labels above. The range is held
 * as leftProgress and rightProgress fractions of the strip and of videoLength. Touch drags and the
 * setters change these fractions, and touch drags report each change to an
 * OnProgressChangeListener. setFrames stores paths and length and sets loadState to 1. The next
 * onDraw with no bitmaps calls loadFrames, which sizes the tiles and hands a FrameDecodeTask to
 * the TaskExecutor. The executor's callback appends the result to frameBitmaps and redraws.
 */
package com.alroren.storymaker.views.videotimeline;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alroren.epicreel.storymaker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import media.FrameDecoder;
import app.tasks.TaskExecutor;
import app.timeformat.TimeFormatter;

public class VideoTimelineView extends View {

    public final static Object LOCK = new Object();

    /**
     * Selection bounds as fractions from 0 to 1; touch dragging keeps left at or below right.
     */
    public float leftProgress;
    public float rightProgress;
    /**
     * Gap between finger and handle at ACTION_DOWN, subtracted on each move so the handle does not
     * jump to the finger.
     */
    public float dragOffset;
    public boolean showPlayTime;
    public int lineColor;
    public OnProgressChangeListener progressListener;

    public boolean draggingLeft;
    public boolean draggingRight;

    public int overlayColor;
    public int maskColor;
    public Drawable leftThumb;
    public Drawable rightThumb;
    public Paint maskPaint;
    public Paint overlayPaint;
    public Paint linePaint;

    public long videoLength = 0;

    /**
     * Holds String paths; getFramePath casts each entry back.
     */
    public final ArrayList framePaths = new ArrayList();
    /**
     * Decoded tiles in strip order; a null entry keeps the slot of a frame that failed so later
     * tiles stay in place.
     */
    public final ArrayList<Bitmap> frameBitmaps = new ArrayList<>();
    public TaskExecutor taskExecutor = null;

    /**
     * onDraw calls prepareFrames only while this is null; cancelTasks resets it.
     */
    public PlaceholderFrameTask pendingFrameTask = null;
    /**
     * Non-null while a decode is outstanding; onDraw starts loadFrames only when it is null, and
     * the callback drops results once cancelTasks has nulled it.
     */
    public FrameDecodeTask frameTask = null;
    public long lastUpdateTime = 0;

    public int frameTop ,frameBottom;
    public int frameWidth = 0;
    public int frameHeight = 0;
    /**
     * Number of tiles the strip is split into, set by loadFrames(0) and used by getFramePath to
     * spread tiles over the paths.
     */
    public int sampleCount = 0;
    /**
     * 0 before paths are set or after a decode error, 1 once setFrames has run; onDraw starts
     * loading only in state 1.
     */
    public int loadState = 0;

    public final Paint timeTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
    public int timeTextColor;
    public int textBaselineY;
    public boolean showTimeText;
    public boolean useTimelineThumbs;

    public VideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Rect();
        this.leftProgress = 0;
        this.rightProgress = 1;
        this.draggingLeft = false;
        this.draggingRight = false;
        this.dragOffset = 0;
        this.showPlayTime = true;
        this.showTimeText = true;
        this.useTimelineThumbs = true;
        this.progressListener = null;

        taskExecutor = new TaskExecutor();

        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.VideoTimelineView, 0, 0);
            // A failure while reading is printed and the fields not yet read keep their Java
            // defaults; recycle runs in every case.
            try {
                this.lineColor = a.getColor(3, -1);
                this.showPlayTime = a.getBoolean(1, true);
                this.showTimeText = a.getBoolean(2, true);
                this.useTimelineThumbs = a.getBoolean(6, true);
                this.overlayColor = a.getColor(0, 0);
                this.maskColor = a.getColor(5, getResources().getColor(R.color.color_none_select));
                this.timeTextColor = a.getColor(4, -1);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                a.recycle();
            }
        }
        if (useTimelineThumbs) {
            leftThumb = ContextCompat.getDrawable(getContext(), R.drawable.ic_time_line_view_thumb_left);
            rightThumb = ContextCompat.getDrawable(getContext(), R.drawable.ic_time_line_view_thumb_right);
        } else {
            // Without timeline thumbs both handles use the same line drawable, drawn 2dp wide by
            // onDraw.
            leftThumb = ContextCompat.getDrawable(getContext(), R.drawable.ic_line_left);
            rightThumb = ContextCompat.getDrawable(getContext(), R.drawable.ic_line_left);
        }

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(maskColor);

        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setColor(overlayColor);

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        Paint colorFilterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        colorFilterPaint.setColor(Color.WHITE);

        timeTextPaint.setColor(timeTextColor);
        timeTextPaint.setAntiAlias(true);
        timeTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        timeTextPaint.setTextAlign(Paint.Align.CENTER);
        int textSize = getResources().getDimensionPixelSize(R.dimen._12ssp);
        timeTextPaint.setTextSize(textSize);

        // Room for the labels: tiles start at this baseline and onDraw draws the labels half a
        // text size above it.
        textBaselineY = DensityUtils.dpToPx(getContext(), 10) + textSize;
        frameTop = textBaselineY;
        // Uses the same dimension as frameHeight in loadFrames, so tiles fill the strip height.
        frameBottom = frameTop + getResources().getDimensionPixelOffset(R.dimen._50sdp);
    }

    public final void clearFrames() {
        // Cancelling first nulls frameTask, so a decode that finishes later is dropped by the
        // callback instead of landing in the cleared list.
        cancelTasks();
        for (Bitmap frame : frameBitmaps) {
            if (frame != null) {
                frame.recycle();
            }
        }
        frameBitmaps.clear();
        invalidate();
    }

    public final void cancelTasks() {
        // Clearing running makes a decode in progress return null once FrameDecoder returns;
        // nulling the fields lets onDraw start new tasks.
        if (pendingFrameTask != null) {
            pendingFrameTask.running.set(false);
            pendingFrameTask = null;
        }
        if (frameTask != null) {
            frameTask.running.set(false);
            frameTask = null;
        }
    }

    public void loadFrames(int start) {
        if (start == 0) {
            frameHeight = getResources().getDimensionPixelOffset(R.dimen._50sdp);
            // Two samples per frame height of the strip's width (the view less the 32dp margin on
            // each side); e.g. 1000px wide, 64dp as 168px and height 130px gives
            // 2 * (832 / 130) = 12. A view narrower than one frame height gives 0 and a division by
            // zero below.
            sampleCount = 2 * ((getMeasuredWidth() - DensityUtils.dpToPx(getContext(), 64)) / (frameHeight * 1));
            // Rounds up so the tiles cover the whole strip; 832 / 12 gives 70px per tile.
            frameWidth = (int) Math.ceil((getMeasuredWidth() - DensityUtils.dpToPx(getContext(), 64)) / (float) sampleCount);
        }
        frameTask = new FrameDecodeTask(start);
        taskExecutor.execute(frameTask, frameCallback);
    }

    /**
     * Hook called by onDraw for index 0 while loadState is 0 and by the callback for each index
     * after the frame just added; it does nothing here.
     */
    public void prepareFrames(int start) {
    }

    public final TaskExecutor.ResultCallback<Bitmap> frameCallback = new TaskExecutor.ResultCallback<Bitmap>() {
        @Override
        public void onComplete(Bitmap result, Throwable error) {
            // setFrames or clearFrames cancelled the task that this result comes from.
            if (frameTask == null) {
                return;
            }
            if (error == null) {
                // The result takes the next free slot, so tiles are placed in the order callbacks
                // arrive, not by task index.
                int frameIndex = frameBitmaps.size();
                if (result == null) {
                    Log.d("video_timeline", "Invalid frame = " + frameIndex);
                    frameBitmaps.add(null);
                } else {
                    Log.d("video_timeline", "Frame decoded frame= " + frameIndex);
                    frameBitmaps.add(result);
                }

                // Indexes run up to the number of paths, not sampleCount.
                for (int i = frameIndex + 1; i < framePaths.size(); i++) {
                    prepareFrames(i);
                }
                invalidate();
            } else {
                // An error discards every tile and drops loadState to 0, so onDraw stops calling
                // loadFrames until setFrames runs again.
                clearFrames();
                loadState = 0;
            }
        }
    };

    public final void setFrames(List<String> framePaths, long videoLength) {
        synchronized (LOCK) {
        }
        // Same teardown as clearFrames, then the new paths are copied in and the selection resets
        // to the whole length; decoding starts from the next onDraw, not here.
        cancelTasks();
        for (Bitmap frame : frameBitmaps) {
            if (frame != null) {
                frame.recycle();
            }
        }
        frameBitmaps.clear();
        this.framePaths.clear();
        this.framePaths.addAll(framePaths);

        this.videoLength = videoLength;
        loadState = 1;
        leftProgress = 0;
        rightProgress = 1;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Strip width between the 32dp margins on each side.
        int width = getMeasuredWidth() - DensityUtils.dpToPx(getContext(), 64);

        // E.g. width 832, left 0.25 and 32dp as 84px gives 208 + 84 = 292px.
        int leftPositionExtended = (int) (width * leftProgress) + DensityUtils.dpToPx(getContext(), 32);
        int rightPositionExtended = (int) (width * rightProgress) + DensityUtils.dpToPx(getContext(), 32);
        canvas.save();
        // Tiles, masks and lines stay inside the strip; the extra 3dp keeps the 2dp bottom line
        // below frameBottom visible.
        canvas.clipRect(DensityUtils.dpToPx(getContext(), 32), frameTop, width + DensityUtils.dpToPx(getContext(), 32), frameBottom + DensityUtils.dpToPx(getContext(), 3));
        if (frameBitmaps.isEmpty()) {
            // Nothing decoded yet, so drawing is what triggers loading; each check of the task
            // field stops a second task starting on every redraw.
            if (loadState == 0 && pendingFrameTask == null) {
                prepareFrames(0);
            }
            if (loadState == 1 && frameTask == null) {
                loadFrames(0);
            }
        } else {
            Log.d("video_timeline", "frames.size = " + frameBitmaps.size());

            int pos = 0;
            for (Bitmap element : frameBitmaps) {
                if (element != null) {
                    // pos still advances past null entries, so each tile sits at its slot index
                    // times frameWidth.
                    canvas.drawBitmap(element, DensityUtils.dpToPx(getContext(), 32) + pos * frameWidth, frameTop, null);
                }
                pos++;
            }
        }

        // Darkens the strip left of the left handle and right of the right handle.
        canvas.drawRect(DensityUtils.dpToPx(getContext(), 32), frameTop, leftPositionExtended, frameBottom, maskPaint);
        canvas.drawRect(rightPositionExtended, frameTop, width + DensityUtils.dpToPx(getContext(), 32), frameBottom, maskPaint);

        // Top and bottom 2dp borders of the selection, then the overlay fills the space between
        // them.
        canvas.drawRect(leftPositionExtended, frameTop, rightPositionExtended, frameTop + DensityUtils.dpToPx(getContext(), 2), linePaint);
        canvas.drawRect(leftPositionExtended, frameBottom, rightPositionExtended, frameBottom + DensityUtils.dpToPx(getContext(), 2), linePaint);
        canvas.drawRect(leftPositionExtended, frameTop + DensityUtils.dpToPx(getContext(), 2), rightPositionExtended, frameBottom, overlayPaint);
        // Restoring before the thumbs lets them reach past the strip into the margins.
        canvas.restore();

        if (useTimelineThumbs) {
            // The left thumb ends at the left handle and the right thumb starts at the right
            // handle, so neither covers the selection.
            leftThumb.setBounds(leftPositionExtended - DensityUtils.dpToPx(getContext(), 20), frameTop, leftPositionExtended, frameBottom + DensityUtils.dpToPx(getContext(), 2));
            leftThumb.draw(canvas);

            rightThumb.setBounds(rightPositionExtended, frameTop, rightPositionExtended + DensityUtils.dpToPx(getContext(), 20), frameBottom + DensityUtils.dpToPx(getContext(), 2));
            rightThumb.draw(canvas);
        } else {
            leftThumb.setBounds(leftPositionExtended - DensityUtils.dpToPx(getContext(), 2), frameTop, leftPositionExtended, frameBottom + DensityUtils.dpToPx(getContext(), 2));
            leftThumb.draw(canvas);

            rightThumb.setBounds(rightPositionExtended, frameTop, rightPositionExtended + DensityUtils.dpToPx(getContext(), 2), frameBottom + DensityUtils.dpToPx(getContext(), 2));
            rightThumb.draw(canvas);
        }

        if (showTimeText) {
            String leftText = getTextStart();
            String rightText = getTextEnd();
            String playTimeText = getTextPlayTime();

            Rect leftTextBounds = new Rect();
            timeTextPaint.getTextBounds(leftText, 0, leftText.length(), leftTextBounds);
            int leftTextWidth = leftTextBounds.width();

            Rect rightTextBounds = new Rect();
            timeTextPaint.getTextBounds(rightText, 0, rightText.length(), rightTextBounds);
            int rightTextWidth = rightTextBounds.width();

            timeTextPaint.setAlpha(127);
            // Start label's left edge sits 18dp from the view's left and the end label's right
            // edge 16dp from the right, since 64dp plus width is the measured width; both sit half
            // a text size above the tiles at half opacity.
            canvas.drawText(leftText, DensityUtils.dpToPx(getContext(), 2) + leftTextWidth / 2 + DensityUtils.dpToPx(getContext(), 16), textBaselineY - timeTextPaint.getTextSize() / 2, timeTextPaint);
            canvas.drawText(rightText, DensityUtils.dpToPx(getContext(), 64) + width - rightTextWidth / 2 - DensityUtils.dpToPx(getContext(), 16), textBaselineY - timeTextPaint.getTextSize() / 2, timeTextPaint);
            timeTextPaint.setAlpha(255);

            timeTextPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            if (showPlayTime) {
                // Selection length, centred on the view at full opacity.
                canvas.drawText(playTimeText, getWidth() / 2, textBaselineY - timeTextPaint.getTextSize() / 2, timeTextPaint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height is the strip bottom plus room below, capped by the parent unless the spec is
        // UNSPECIFIED; width is whatever super measured.
        int height = frameBottom + getResources().getDimensionPixelSize(R.dimen._10ssp);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        if (heightMode != MeasureSpec.UNSPECIFIED) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;

        if (event == null) {
            return false;
        }
        float touchX = event.getX();
        float touchY = event.getY();
        int width = getMeasuredWidth() - DensityUtils.dpToPx(getContext(), 64);
        int leftPositionExtended = (int) (width * leftProgress) + DensityUtils.dpToPx(getContext(), 32);
        int rightPositionExtended = (int) (width * rightProgress) + DensityUtils.dpToPx(getContext(), 32);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Left handle's hit zone runs from 32dp left of it to 8dp right of it; the right
            // handle's zone mirrors this. Left is tested first, so it wins where the zones
            // overlap.
            if (leftPositionExtended - DensityUtils.dpToPx(getContext(), 32) <= touchX && touchX <= leftPositionExtended + DensityUtils.dpToPx(getContext(), 32) / 4.0f && 0 <= touchY && touchY <= getMeasuredHeight()) {
                draggingLeft = true;
                dragOffset = (int) (touchX - leftPositionExtended);
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (progressListener != null) {
                    progressListener.onTrackingStarted();
                }
                invalidate();
                return true;
            } else if (rightPositionExtended - DensityUtils.dpToPx(getContext(), 32) / 4.0f <= touchX && touchX <= rightPositionExtended + DensityUtils.dpToPx(getContext(), 32) && 0 <= touchY && touchY <= getMeasuredHeight()) {
                draggingRight = true;
                dragOffset = (int) (touchX - rightPositionExtended);
                getParent().requestDisallowInterceptTouchEvent(true);

                if (progressListener != null) {
                    progressListener.onTrackingStarted();
                }
                invalidate();
                return true;
            }

            // A down outside both zones returns false, so Android sends no more events of that
            // gesture to this view.
            draggingRight = draggingLeft = false;
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Each handle that was dragged reports the end of tracking once and clears its flag.
            if (draggingLeft) {
                draggingLeft = false;

                if (progressListener != null) {
                    progressListener.onTrackingStopped();
                }
                return true;
            } else if (draggingRight) {
                draggingRight = false;
                if (progressListener != null) {
                    progressListener.onTrackingStopped();
                }
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (draggingLeft) {
                // E.g. 32dp as 84px, width 832, touch 300 with offset -8 gives 308, so
                // leftProgress = 224 / 832 ≈ 0.269.
                int newLeftPositionExtended = (int) (touchX - dragOffset);

                // The left handle is kept between the strip start and the right handle.
                if (newLeftPositionExtended < DensityUtils.dpToPx(getContext(), 32)) {
                    newLeftPositionExtended = DensityUtils.dpToPx(getContext(), 32);
                } else if (newLeftPositionExtended > rightPositionExtended) {
                    newLeftPositionExtended = rightPositionExtended;
                }
                this.leftProgress = ((float) (newLeftPositionExtended - DensityUtils.dpToPx(getContext(), 32))) / ((float) width);

                if (progressListener != null) progressListener.onProgressChanged();
                invalidate();
                return true;
            } else if (draggingRight) {
                int newRightPositionExtended = (int) (touchX - dragOffset);

                // The right handle is kept between the left handle and the strip end.
                if (newRightPositionExtended < leftPositionExtended) {
                    newRightPositionExtended = leftPositionExtended;
                } else if (newRightPositionExtended > width + DensityUtils.dpToPx(getContext(), 32)) {
                    newRightPositionExtended = width + DensityUtils.dpToPx(getContext(), 32);
                }
                this.rightProgress = ((float) (newRightPositionExtended - DensityUtils.dpToPx(getContext(), 32))) / ((float) width);

                if (progressListener != null) {
                    progressListener.onProgressChanged();
                }
                invalidate();
                return true;
            }
        }
        return false;
    }

    public void setLeftProgress(float leftProgress) {
        // Clamped to 0..1 only, not against the right bound, so getPlayTime goes negative if
        // setters cross the bounds.
        this.leftProgress = Math.max(0, Math.min(1, leftProgress));
        invalidate();
    }

    public void setRightProgress(float rightProgress) {
        this.rightProgress = Math.min(1, Math.max(0, rightProgress));
        invalidate();
    }

    public float getLeftProgress() {
        return this.leftProgress;
    }

    /**
     * Times are fractions of videoLength, in its units; with a length of 0 every time is 0.
     */
    public float getLeftTime() {
        return this.leftProgress * videoLength;
    }

    public float getPlayTime() {
        return getRightTime() - getLeftTime();
    }

    public float getRightProgress() {
        return this.rightProgress;
    }

    public float getRightTime() {
        return this.rightProgress * videoLength;
    }

    public String getTextEnd() {
        // Times are truncated to whole units before formatting.
        return TimeFormatter.formatDuration((long) getRightTime());
    }

    public String getTextPlayTime() {
        return TimeFormatter.formatDuration((long) getPlayTime());
    }

    public String getTextStart() {
        return TimeFormatter.formatDuration((long) getLeftTime());
    }

    public long getVideoLength() {
        return videoLength;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener progressListener) {
        this.progressListener = progressListener;
    }

    public interface OnProgressChangeListener {
        void onProgressChanged();

        void onTrackingStopped();

        void onTrackingStarted();
    }

    public static final class DensityUtils {

        /**
         * convert dp of device to its equivalent px val
         *
         * @param context is the activity context
         * @param dp      resource
         * @return px val
         */
        public static int dpToPx(Context context, int dp) {
            DisplayMetrics displayMetrics =
                    context.getResources().getDisplayMetrics();
            // Uses the screen's horizontal dpi over 160, not the density bucket; e.g. xdpi 420
            // gives 2.625, so 64dp is 168px.
            float scale = displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT;
            return Math.round(scale * dp);
        }


    }

    public abstract class BaseFrameTask implements Callable<Bitmap> {
        /**
         * Set once by call and cleared by cancelTasks to abandon the decode.
         */
        public final AtomicBoolean running = new AtomicBoolean(false);
        /**
         * Tile index within sampleCount, mapped to a path by getFramePath.
         */
        public int index;

        public BaseFrameTask(int index) {
            this.index = index;
        }

        /**
         * Centre-crops onto a tile of the view's current frameWidth by frameHeight. E.g. 320x240
         * into 70x130: scale = max(0.219, 0.542), giving 173x130 drawn at left -51, so the sides
         * are cut equally. The source is recycled, so callers must not use it afterwards; any
         * failure returns null.
         */
        public final Bitmap scaleToFill(Bitmap source) {
            try {
                Bitmap result = Bitmap.createBitmap(frameWidth, frameHeight, source.getConfig());
                Canvas canvas = new Canvas(result);
                float scale = Math.max((float) frameWidth / source.getWidth(), (float) frameHeight / source.getHeight());
                int scaledWidth = (int) (source.getWidth() * scale);
                int scaledHeight = (int) (source.getHeight() * scale);
                int left = (frameWidth - scaledWidth) / 2;
                int top = (frameHeight - scaledHeight) / 2;
                canvas.drawBitmap(source, new Rect(0, 0, source.getWidth(), source.getHeight()), new Rect(left, top, left + scaledWidth, top + scaledHeight), null);
                source.recycle();
                return result;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }
    }

    public class FrameDecodeTask extends BaseFrameTask {
        public FrameDecodeTask(int index) {
            super(index);
        }

        @Override
        public Bitmap call() {
            Bitmap bitmap = null;
            // Only the first call on a task proceeds; a repeat returns null because running is
            // already true.
            if (!running.compareAndSet(false, true)) {
                return null;
            }
            if (running.get()) {
                try {
                    String filePath = getFramePath();
                    bitmap = FrameDecoder.decode(filePath, frameWidth, frameHeight);

                    // Checked again after the slow decode: if cancelTasks cleared the flag
                    // meanwhile, the bitmap is not scaled and null is returned.
                    if (running.get()) {
                        if (bitmap != null) {
                            bitmap = scaleToFill(bitmap);
                        }
                    } else {
                        return null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return bitmap;
        }

        public final String getFramePath() {
            int size = framePaths.size();
            // Spreads sampleCount tiles over the paths. E.g. 30 paths, 12 tiles, index 5 gives
            // round(150 / 12) = 13. The min keeps the last tile in range; with no paths the index
            // is -1 and the list lookup throws.
            int index = Math.min(size - 1, Math.round((float) this.index * size / sampleCount));
            return (String) framePaths.get(index);
        }
    }

    public class PlaceholderFrameTask extends BaseFrameTask {

        protected PlaceholderFrameTask() {
            super(0);
        }

        /** A placeholder stands for a frame that is not decoded: it has no bitmap. */
        @Override
        public Bitmap call() {
            return null;
        }
    }
}
