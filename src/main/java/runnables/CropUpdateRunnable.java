package runnables;

import com.isseiaoki.simplecropview.CropImageView;

import app.models.CropRatio;
import app.ui.editor.EditImageFragment;

/**
 * Runnables posted to a view, by kind: 4 = the image editor's chosen crop ratio reaches its crop
 * view: "x:y" gives a frame of that ratio, any other ratio (the custom one) a free frame.
 */
public final class CropUpdateRunnable implements Runnable {
    private final Object arg;
    private final Object target;
    private final int kind;

    public CropUpdateRunnable(Object arg, Object target, int kind) {
        this.arg = arg;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 4 is handled; any other kind throws when run.
        if (kind != 4) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // "16:9" splits into two parts and gives a fixed ratio; a ratio without exactly one colon
        // gives a free frame.
        String[] ratio = ((CropRatio) arg).getRatio().split(":");
        CropImageView cropImageView = ((EditImageFragment) target).getBinding().cropImageView;
        if (ratio.length == 2) {
            // A side that is not a number throws NumberFormatException.
            cropImageView.setCustomRatio(Integer.parseInt(ratio[0]), Integer.parseInt(ratio[1]));
        } else {
            cropImageView.setCropMode(CropImageView.CropMode.FREE);
        }
    }
}
