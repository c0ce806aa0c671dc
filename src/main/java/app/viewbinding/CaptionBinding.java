/*
 * Holds a sticker cell's root and four child views, each reachable under two field names, so both
 * naming schemes resolve to the same view objects.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class CaptionBinding implements ViewBinding {
    public final TextView sticker;
    public final View stickerImg;
    public final AppCompatImageView stickerTitle;
    public final View txtSticker;
    public final ConstraintLayout root;
    /** The same views under the names of layout adapter_control_sticker. */
    public final View background;
    public final AppCompatImageView image;
    public final TextView caption;
    public final View footer;

    public CaptionBinding(ConstraintLayout constraintLayout, View view,
            AppCompatImageView appCompatImageView, TextView textView,
            View view2) {
        // view is stickerImg and background, the image view is stickerTitle and image, textView is
        // sticker and caption, and view2 is txtSticker and footer.
        this.root = constraintLayout;
        this.stickerImg = view;
        this.stickerTitle = appCompatImageView;
        this.sticker = textView;
        this.txtSticker = view2;
        this.background = view;
        this.image = appCompatImageView;
        this.caption = textView;
        this.footer = view2;

    }

    @Override
    public View getRoot() {
        return root;
    }
}
