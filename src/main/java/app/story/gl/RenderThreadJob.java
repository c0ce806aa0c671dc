package app.story.gl;

import com.alroren.storymaker.ui.BackgroundJob;
import com.ixtedex.surface.BitmapQueue;

/**
 * Runnables of the story preview's bitmap queue, by kind: 7 = on the queue's own render thread,
 * wait until the worker has queued enough frames, then report the queue ready (the same wait as
 * BackgroundJob's default kind).
 */
public final class RenderThreadJob implements Runnable {
    private final Object target;
    private final int kind;

    public RenderThreadJob(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 7 is the only kind. Any other kind throws when run, not when built.
        if (kind != 7) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // The wait runs on the calling thread. A target that is not a BitmapQueue fails the cast.
        new BackgroundJob((BitmapQueue) target, 3).run();
    }
}
