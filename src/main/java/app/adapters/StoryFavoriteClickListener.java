/*
 * Handles two unrelated clicks, chosen by kind. Kind 0 forwards a sticker pack title row to its
 * adapter's callback. Any other kind toggles a story's favorite state. It flips the favorite
 * button, then records or removes the story in the PREF_FAV_STORY preferences. Next it logs the
 * entry count and bumps the view model's favoriteVersion, so collectors of that flow see a new
 * value. Last, it shows a matching toast.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.models.Story;

import java.util.HashMap;
import java.util.Map;

import app.favorites.StoryPageFragment;
import app.viewbinding.FragmentStoryPageBinding;
import utils.ToastUtils;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; the default kind toggles a story as favorite.
public final class StoryFavoriteClickListener implements View.OnClickListener {
    /**
     * Kind 0 is a sticker pack title item. Any other kind expects a StoryPageFragment and a
     * Story.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                StickerPackTitleAdapter titleAdapter = (StickerPackTitleAdapter) target;
                StickerPackTitleAdapter.ViewHolder holder = (StickerPackTitleAdapter.ViewHolder) extra;
                Intrinsics.checkNotNullParameter(titleAdapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The title callback may be unset, and in that case the click does nothing.
                if (titleAdapter.onChanged != null) {
                    titleAdapter.onChanged.invoke(titleAdapter.dataList, holder.getBindingAdapterPosition());
                }
                return;
            }
            default: {
                StoryPageFragment pageFragment = (StoryPageFragment) target;
                Story story = (Story) extra;
                Intrinsics.checkNotNullParameter(pageFragment, "this$0");
                Intrinsics.checkNotNullParameter(story, "$story");
                // The new state is the negation of the clicked view's selection; it is applied to
                // the binding's favorite button, not to the view argument.
                boolean selected = !view.isSelected();
                ((FragmentStoryPageBinding) pageFragment.getBinding()).buttonFavorite.setSelected(selected);
                Context context = pageFragment.requireContext();
                // The story's asset JSON path is the preference key, so stories sharing a path
                // share one favorite entry.
                String keyPref = story.getAssetJsonPath();
                Intrinsics.checkNotNullParameter(keyPref, "keyPref");
                // A favorite stores the current epoch milliseconds as its value, and unfavoriting
                // removes the key, so only favorites have entries.
                if (selected) {
                    context.getSharedPreferences("PREF_FAV_STORY", 0).edit().putLong(keyPref, System.currentTimeMillis())
                            .apply();
                } else {
                    context.getSharedPreferences("PREF_FAV_STORY", 0).edit().remove(keyPref).apply();
                }
                StringBuilder builder = new StringBuilder("dww2 updateFav ");
                Map all = context.getSharedPreferences("PREF_FAV_STORY", 0).getAll();
                Map map;
                // The map is counted only when getAll returns a HashMap; any other map type logs a
                // size of 0.
                if (all instanceof HashMap) {
                    map = (HashMap) all;
                } else {
                    map = null;
                }
                app.utils.DebugLog.d(builder.append((map == null ? new HashMap() : map).size()).append(' ')
                        .toString());
                // The counter changes on every toggle, for example from 4 to 5, even when the same
                // story is favorited again.
                MutableStateFlow<Integer> favoriteVersion = pageFragment.getViewModel().favoriteVersion;
                Object value;
                // Retries until the counter is bumped by one.
                while (!favoriteVersion.compareAndSet((Integer) (value = favoriteVersion.getValue()), ((Number) value).intValue() + 1)) {}
                // The toast follows the new state, not the old one.
                if (selected) {
                    ToastUtils.show(pageFragment.getContext(), R.string.added_to_favorite);
                } else {
                    ToastUtils.show(pageFragment.getContext(), R.string.removed_from_favorite);
                }
                return;
            }
        }
    }

    public StoryFavoriteClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
