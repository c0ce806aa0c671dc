package app.ui.editor;

import android.view.View;

import app.viewbinding.ImageEditorBinding;

/**
 * Runnables posted to the main thread, by kind: 5 = the image editor saved its edited images:
 * the loading views go, the images go to the editor's view model and the image editor closes.
 */
public final class EditImagesSavedJob implements Runnable {
    private final Object target;
    private final int kind;

    public EditImagesSavedJob(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 5 is the only kind, and any other kind throws when run.
        if (kind != 5) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        EditImageFragment fragment = (EditImageFragment) target;
        ImageEditorBinding binding = fragment.getBinding();
        // Both loading views are hidden before the screen closes.
        binding.backgroundLoading.setVisibility(View.GONE);
        binding.progressLoading.setVisibility(View.GONE);
        // The images are handed over before the pop, so the editor has them when it shows again.
        fragment.getEditorViewModel().setImages(fragment.pendingImages);
        fragment.popBackStackIfPossible();
    }
}
