/*
 * Renders a Lottie animation frame by frame on a worker and lets consumers take queued frames once
 * enough are buffered. FrameWorker draws each frame into one reused downscaled bitmap, copies it
 * and hands the copy with its index to a BitmapScaleTask on a new thread. The worker and takeFrame
 * share lock, state and running: the worker marks the queue READY and waits once more than 15
 * frames are queued, and each take sets RUNNING and notifies the worker to draw again. stop ends
 * the loop, and the worker then recycles what remains queued.
 */
package com.ixtedex.surface;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import com.airbnb.lottie.LottieDrawable;
import app.story.gl.BitmapScaleTask;

/**
 * BitmapQueue is a thread-safe bitmap queue.
 * <p>
 * You can take frame via {@link #takeFrame()}, which only hands out frames once the worker has
 * queued more than 15 of them and marked this queue {@link WorkState#READY}.
 * <p>
 * You can stop the worker via {@link #stop()}.
 */
public final class BitmapQueue {

    private static final String TAG = "a";

    public static final int startIndex = 0;

    public final Object lock = new Object();

    public final int width;
    public final int height;

    public final LottieDrawable drawable;
    public final Matrix matrix;
    public final FrameCallback listener;

    /**
     * Index of the next frame to draw; it wraps back to startIndex after frameCount has been
     * drawn.
     */
    public final AtomicInteger frameIndex = new AtomicInteger(startIndex);
    public final LinkedBlockingDeque<Bitmap> bitmaps = new LinkedBlockingDeque<>();

    @SuppressWarnings("FieldCanBeLocal")
    private final ConcurrentHashMap<Integer, Bitmap> bitmapMap = new ConcurrentHashMap<>();

    public Thread renderThread = null;
    public final AtomicBoolean running = new AtomicBoolean(false);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The worker's drawing bitmap, set once the worker has started drawing frames. */
    public volatile Bitmap bitmap = null;

    public enum WorkState {
        NONE, INIT, RUNNING, READY, RESET, STOPPED, DESTROY
    }

    /**
     * Moves from INIT in the constructor to READY when the worker pauses, to RUNNING on each take,
     * and to STOPPED from stop.
     */
    public final AtomicReference<WorkState> state = new AtomicReference<>(WorkState.NONE);

    /**
     * Runs until running is false, holding the lock only while it checks the queue size and waits.
     */
    public final class FrameWorker implements Runnable {
        /** The queue this worker fills, for the scale tasks it starts. */
        public final BitmapQueue queue = BitmapQueue.this;

        @Override
        public void run() {
            // lottie文件中包括的动画帧数
            int frameCount = (int) drawable.getMaxFrame();
            Log.d(TAG, String.format(Locale.US, "LottieDrawable contains %d frames", frameCount));

            // Frames are drawn at 70% of the target size to cut drawing cost.
            float scaleFactor = 0.7f;

            int downScaleW = (int) (width * scaleFactor);
            // Rounds odd sizes up to even, e.g. width 1085 gives 759 and then 760.
            downScaleW += (downScaleW % 2);
            int downScaleH = (int) (height * scaleFactor);
            downScaleH += (downScaleH % 2);

            Log.d("dwww111", String.format(Locale.US, "scaleFactor = %f, downScaleW = %d, downScaleH = %d",
                    scaleFactor, downScaleW, downScaleH));

            Bitmap b = Bitmap.createBitmap(downScaleW, downScaleH, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            bitmap = b;

            matrix.reset();
            // Maps the drawable's intrinsic size onto the smaller bitmap, e.g. intrinsic width
            // 1080 into 756 gives a scale of 0.7.
            matrix.preScale(downScaleW * 1.0f / drawable.getIntrinsicWidth(), downScaleH * 1.0f / drawable.getIntrinsicHeight());
            c.setMatrix(matrix);

            while (running.get()) {
                // 将画板画布清空
                b.eraseColor(Color.TRANSPARENT);

                c.save();

                drawable.setFrame(frameIndex.get());
                drawable.draw(c);

                c.restore();

                // Each task needs its own copy, because b is erased and redrawn on the next pass.
                Bitmap d = b.copy(Bitmap.Config.ARGB_8888, false);

                // Hand the copied frame off to a separate thread
                int frameIndex2 = frameIndex.get();
                new Thread(new BitmapScaleTask(this, frameIndex2, d, width, height)).start();

                // The frame at frameCount itself is drawn: with frameCount 60, the step from 60 to
                // 61 resets the index to 0.
                if (frameIndex.incrementAndGet() > frameCount)
                    frameIndex.set(startIndex);

                synchronized (lock) {
                    try {
                        // The worker pauses only at 16 or more queued frames.
                        if (bitmaps.size() > 15) {
                            lock.notify();

                            if (state.get() != WorkState.READY) {
                                state.set(WorkState.READY);
                            }

                            // Waiting needs running still true, so a stop before this point does
                            // not leave the worker asleep.
                            if (running.get() && (state.get() == WorkState.RUNNING || state.get() == WorkState.READY)) {
                                lock.wait();
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt while waiting ends the loop and leads to cleanup.
                        running.set(false);
                    }
                }

                // On RESET the queued frames are dropped and drawing starts again from the first
                // frame.
                if (state.compareAndSet(WorkState.RESET, WorkState.RUNNING)) {
                    recycleAll(BitmapQueue.this);
                    frameIndex.set(startIndex);
                }
            }

            recycleAll(BitmapQueue.this);
            bitmap = null;
            b.recycle();

            Log.d(TAG, "Everything is clean up.");
        }
    }

    public BitmapQueue(int width, int height, LottieDrawable drawable, Matrix matrix, FrameCallback listener) {
        this.width = width;
        this.height = height;

        this.drawable = drawable;
        this.matrix = matrix;
        this.listener = listener;

        state.set(WorkState.INIT);
    }

    /**
     * Take a Bitmap from this queue.
     *
     * @return null if no frame is queued or the queue is not ready, otherwise the next Bitmap.
     */
    public Bitmap pollFrame() {
        return takeFrame();
    }

    public Bitmap takeFrame() {
        Bitmap ret = null;

        // Returns null unless frames are queued and the worker has marked the queue READY.
        if (!bitmaps.isEmpty() && state.get() == WorkState.READY) {
            (new Thread(() -> {
                synchronized (lock) {
                    // Set under the lock before the worker can wake, so its later READY stands.
                    if (state.get() != WorkState.RUNNING)
                        state.set(WorkState.RUNNING);

                    lock.notify();
                }
            })).start();
            ret = bitmaps.pollFirst();
        }

        return ret;
    }

    public void stop() {
        // Does nothing unless renderThread refers to a live thread.
        if (renderThread != null && renderThread.isAlive()) {
            synchronized (lock) {
                running.set(false);
                state.set(WorkState.STOPPED);

                // Wakes a waiting worker so it sees running false and exits.
                lock.notifyAll();
            }
        }
    }

    /** Stops the worker and frees the queued frames. */
    public void clear() {
        stop();
        recycleAll(this);
    }

    public void release() {
        clear();
    }

    public interface FrameCallback {
        void onFrameReady();
    }

    /**
     * Polls until the deque is empty; on an empty deque the first poll returns null and the loop
     * ends.
     */
    public static void recycleAll(BitmapQueue q) {
        do {
            Bitmap b = q.bitmaps.poll();
            if (b != null && !b.isRecycled()) {
                Log.d(TAG, "going to recycle this bitmap: " + b);
                b.recycle();
            }
        } while (!q.bitmaps.isEmpty());
    }
}
