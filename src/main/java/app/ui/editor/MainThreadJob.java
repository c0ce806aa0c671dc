package app.ui.editor;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alroren.epicreel.storymaker.R;
import com.ixtedex.surface.BitmapQueue;

/**
 * Runnables posted to the main thread, by kind: 5 = the editor's preview started playing, so its
 * loading indicator goes; 6 = the bitmap queue of the story preview is ready.
 */
public final class MainThreadJob implements Runnable {
    private final Object target;
    private final int kind;

    public MainThreadJob(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 5: {
                // This is null once the view is destroyed, and the job then does nothing.
                View root = ((Fragment) target).getView();
                View loading = root != null ? root.findViewById(R.id.progressLoading) : null;
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                return;
            }
            case 6:
                ((BitmapQueue) target).listener.onFrameReady();
                return;
            default:
                // An unknown kind fails loudly instead of being dropped.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
