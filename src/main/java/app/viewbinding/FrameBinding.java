/*
 * Pairs a constraint-layout root with the FrameLayout sideAdsFrame placed inside it. The caller
 * supplies both views, and getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameBinding implements ViewBinding {
    public final FrameLayout sideAdsFrame;
    public final ConstraintLayout root;

    public FrameBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout) {
        this.root = constraintLayout;
        this.sideAdsFrame = frameLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
