/*
 * Binds the story package layout and exposes three of its views twice, so two screens can each use
 * their own field names. bind builds the binding from an inflated root, whether reached from
 * inflate or called directly. Every field is filled by an unchecked findViewById, so an absent id
 * leaves both names for that view null.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * A story package screen ("see all") and the favorites screen: header, story grid, empty state
 * and banner. The favorites screen reads the title, empty state and back button under its own
 * names (textTitle, layoutEmpty, buttonNavigation).
 */
public final class FragmentStoryPackageBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView buttonBack;
    public final TextView name;
    public final TextView buttonCrown;
    public final RecyclerView recyclerView;
    public final View groupEmpty;
    public final TextView buttonAction;
    public final FrameLayout adsContainer;
    /**
     * textTitle, layoutEmpty and buttonNavigation are separate fields, but they hold the same view
     * objects as name, groupEmpty and buttonBack.
     */
    public final TextView textTitle;
    public final View layoutEmpty;
    public final TextView buttonNavigation;

    private FragmentStoryPackageBinding(View root) {
        this.root = (LinearLayout) root;
        this.buttonBack = root.findViewById(R.id.buttonBack);
        this.name = root.findViewById(R.id.name);
        this.buttonCrown = root.findViewById(R.id.buttonCrown);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.groupEmpty = root.findViewById(R.id.groupEmpty);
        this.buttonAction = root.findViewById(R.id.buttonAction);
        this.adsContainer = root.findViewById(R.id.adsContainer);
        // Looked up again with the same ids, so each pair of fields refers to one view. For
        // example, hiding layoutEmpty hides groupEmpty's view, because they are the same object.
        this.textTitle = root.findViewById(R.id.name);
        this.layoutEmpty = root.findViewById(R.id.groupEmpty);
        this.buttonNavigation = root.findViewById(R.id.buttonBack);
    }

    public static FragmentStoryPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching. The next step attaches it when asked, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_story_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStoryPackageBinding bind(View root) {
        return new FragmentStoryPackageBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
