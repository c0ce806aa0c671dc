/*
 * Implements AnimationCallbacks with all three methods empty, for callers that need an instance
 * but ignore every event.
 */
package app.animation;

public final class NoOpAnimationCallbacks implements AnimationCallbacks {

    @Override
    public void onBegin() {
        // No-op.
    }

    @Override
    public void onProgress(float x) {
        // No-op.
    }

    @Override
    public void onFinish() {
        // No-op.
    }
}
