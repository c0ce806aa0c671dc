/*
 * Holds the views of an inflated layout_main_tabs, looked up once in the constructor, so the home
 * screen can set up its tabs and pager without searching the tree. inflate builds the view and
 * hands it to bind, which also serves a view inflated elsewhere.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * The home screen's tab layout (layout_main_type 0): title, studio and crown buttons, category
 * tabs and their pager.
 */
public final class LayoutMainTabsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView textAppName;
    public final TextView buttonStudio;
    public final TextView buttonCrown;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    private LayoutMainTabsBinding(View root) {
        // The cast throws ClassCastException unless the layout's top view is a LinearLayout. The
        // lookups below return null for an id the layout lacks, and nothing checks for it.
        this.root = (LinearLayout) root;
        this.textAppName = root.findViewById(R.id.textAppName);
        this.buttonStudio = root.findViewById(R.id.buttonStudio);
        this.buttonCrown = root.findViewById(R.id.buttonCrown);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
    }

    public static LayoutMainTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_main_tabs, parent, false);
        if (attachToParent) {
            // Adding here, after an inflate with attach false, keeps root as the inflated view
            // rather than parent. A null parent fails at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainTabsBinding bind(View root) {
        return new LayoutMainTabsBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
