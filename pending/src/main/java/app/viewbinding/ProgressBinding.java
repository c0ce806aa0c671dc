package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alroren.storymaker.views.WaveBar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import binding.ViewBinding;

/**
 * Constructor arguments are in a different order from the fields, so a mix-up between the TextView
 * arguments goes undetected.
 */
public final class ProgressBinding implements ViewBinding {
    public final Group appGroup;
    public final TextView ivSub;
    public final AppCompatImageView ivType;
    public final ImageFilterView progImgSlide;
    public final CircularProgressIndicator progress;
    public final TextView progressLabel;
    public final TextView progressText;
    public final WaveBar progressbarSlider;
    public final ConstraintLayout root;

    /**
     * The three text views are assigned in order: progressText, progressLabel, ivSub.
     */
    public ProgressBinding(ConstraintLayout constraintLayout, TextView textView, Group group,
            AppCompatImageView appCompatImageView, TextView textView2,
            CircularProgressIndicator circularProgressIndicator, ImageFilterView imageFilterView,
            TextView textView3, WaveBar waveBar) {
        this.root = constraintLayout;
        this.progressText = textView;
        this.appGroup = group;
        this.ivType = appCompatImageView;
        this.progressLabel = textView2;
        this.progress = circularProgressIndicator;
        this.progImgSlide = imageFilterView;
        this.ivSub = textView3;
        this.progressbarSlider = waveBar;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
