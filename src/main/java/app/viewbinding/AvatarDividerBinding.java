/*
 * Holds a constraint-layout root with an image filter view, ivSend, and a plain divider view, all
 * passed in by the caller. getRoot hands back the root for the ViewBinding contract.
 */
package app.viewbinding;

import android.view.View;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class AvatarDividerBinding implements ViewBinding {
    public final View divider;
    public final ImageFilterView ivSend;
    public final ConstraintLayout root;

    public AvatarDividerBinding(ConstraintLayout constraintLayout, ImageFilterView imageFilterView,
            View view) {
        this.root = constraintLayout;
        this.ivSend = imageFilterView;
        this.divider = view;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
