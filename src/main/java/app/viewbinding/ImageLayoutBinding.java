/*
 * Binds either of two row layouts under one root type. The constructor chosen fixes kind at 0 or 1
 * and decides which child fills each field, while every field name stays available for both.
 * Callers that read extra must handle kind 0, where it is null.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageLayoutBinding implements ViewBinding {
    public final AppCompatImageView ivType;
    public final View layFlip;
    public final TextView tvFlip;
    public final View viewDivider;
    public final ConstraintLayout root;
    public final int kind;
    /** The studio row (second layout) under the names StudioAdapter reads. */
    public final AppCompatImageView buttonMore;
    public final AppCompatImageView icon;
    public final ImageView extra;
    public final TextView body;
    public final TextView label;

    public ImageLayoutBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView,
            LinearLayout linearLayout, TextView textView, View view) {
        // Layout 0 has one image view and one text view. The image view backs ivType, buttonMore
        // and icon, the text view backs tvFlip, body and label, and the linear layout is layFlip.
        this.kind = 0;
        this.root = constraintLayout;
        this.ivType = appCompatImageView;
        this.layFlip = linearLayout;
        this.tvFlip = textView;
        this.viewDivider = view;
        this.buttonMore = appCompatImageView;
        this.icon = appCompatImageView;
        this.extra = null;
        this.body = textView;
        this.label = textView;
    }

    public ImageLayoutBinding(ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView,
            TextView textView, TextView textView2, ImageFilterView imageFilterView) {
        // Layout 1 splits the text views: textView is tvFlip and label, textView2 is layFlip and
        // body, and the filter view serves as both viewDivider and extra.
        this.kind = 1;
        this.root = constraintLayout;
        this.ivType = appCompatImageView;
        this.tvFlip = textView;
        this.layFlip = textView2;
        this.viewDivider = imageFilterView;
        this.buttonMore = appCompatImageView;
        this.icon = appCompatImageView;
        this.extra = imageFilterView;
        this.body = textView2;
        this.label = textView;
    }

    @Override
    public View getRoot() {
        // Both kinds resolve to root here and in getLayout; kind only records which constructor
        // ran.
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
