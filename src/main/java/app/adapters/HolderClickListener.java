/*
 * Forwards a category row click to the adapter's onCategorySelected callback, passing the category
 * list and the holder's position at click time. The kind is stored, but the switch has only a
 * default branch, so it never changes the outcome.
 */
package app.adapters;

import android.view.View;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fonts.CategoryAdapter;
import ui.SelectableAdapter;

import kotlin.jvm.internal.Intrinsics;

// Item click listener for selectable adapters; kind selects the adapter.
public final class HolderClickListener implements View.OnClickListener {
    /**
     * Every kind expects a CategoryAdapter with its ViewHolder.
     */
    public final int kind;
    /**
     * Typed as SelectableAdapter but cast to CategoryAdapter on click, so any other adapter type
     * throws ClassCastException.
     */
    public final SelectableAdapter target;
    public final RecyclerView.ViewHolder holder;
    @Override public final void onClick(View it) {
        switch (kind) {
        default: {
CategoryAdapter categoryAdapter = (CategoryAdapter) target;
        CategoryAdapter.ViewHolder holder = (CategoryAdapter.ViewHolder) this.holder;
        Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        categoryAdapter.onCategorySelected.invoke((List) categoryAdapter.categories, holder.getBindingAdapterPosition());
        return;
        }
        }
    }
    public HolderClickListener(SelectableAdapter target, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }
}
