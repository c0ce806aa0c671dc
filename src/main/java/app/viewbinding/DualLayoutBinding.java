/*
 * Holds an icon, a title, an overlay text and a badge view under one constraint-layout root,
 * tagged with a kind value by the caller.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class DualLayoutBinding implements ViewBinding {
    public final AppCompatImageView icon;
    public final TextView title;
    public final TextView overlay;
    public final View badge;
    public final ConstraintLayout root;
    public final int kind;

    public DualLayoutBinding(ConstraintLayout constraintLayout, AppCompatImageView icon,
            TextView title, TextView overlay, View badge, int kind) {
        this.kind = kind;
        this.root = constraintLayout;
        this.icon = icon;
        this.title = title;
        this.overlay = overlay;
        this.badge = badge;
    }

    @Override
    public View getRoot() {
        // kind is only switched on and is never mapped to a different view. Both branches here and
        // in getLayout return root, so getRoot and getLayout give the same object for any kind.
        switch (kind) {
            case 0: {
                return getLayout();
            }
            default: {
                return getLayout();
            }
        }
    }

    public final ConstraintLayout getLayout() {
        switch (kind) {
            case 0: {
                return root;
            }
            default: {
                return root;
            }
        }
    }
}
