/*
 * Routes a row click by kind to one of two adapters' callbacks, each time passing the adapter's
 * list and the holder's position read at click time. Kind 0 sends a studio item to the listener's
 * onItemMore; every other kind sends a control item to onControlSelected.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.story.adapter.ControlAdapter;
import studio.StudioVideo;

import kotlin.jvm.internal.Intrinsics;

// Item click listener for list adapters; kind selects the adapter.
public final class ListItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter target;
    public final RecyclerView.ViewHolder extra;
    @Override public final void onClick(View it) {
        switch (kind) {
        case 0: {
StudioAdapter studioAdapter = (StudioAdapter) target;
    StudioAdapter.StudioViewHolder holder = (StudioAdapter.StudioViewHolder) extra;
        Intrinsics.checkNotNullParameter(studioAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        StoryActionListener storyActionListener = studioAdapter.listener;
        List<StudioVideo> list = studioAdapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "currentList");
        // Uses the adapter's current submitted list, so the position indexes the data the row
        // shows.
        storyActionListener.onItemMore(list, holder.getBindingAdapterPosition());
        return;
        }
        default: {
ControlAdapter controlAdapter = (ControlAdapter) target;
        ControlAdapter.ControlViewHolder holder = (ControlAdapter.ControlViewHolder) extra;
        Intrinsics.checkNotNullParameter(controlAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // Any kind but 0 lands here, so target must be a ControlAdapter and extra its
        // ControlViewHolder.
        controlAdapter.onControlSelected.invoke(controlAdapter.controlList, holder.getBindingAdapterPosition());
        return;
        }
        }
    }
    public ListItemClickListener(RecyclerView.Adapter target, RecyclerView.ViewHolder extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
