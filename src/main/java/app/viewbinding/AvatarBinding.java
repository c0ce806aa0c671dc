/*
 * Binds one row's five child views plus its root, and exposes each child under two names, so code
 * written for either name set reads the same objects. Nothing is looked up here; the caller passes
 * in views it has already found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class AvatarBinding implements ViewBinding {
    public final AppCompatImageView backTitle;
    public final ImageFilterView ivTitle;
    public final TextView ivWeather;
    public final View mainWeatherLayout;
    public final TextView tvTitle;
    public final ConstraintLayout root;
    /** The same views under the names of layout adapter_editor_edit. */
    public final TextView duration;
    public final AppCompatImageView iconEdit;
    public final ImageFilterView mediaThumb;
    public final TextView number;
    public final View viewSelected;

    public AvatarBinding(ConstraintLayout constraintLayout, TextView textView,
            AppCompatImageView appCompatImageView, ImageFilterView imageFilterView,
            TextView textView2, View view) {
        // Each constructor argument fills one field of each name set: textView is tvTitle and
        // duration, the image view is backTitle and iconEdit, the filter view is ivTitle and
        // mediaThumb, textView2 is ivWeather and number, and view is mainWeatherLayout and
        // viewSelected.
        this.root = constraintLayout;
        this.tvTitle = textView;
        this.backTitle = appCompatImageView;
        this.ivTitle = imageFilterView;
        this.ivWeather = textView2;
        this.mainWeatherLayout = view;
        this.duration = textView;
        this.iconEdit = appCompatImageView;
        this.mediaThumb = imageFilterView;
        this.number = textView2;
        this.viewSelected = view;

    }

    @Override
    public View getRoot() {
        return root;
    }
}
