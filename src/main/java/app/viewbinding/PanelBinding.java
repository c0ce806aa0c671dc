/*
 * Shares one binding type across three panel layouts. The constructor overload chosen fixes kind
 * at 0, 1 or 2 and decides what actionDivider, actions and detail refer to. Only kind 0 fills
 * background, name and viewSelected; the other kinds leave them null, so readers must know the
 * kind before using those fields.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class PanelBinding implements ViewBinding {
    public final View actionDivider;
    public final View actions;
    public final View detail;
    public final ConstraintLayout root;
    public final int kind;
    /** Layout adapter_crop_ratio (kind 0): the ratio box, its name and the selection mark. */
    public final View background;
    public final TextView name;
    public final View viewSelected;

    public PanelBinding(ConstraintLayout constraintLayout, View view, TextView textView, View view3) {
        // Kind 0 gives each view two names: view is background and actionDivider, textView is name
        // and actions, and view3 is viewSelected and detail.
        this.kind = 0;
        this.background = view;
        this.name = textView;
        this.viewSelected = view3;
        this.root = constraintLayout;
        this.actionDivider = view;
        this.actions = textView;
        this.detail = view3;
    }

    public PanelBinding(ConstraintLayout constraintLayout, ImageFilterView imageFilterView,
            ImageFilterView imageFilterView2, View view) {
        this.kind = 1;
        this.background = null;
        this.name = null;
        this.viewSelected = null;
        this.root = constraintLayout;
        // Kind 1 puts the first filter view in detail, the second in actions, and view in
        // actionDivider.
        this.detail = imageFilterView;
        this.actions = imageFilterView2;
        this.actionDivider = view;
    }

    public PanelBinding(ConstraintLayout constraintLayout,
            AppCompatImageView appCompatImageView, RecyclerView recyclerView,
            RecyclerView recyclerView2) {
        this.kind = 2;
        this.background = null;
        this.name = null;
        this.viewSelected = null;

        this.root = constraintLayout;
        // Kind 2 stores an image view as actionDivider and the two lists as detail and actions, so
        // actions and detail are RecyclerViews only in this kind. Cast them with the kind in mind.
        this.actionDivider = appCompatImageView;
        this.detail = recyclerView;
        this.actions = recyclerView2;
    }

    @Override
    public View getRoot() {
        // All three kinds resolve to the same root, here and in getLayout.
        switch (kind) {
            case 0: {
                return getLayout();
            }
            case 1: {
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
            case 1: {
                return root;
            }
            default: {
                return root;
            }
        }
    }
}
