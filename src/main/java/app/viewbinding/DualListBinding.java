/*
 * Binds a linear-layout page holding two RecyclerViews, which it exposes under two field-name
 * pairs. It can also build itself by inflating the text-effects page layout.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
    public final RecyclerView mainRecycler;
    public final RecyclerView rvSelectAddTextProDesi;
    public final LinearLayout root;
    /** The art grid (= mainRecycler) and the category row (= rvSelectAddTextProDesi) of the effects page. */
    public final RecyclerView firstList;
    public final RecyclerView secondList;

    public DualListBinding(LinearLayout linearLayout, RecyclerView recyclerView,
            RecyclerView recyclerView2) {
        this.root = linearLayout;
        this.mainRecycler = recyclerView;
        this.rvSelectAddTextProDesi = recyclerView2;
        this.firstList = recyclerView;
        this.secondList = recyclerView2;
    }

    /** Inflates layout fragment_text_effects. */
    public static DualListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // The parent is passed only for layout params. Attaching afterwards with addView keeps
        // view as the inflated page, so the lookups below search the page itself.
        View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.fragment_text_effects, parent, false);
        if (attach) parent.addView(view);
        // The lists are found by the ids firstList and secondList. Nothing here checks the
        // results, so an absent id leaves a null field.
        return new DualListBinding((LinearLayout) view,
                (RecyclerView) view.findViewById(com.alroren.epicreel.storymaker.R.id.firstList),
                (RecyclerView) view.findViewById(com.alroren.epicreel.storymaker.R.id.secondList));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
