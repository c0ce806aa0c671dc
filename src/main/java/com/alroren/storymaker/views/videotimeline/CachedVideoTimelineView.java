/*
 * Shows a video trimming strip whose frame tiles come from a process-wide FrameCache, and keeps
 * the selected range at least templateTime long. loadFrames sizes the tiles like the parent and
 * submits a CachedFrameDecodeTask. That task looks up a key built from the frame path and decodes
 * through the parent task only on a miss. cacheFrame then stores the bitmap, or records the key as
 * failed. clampPlayTime runs before every draw and at the end of a drag, and moves whichever
 * handle is being dragged.
 */
package com.alroren.storymaker.views.videotimeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.MyApplication;

import java.util.Locale;

import util.FrameCache;

public class CachedVideoTimelineView extends VideoTimelineView {
    /**
     * Minimum selection length, compared with getPlayTime, so it is in the units of videoLength.
     */
    public long templateTime = 0;
    public final FrameCache frameCache;

    public CachedVideoTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lazily creates the shared frame cache
        if (FrameCache.instance == null) {
            synchronized (FrameCache.class) {
                MyApplication application = MyApplication.getInstance();
                // Checked again under the lock so two views built at once end up sharing one
                // cache.
                if (FrameCache.instance == null) {
                    FrameCache.instance = new FrameCache(application);
                }
            }
        }
        frameCache = FrameCache.instance;
    }

    public void setStepBySecond(boolean value) {
    }

    public void setTemplateTime(long templateTime) {
        this.templateTime = templateTime;
    }

    @Override
    public final void loadFrames(int start) {
        if (start == 0) {
            frameHeight = getResources().getDimensionPixelOffset(R.dimen._50sdp);
            sampleCount = 2 * ((getMeasuredWidth() - DensityUtils.dpToPx(getContext(), 64)) / (frameHeight * 1));
            frameWidth = (int) Math.ceil((getMeasuredWidth() - DensityUtils.dpToPx(getContext(), 64)) / (float) sampleCount);
        }
        // Same sizing as the parent method; only the task type differs, so tiles are read from the
        // cache first.
        frameTask = new CachedFrameDecodeTask(start);
        taskExecutor.execute(frameTask, frameCallback);
    }

    @Override
    public final void prepareFrames(int start) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clamping before the parent draws makes the drawn handles show the enforced range.
        clampPlayTime();
        super.onDraw(canvas);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event == null) {
            return false;
        }
        // Runs before super clears draggingLeft and draggingRight, so clampPlayTime still knows
        // which handle was released.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            clampPlayTime();
        }

        return super.onTouchEvent(event);
    }

    public final void clampPlayTime() {
        // E.g. length 10000, templateTime 3000, left 0.5, right 0.6 while dragging right gives
        // right = min(1, 0.5 + 0.3) = 0.8; at the end of the video the cap at 1 can leave the
        // range shorter.
        if (getPlayTime() < templateTime) {
            if (draggingRight) {
                setRightProgress(Math.min(1, getLeftProgress() + (float) templateTime / getVideoLength()));
            } else if (draggingLeft) {
                setLeftProgress(Math.max(0, getRightProgress() - (float) templateTime / getVideoLength()));
            }
            // The listener hears of the short range even when neither handle is being dragged and
            // nothing moved.
            if (progressListener != null) {
                progressListener.onProgressChanged();
            }
        }
    }

    @Override
    public String getTextEnd() {
        return super.getTextEnd();
    }

    @Override
    public String getTextPlayTime() {
        return super.getTextPlayTime();
    }

    @Override
    public String getTextStart() {
        return super.getTextStart();
    }

    public static String cacheKey(CachedVideoTimelineView view, String framePath, int index, boolean uniqueFrames) {
        // With uniqueFrames false the key holds only the path, so every tile and view showing the
        // same file shares one bitmap.
        return uniqueFrames
                ? String.format(Locale.US, "vtv_cache_%d_%s", index, framePath)
                : String.format(Locale.US, "vtv_cache_%s", framePath);
    }

    public static void cacheFrame(CachedVideoTimelineView view, String key, Bitmap bitmap) {
        FrameCache frameCache = view.frameCache;
        // The first bitmap stored for a key stays; a null bitmap only adds the key to failedKeys.
        if (key != null && bitmap != null && frameCache.get(key) == null) {
            frameCache.bitmaps.put(key, bitmap);
        } else if (bitmap == null) {
            frameCache.failedKeys.add(key);
        }
    }

    public final class CachedFrameDecodeTask extends FrameDecodeTask {

        public CachedFrameDecodeTask(int index) {
            super(index);
        }

        @Override
        public final Bitmap call() {
            String framePath = getFramePath();
            // Passes false, so the tile index plays no part in the key.
            String key = CachedVideoTimelineView.cacheKey(CachedVideoTimelineView.this, framePath, index, false);

            Bitmap bitmap = frameCache.get(key);
            // Cache miss: decode through the parent task, which may return null, and record the
            // outcome.
            if (bitmap == null) {
                bitmap = super.call();
                CachedVideoTimelineView.cacheFrame(CachedVideoTimelineView.this, key, bitmap);
            }

            return bitmap;
        }
    }
}
