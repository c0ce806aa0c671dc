/*
 * Handles the secondary option of a studio item's balloon menu. It dismisses the balloon after 100
 * ms, then passes the adapter's current list and the holder's position to the listener's click
 * callback.
 */
package app.adapters;

import android.view.View;

import com.skydoves.balloon.Balloon;

import java.util.List;

import studio.StudioVideo;

import kotlin.jvm.internal.Intrinsics;

// Closes the balloon menu and forwards the item to the studio listener.
public final class BalloonSecondaryClickListener implements View.OnClickListener {
    public final Balloon balloon;
    public final StudioAdapter owner;
    public final StudioAdapter.StudioViewHolder holder;
    @Override public final void onClick(View it) {
        Balloon balloon = this.balloon;
    StudioAdapter studioAdapter = owner;
        StudioAdapter.StudioViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(studioAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        balloon.dismissWithDelay(100L);
        StoryActionListener storyActionListener = studioAdapter.listener;
        // The list is read from getCurrentList at click time, so the position indexes the latest
        // submitted data rather than a stored copy.
        List<StudioVideo> list = studioAdapter.getCurrentList();
        Intrinsics.checkNotNullExpressionValue(list, "currentList");
        // Unlike the primary listener, this one routes to onItemClick, not onItemLongClick.
        storyActionListener.onItemClick(list, holder.getBindingAdapterPosition());
    }
    public BalloonSecondaryClickListener(Balloon balloon, StudioAdapter owner, StudioAdapter.StudioViewHolder holder) {
        this.balloon = balloon;
        this.owner = owner;
        this.holder = holder;
    }
}
