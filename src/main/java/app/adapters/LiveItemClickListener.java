/*
 * Handles row clicks for two selectable adapters, chosen by kind. Kind 0 hands the story list and
 * the row's position to the story adapter's onReorder callback. Any other kind selects a
 * background in the editor view model and then refreshes the row's selection state.
 */
package app.adapters;

import android.view.View;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import app.story.adapter.BackgroundAdapter;
import app.viewmodel.EditorViewModel;
import kotlin.collections.CollectionsKt;
import ui.SelectableAdapter;

import kotlin.jvm.internal.Intrinsics;

// Item click listener for selectable adapters; kind selects the adapter.
public final class LiveItemClickListener implements View.OnClickListener {
    public final int kind;
    public final SelectableAdapter target;
    public final RecyclerView.ViewHolder holder;
    @Override public final void onClick(View it) {
        switch (kind) {
        case 0: {
StoryAdapter storyAdapter = (StoryAdapter) target;
    StoryAdapter.ViewHolder holder = (StoryAdapter.ViewHolder) this.holder;
        Intrinsics.checkNotNullParameter(storyAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        storyAdapter.onReorder.invoke(storyAdapter.storyList, holder.getBindingAdapterPosition());
        return;
        }
        default: {
BackgroundAdapter backgroundAdapter = (BackgroundAdapter) target;
        BackgroundAdapter.BackgroundViewHolder holder = (BackgroundAdapter.BackgroundViewHolder) this.holder;
        Intrinsics.checkNotNullParameter(backgroundAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        ViewModel viewModel = backgroundAdapter.viewModel;
        // Only an EditorViewModel takes the selection; with any other view model the click does
        // nothing. getOrNull yields null for a position outside the list, such as -1 for an
        // unbound holder, so selectBackground can receive null instead of the call throwing.
        if (viewModel instanceof EditorViewModel) {
            ((EditorViewModel) viewModel).selectBackground(CollectionsKt.getOrNull(backgroundAdapter.backgrounds, holder.getBindingAdapterPosition()));
            // Runs after the view model is updated, so the row redraws against the new selection.
            holder.updateSelection();
            return;
        }
        return;
        }
        }
    }
    public LiveItemClickListener(SelectableAdapter target, RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }
}
