/*
 * Binds the studio screen: header buttons, the video list, its no-media state and the banner
 * container. inflate inflates without attaching, attaches when asked and calls bind; bind can also
 * wrap a view inflated elsewhere. The constructor finds each part with findViewById, so a missing
 * id leaves a null field instead of failing.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * My Studio: header buttons, the video list, its empty state and the banner container.
 */
public final class FragmentStudioBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FrameLayout adsContainer;
    public final TextView btnBack;
    public final TextView btnSetting;
    public final TextView btnExplore;
    public final RecyclerView recyclerView;
    /**
     * A ConstraintLayout Group applies its visibility to all the views it references. One call can
     * therefore show or hide the whole empty state.
     */
    public final Group groupNoMedia;

    private FragmentStudioBinding(View root) {
        // The root must be a ConstraintLayout or the cast throws ClassCastException.
        this.root = (ConstraintLayout) root;
        this.adsContainer = root.findViewById(R.id.adsContainer);
        this.btnBack = root.findViewById(R.id.btnBack);
        this.btnSetting = root.findViewById(R.id.btnSetting);
        this.btnExplore = root.findViewById(R.id.btnExplore);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.groupNoMedia = root.findViewById(R.id.groupNoMedia);
    }

    public static FragmentStudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching; the addView below attaches it and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_studio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStudioBinding bind(View root) {
        return new FragmentStudioBinding(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
