/*
 * Pairs a FrameLayout root with a divider view inside it; both come from the caller, and getRoot
 * returns the frame.
 */
package app.viewbinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class DividerBinding implements ViewBinding {
    public final View divider;
    public final FrameLayout root;

    public DividerBinding(FrameLayout frameLayout, View view) {
        this.root = frameLayout;
        this.divider = view;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
