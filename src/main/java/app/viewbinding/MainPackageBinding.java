/*
 * Holds the views of one inflated item_main_package row, found once in the constructor, so the row
 * can be filled without searching the tree again. inflate builds the row, adds it to parent only
 * on request and returns bind's result.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * One story package row of the home list: name, story count, "see all" and the strip of its
 * stories.
 */
public final class MainPackageBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView name;
    public final TextView textCount;
    public final TextView textAll;
    public final RecyclerView recyclerView;

    /**
     * Each id is searched only within this row, so repeated rows never pick up each other's views.
     * An id the layout lacks leaves its field null.
     */
    private MainPackageBinding(View root) {
        this.root = (LinearLayout) root;
        this.name = root.findViewById(R.id.name);
        this.textCount = root.findViewById(R.id.textCount);
        this.textAll = root.findViewById(R.id.textAll);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static MainPackageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_main_package, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MainPackageBinding bind(View root) {
        return new MainPackageBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
