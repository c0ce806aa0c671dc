/*
 * Holds a constraint-layout root with an icon image view and a text view, both handed in by the
 * caller already found. getRoot returns the root to satisfy ViewBinding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class IconTitleBinding implements ViewBinding {
    public final AppCompatImageView icon;
    public final TextView text;
    public final ConstraintLayout root;

    public IconTitleBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView,
            TextView textView) {
        this.root = constraintLayout;
        this.icon = appCompatImageView;
        this.text = textView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
