package androidx.activity;

import com.ixtedex.surface.BitmapQueue;

/**
 * Runnables of the story preview's bitmap queue, by kind: 7 = on the queue's own render thread,
 * wait until the worker has queued enough frames, then report the queue ready (the same wait as
 * m_2's default kind).
 */
public final class k_2 implements Runnable {
    private final Object target;
    private final int kind;

    public k_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 7) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        new m_2((BitmapQueue) target, 3).run();
    }
}
