/*
 * Holds a constraint-layout root with an overlay button view and a title image view, both supplied
 * by the caller already found. getRoot returns the root for ViewBinding.
 */
package app.viewbinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class OverlayBinding implements ViewBinding {
    public final View buttonOverlay;
    public final AppCompatImageView titleImage;
    public final ConstraintLayout root;

    public OverlayBinding(ConstraintLayout constraintLayout, View view,
            AppCompatImageView appCompatImageView) {
        this.root = constraintLayout;
        this.buttonOverlay = view;
        this.titleImage = appCompatImageView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
