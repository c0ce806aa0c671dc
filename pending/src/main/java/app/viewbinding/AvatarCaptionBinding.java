package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.ViewBinding;

/**
 * Holds the root, the send image and the caption text.
 */
public final class AvatarCaptionBinding implements ViewBinding {
    public final TextView captiontext;
    public final ImageFilterView ivSend;
    public final ConstraintLayout root;

    public AvatarCaptionBinding(ConstraintLayout constraintLayout, ImageFilterView imageFilterView,
            TextView textView) {
        this.root = constraintLayout;
        this.ivSend = imageFilterView;
        this.captiontext = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
