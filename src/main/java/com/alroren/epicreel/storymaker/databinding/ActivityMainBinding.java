/*
 * Inflates activity_main with no parent and hands back the top frame, which callers use both as
 * the content view through getRoot and as the container screens are put in.
 */
package com.alroren.epicreel.storymaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.alroren.epicreel.storymaker.R;

/**
 * Binding for activity_main: the frame that holds every screen.
 */
public final class ActivityMainBinding implements ViewBinding {
    public final FrameLayout root;
    public final FrameLayout mainContainer;

    private ActivityMainBinding(FrameLayout root) {
        this.root = root;
        // mainContainer and root are the same FrameLayout, so anything added to one is added to
        // the other.
        this.mainContainer = root;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return new ActivityMainBinding((FrameLayout) inflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
