/*
 * Dispatches a click by kind. Kind 1 sends the font list and the row's position to onFontSelected.
 * Kind 2 closes the story balloon, starts a video export and opens the story screen. All other
 * kinds, 0 included, do nothing.
 */
package app.adapters;

import android.view.View;

import com.skydoves.balloon.Balloon;

import app.ui.editor.VideoEditorFragment;
import app.ui.fonts.FontListAdapter;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; kind selects which captured pair is used.
public final class StoryOptionClickListener implements View.OnClickListener {
    /**
     * Kind 1 is a font and kind 2 is the export option in the story balloon.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override public final void onClick(View view) {
        switch (kind) {
        case 1: {
FontListAdapter fontListAdapter = (FontListAdapter) target;
        FontListAdapter.FontViewHolder holder = (FontListAdapter.FontViewHolder) extra;
        Intrinsics.checkNotNullParameter(fontListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        fontListAdapter.onFontSelected.invoke(fontListAdapter.fonts, holder.getBindingAdapterPosition());
        return;
        }
        case 2: {
Balloon balloon = (Balloon) target;
    VideoEditorFragment videoEditorFragment = (VideoEditorFragment) extra;
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Intrinsics.checkNotNullParameter(videoEditorFragment, "this$0");
        // The balloon closes after a 100 ms delay, while the export request and the screen opening
        // run right away in that order.
        balloon.dismissWithDelay(100L);
        videoEditorFragment.exportVideo(0);
        videoEditorFragment.openStoryScreen("story_opt_res_click_normal");
        return;
        }
        // Kinds without a case return without touching target or extra.
        default:
        return;
        }
    }
    public StoryOptionClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
