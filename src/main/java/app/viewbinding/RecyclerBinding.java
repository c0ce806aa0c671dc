/*
 * Holds a constraint-layout root with a single RecyclerView known as both rvStickerArColor and
 * list. It can also build itself by inflating the story filter tab layout, with a required-view
 * check.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final RecyclerView rvStickerArColor;
    public final ConstraintLayout root;
    /** The list of layout adapter_tab_sync_story_filter. */
    public final RecyclerView list;

    public RecyclerBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.rvStickerArColor = recyclerView;
        this.list = recyclerView;
    }

    public static RecyclerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The parent only supplies layout params; the caller is left to attach the returned root.
        View inflate = layoutInflater.inflate(R.layout.adapter_tab_sync_story_filter, viewGroup, false);
        RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.recycler_view)
;
        // Unlike a plain lookup, a missing recycler_view fails at once with a NullPointerException
        // naming the resource, instead of leaving list null.
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.recycler_view)));
        }
        return new RecyclerBinding((ConstraintLayout) inflate, recyclerView);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
