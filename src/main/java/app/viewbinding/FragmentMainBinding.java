/*
 * Ties the home screen's root to its banner container and to two nested bindings built from
 * included layouts. The constructor finds each part by id and passes the two included views on to
 * the nested classes' bind methods. Nothing is checked for null here, so a missing adsContainer
 * leaves that field null.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * The home screen: the tab layout (layoutVertical), the package list layout (layoutHorizontal),
 * of which MainFragment shows one, and the banner container.
 */
public final class FragmentMainBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout adsContainer;
    public final LayoutMainTabsBinding layoutVertical;
    public final LayoutMainListBinding layoutHorizontal;

    private FragmentMainBinding(View root) {
        // The cast means fragment_main's root must be a LinearLayout; any other type throws
        // ClassCastException.
        this.root = (LinearLayout) root;
        this.adsContainer = root.findViewById(R.id.adsContainer);
        this.layoutVertical = LayoutMainTabsBinding.bind(root.findViewById(R.id.layoutVertical));
        this.layoutHorizontal = LayoutMainListBinding.bind(root.findViewById(R.id.layoutHorizontal));
    }

    public static FragmentMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the addView below decides whether it is attached. A null
        // parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.fragment_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentMainBinding bind(View root) {
        return new FragmentMainBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
