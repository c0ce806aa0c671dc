/*
 * Listens for a failed Lottie load and passes it on to the surface's load callback as
 * onLoadFailed. The Throwable itself is neither forwarded nor logged.
 */
package app.story.gl;

import com.airbnb.lottie.LottieListener;
import com.ixtedex.surface.StorySurfaceView;

public final class SurfaceLoadCallback implements LottieListener<Throwable> {
    public final StorySurfaceView surface;

    public SurfaceLoadCallback(final StorySurfaceView surface) {
        this.surface = surface;
    }

    @Override // com.airbnb.lottie.LottieListener
    public final void onResult(Throwable obj) {
        final StorySurfaceView surfaceView = this.surface;
        StorySurfaceView.LoadCallback loadCallback = surfaceView.loadCallback;
        // With no callback registered, the failure is dropped without any other effect.
        if (loadCallback != null) {
            loadCallback.onLoadFailed();
        }
    }
}
