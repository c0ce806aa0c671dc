/*
 * Pairs a constraint-layout root with the RecyclerView rvBeldeVo it contains. The caller supplies
 * both views, and getRoot returns the root.
 */
package app.viewbinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class BeldeVoBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView rvBeldeVo;

    public BeldeVoBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.root = constraintLayout;
        this.rvBeldeVo = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
