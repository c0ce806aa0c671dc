/*
 * Handles a successful Lottie composition load by building a ContentDrawable with merge paths and
 * per-layer opacity enabled, then filling its image slots from the surface. It copies the
 * surface's images into the current editor data and installs the drawable in the surface's
 * renderer. After that it builds a BitmapQueue around the drawable at the renderer's view size,
 * tells the surface the renderer is ready, and starts playback. The order matters: the queue can
 * only be built once the renderer holds the drawable, and the queue's flags are set before any
 * worker thread starts.
 */
package app.story.gl;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import com.alroren.storymaker.ui.BackgroundJob;

import com.ixtedex.surface.BitmapQueue;
import com.ixtedex.surface.StoryRenderer;
import com.ixtedex.surface.StorySurfaceView;

import anim.ContentDrawable;
import editor.EditorData;
import lottiedata.LottieImage;

public final class LottieLoadCallback implements LottieListener<LottieComposition> {
    public final StorySurfaceView surface;

    public LottieLoadCallback(final StorySurfaceView surface) {
        this.surface = surface;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(LottieComposition contentLayer) {
        final StorySurfaceView surfaceView = this.surface;
        final ContentDrawable contentDrawable = new ContentDrawable();
        contentDrawable.enableMergePaths(true);
        contentDrawable.setContentLayer(contentLayer);
        contentDrawable.setOpacityForLayersEnabled(true);
        // The story's photos fill the template's image slots; the export reads the same photos.
        contentDrawable.setImageAssetDelegate(surfaceView.getImageDelegate() != null ? surfaceView.getImageDelegate()
                : LottieImage.Companion.assetDelegate(surfaceView.getContext(), surfaceView.getImages()));
        // Clearing first makes the editor's image list an exact copy of the surface's list, so a
        // repeated load does not pile up duplicates.
        EditorData.Holder.getCurrent().getImages().clear();
        EditorData.Holder.getCurrent().getImages().addAll(surfaceView.getImages());
        // Bounds are the composition's intrinsic size, so the drawable draws at its native size.
        contentDrawable.setBounds(new Rect(0, 0, contentDrawable.getIntrinsicWidth(), contentDrawable.getIntrinsicHeight()));
        StoryRenderer renderer = surfaceView.renderer;
        if (renderer != null) {
            renderer.drawable = contentDrawable;
        }
        if (renderer != null) {
            renderer.updateMatrix();
        }
        StoryRenderer callbackRenderer = surfaceView.renderer;
        // Making the surface the drawable's callback routes the drawable's invalidation requests
        // to the view.
        Drawable drawable = callbackRenderer != null ? callbackRenderer.drawable : null;
        if (drawable != null) {
            drawable.setCallback(surfaceView);
        }
        StoryRenderer setupRenderer = surfaceView.renderer;
        if (setupRenderer != null) {
            ContentDrawable setupDrawable = setupRenderer.drawable;
            if (setupDrawable != null) {
                Log.d("tttt", "setup BetterLottieGL width = " + setupRenderer.viewWidth + ", height = " + setupRenderer.viewHeight);
                // The queue is built only when the renderer holds a drawable, and it takes
                // whatever viewWidth and viewHeight the renderer has at this moment.
                setupRenderer.playback = new BitmapQueue(setupRenderer.viewWidth, setupRenderer.viewHeight, setupDrawable, setupRenderer.queueConfig, surfaceView);
            }
        }
        surfaceView.onRendererReady();
        StoryRenderer playbackRenderer = surfaceView.renderer;
        if (playbackRenderer != null) {
            BitmapQueue bitmapQueue = playbackRenderer.playback;
            if (bitmapQueue != null) {
                // running and state are set before any thread starts, so a worker sees the running
                // state from its first check.
                bitmapQueue.running.set(true);
                bitmapQueue.state.set(BitmapQueue.WorkState.RUNNING);
                // With the flag on, or when no render thread exists yet, a background job and a
                // new FrameWorker thread are started. Otherwise a RenderThreadJob is posted to the
                // queue's main handler.
                if (StoryRenderer.USE_BETTER_LOTTIE_GL || bitmapQueue.renderThread == null) {
                    new Thread(new BackgroundJob(bitmapQueue, 3)).start();
                    bitmapQueue.renderThread = new Thread(bitmapQueue.new FrameWorker());
                    bitmapQueue.renderThread.start();
                } else {
                    bitmapQueue.mainHandler.post(new RenderThreadJob(bitmapQueue, 7));
                }
            }
        }
    }
}
