/*
 * Binds one home category tab: a FrameLayout root with the story grid, an empty-state group with
 * its text, and an explore button. Creation runs from inflate to bind to the constructor. The
 * constructor's findViewById lookups are unchecked, so missing ids give null fields.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * One category tab of the home screen: the story grid and its empty state.
 */
public final class FragmentTabStoryPackageBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final View groupEmpty;
    public final TextView tvEmpty;
    public final TextView btnExplore;

    private FragmentTabStoryPackageBinding(View root) {
        // Requires the layout's root to be a FrameLayout; otherwise the cast throws
        // ClassCastException.
        this.root = (FrameLayout) root;
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.groupEmpty = root.findViewById(R.id.groupEmpty);
        this.tvEmpty = root.findViewById(R.id.tvEmpty);
        this.btnExplore = root.findViewById(R.id.btnExplore);
    }

    public static FragmentTabStoryPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so root is the tab's own view. The addView below attaches it
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_tab_story_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTabStoryPackageBinding bind(View root) {
        return new FragmentTabStoryPackageBinding(root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
