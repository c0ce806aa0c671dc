package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewBinding;

/**
 * Holds the two lists under a LinearLayout root.
 */
public final class DualListBinding implements ViewBinding {
    public final RecyclerView mainRecycler;
    public final RecyclerView rvSelectAddTextProDesi;
    public final LinearLayout root;

    public DualListBinding(LinearLayout linearLayout, RecyclerView recyclerView,
            RecyclerView recyclerView2) {
        this.root = linearLayout;
        this.mainRecycler = recyclerView;
        this.rvSelectAddTextProDesi = recyclerView2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
