/*
 * Inflates balloon_save_options without a parent and looks up its three views by id once, in the
 * constructor. The caller then shows getRoot wherever the balloon is placed and reads the buttons
 * and the gem icon from the fields.
 */
package com.alroren.epicreel.storymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.alroren.epicreel.storymaker.R;

/**
 * Binding for balloon_save_options: the export resolution choice shown over the editor's save
 * button.
 */
public final class BalloonSaveOptionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView buttonNormal;
    public final LinearLayout buttonBestQuality;
    public final AppCompatImageView ivGem;

    private BalloonSaveOptionsBinding(LinearLayout root) {
        this.root = root;
        // The lookups run only here; a field is null if the layout has no view with that id, since
        // nothing checks the result.
        this.buttonNormal = root.findViewById(R.id.buttonNormal);
        this.buttonBestQuality = root.findViewById(R.id.buttonBestQuality);
        this.ivGem = root.findViewById(R.id.ivGem);
    }

    public static BalloonSaveOptionsBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes of the root are not applied until the view is
        // added to some parent.
        return new BalloonSaveOptionsBinding((LinearLayout) inflater.inflate(R.layout.balloon_save_options, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
