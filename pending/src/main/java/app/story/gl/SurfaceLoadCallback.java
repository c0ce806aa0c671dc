package app.story.gl;

import com.ixtedex.surface.StorySurfaceView;

import anim.ResultListener;

/**
 * Handles a failed load by passing it to the surface's load callback, if one is set.
 */
public final class SurfaceLoadCallback implements ResultListener {
    public final StorySurfaceView surface;

    public SurfaceLoadCallback(final StorySurfaceView surface) {
        this.surface = surface;
    }

    @Override // anim.ResultListener
    public final void onResult(Object obj) {
        final StorySurfaceView this$0 = this.surface;
        StorySurfaceView.LoadCallback loadCallback = this$0.loadCallback;
        if (loadCallback != null) {
            loadCallback.onLoadFailed();
        }
    }
}
