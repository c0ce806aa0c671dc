/*
 * Holds the root ConstraintLayout, a RecyclerView and a title TextView of the play speed dialog,
 * all supplied ready-made to the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for dialog_fragment_play_speed; PlaySpeedDialog looks the views up itself and builds it.
 */
public final class DialogPlaySpeedBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView rvPlayspeed;
    public final TextView tvTitle;

    /**
     * No lookup or null check is done; the fields keep exactly the references passed in.
     */
    public DialogPlaySpeedBinding(ConstraintLayout root, RecyclerView rvPlayspeed, TextView tvTitle) {
        this.root = root;
        this.rvPlayspeed = rvPlayspeed;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
