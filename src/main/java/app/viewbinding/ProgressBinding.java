/*
 * Binds one music row: thumbnail, name, duration, a waveform bar, a download button, and a
 * download group with a circular progress indicator and progress text. It can also build itself by
 * inflating the music row layout and finding each child by id. It does no validation, so a row
 * missing an id ends with that field null.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.views.WaveBar;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {
    public final Group grpDownloading;
    public final TextView tvProgress;
    public final AppCompatImageView ivDownload;
    public final AppCompatImageView actionButton;
    public final ImageFilterView thumbnail;
    public final CircularProgressIndicator progressIndicator;
    public final TextView name;
    public final TextView duration;
    public final WaveBar waveBar;
    public final ConstraintLayout root;

    /**
     * The three text views are assigned in order: duration, name, tvProgress. actionButton is the
     * download button (ivDownload).
     */
    public ProgressBinding(ConstraintLayout constraintLayout, TextView textView, Group group,
            AppCompatImageView appCompatImageView, TextView textView2,
            CircularProgressIndicator circularProgressIndicator, ImageFilterView imageFilterView,
            TextView textView3, WaveBar waveBar) {
        this.root = constraintLayout;
        this.duration = textView;
        this.grpDownloading = group;
        this.ivDownload = appCompatImageView;
        // ivDownload and actionButton are one object, so visibility or listener changes through
        // either name affect the same button.
        this.actionButton = appCompatImageView;
        this.name = textView2;
        this.progressIndicator = circularProgressIndicator;
        this.thumbnail = imageFilterView;
        this.tvProgress = textView3;
        this.waveBar = waveBar;
    }

    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.adapter_music, parent, attachToParent);
        // Each findViewById result is cast to its constructor parameter type by inference, so a
        // view of another type at one of these ids fails with ClassCastException.
        return new ProgressBinding((ConstraintLayout) view, view.findViewById(R.id.duration),
                view.findViewById(R.id.grp_downloading), view.findViewById(R.id.iv_download),
                view.findViewById(R.id.name), view.findViewById(R.id.progress_indicator),
                view.findViewById(R.id.thumbnail), view.findViewById(R.id.tv_progress),
                view.findViewById(R.id.wave_bar));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
