/*
 * Holds a label text, an overlay view and two divider views under a constraint-layout root, with a
 * kind value given by the caller.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    public final View actionDivider;
    public final View actionOverlay;
    public final TextView labelText;
    public final View skipDivider;
    public final ConstraintLayout root;
    public final int kind;

    public LabelBinding(ConstraintLayout constraintLayout, View view, View view2, TextView textView,
            View view3, int kind) {
        this.kind = kind;
        this.root = constraintLayout;
        // The constructor's argument order differs from the field order: view is actionOverlay and
        // view2 is actionDivider.
        this.actionOverlay = view;
        this.actionDivider = view2;
        this.labelText = textView;
        this.skipDivider = view3;
    }

    @Override
    public View getRoot() {
        // Every kind maps to root both here and in getLayout, so the two accessors return the same
        // view; kind changes no lookup.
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
