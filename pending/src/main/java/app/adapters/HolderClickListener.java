package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.fonts.CategoryAdapter;
import ui.SelectableAdapter;

import ads.core.AppInitializer;

// Item click listener for selectable adapters; kind selects the adapter.
public final class HolderClickListener implements View.OnClickListener {
    /**
     * For kind 0, target must be a MediaAdapter with a MediaViewHolder. Every other kind expects a
     * CategoryAdapter with its ViewHolder.
     */
    public final int kind;
    public final SelectableAdapter target;
    public final RecyclerView.ViewHolder holder;
    @Override public final void onClick(View it) {
        switch (kind) {
        case 0: {
MediaAdapter mediaAdapter = (MediaAdapter) target;
    MediaAdapter.MediaViewHolder holder = (MediaAdapter.MediaViewHolder) this.holder;
        AppInitializer.checkNotNullParameter(mediaAdapter, "this$0");
        AppInitializer.checkNotNullParameter(holder, "$holder");
        // This is the media item's action button. A plain item click goes through onMediaClicked
        // instead.
        mediaAdapter.listener.onMediaActionClicked(mediaAdapter.mediaList, holder.h());
        return;
        }
        default: {
CategoryAdapter categoryAdapter = (CategoryAdapter) target;
        CategoryAdapter.ViewHolder holder = (CategoryAdapter.ViewHolder) this.holder;
        AppInitializer.checkNotNullParameter(categoryAdapter, "this$0");
        AppInitializer.checkNotNullParameter(holder, "$holder");
        // The position comes from the holder when the click happens, not from when the item was
        // bound.
        categoryAdapter.onCategorySelected.invoke(categoryAdapter.categories, holder.h());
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
