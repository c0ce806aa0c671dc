/*
 * Holds the views of an inflated layout_main_list so callers reach them as fields instead of
 * searching the tree. inflate creates the view, adds it to parent only on request, then calls
 * bind, which runs the constructor. bind alone serves a view inflated elsewhere.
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
 * The home screen's list layout (any other layout_main_type): title, favorite, studio and crown
 * buttons, and the list of story packages.
 */
public final class LayoutMainListBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView textAppName;
    public final TextView buttonFavorite;
    public final TextView buttonStudio;
    public final TextView buttonCrown;
    public final RecyclerView recyclerView;

    /**
     * Lookups are unchecked: a field is null when the layout has no such id, and a view of another
     * type throws ClassCastException here.
     */
    private LayoutMainListBinding(View root) {
        this.root = (LinearLayout) root;
        this.textAppName = root.findViewById(R.id.textAppName);
        this.buttonFavorite = root.findViewById(R.id.buttonFavorite);
        this.buttonStudio = root.findViewById(R.id.buttonStudio);
        this.buttonCrown = root.findViewById(R.id.buttonCrown);
        this.recyclerView = root.findViewById(R.id.recyclerView);
    }

    public static LayoutMainListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets parent supply the layout params. attachToParent
        // true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_main_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutMainListBinding bind(View root) {
        return new LayoutMainListBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
