package app.adapters;

import android.view.View;

import com.skydoves.balloon.Balloon;

import java.util.Objects;

import app.ui.editor.VideoEditorFragment;
import app.ui.fonts.FontListAdapter;
import callbacks.BalloonClickCallback;

import ads.core.AppInitializer;

// Shared click listener; kind selects which captured pair is used.
public final class StoryOptionClickListener implements View.OnClickListener {
    /**
     * Kind 0 is selected media, kind 1 is a font, kind 2 is the export option in the story
     * balloon, and any other kind is a balloon click callback.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override public final void onClick(View view) {
        switch (kind) {
        case 0: {
SelectedMediaAdapter selectedMediaAdapter = (SelectedMediaAdapter) target;
    SelectedMediaAdapter.ViewHolder holder = (SelectedMediaAdapter.ViewHolder) extra;
        AppInitializer.checkNotNullParameter(selectedMediaAdapter, "this$0");
        AppInitializer.checkNotNullParameter(holder, "$holder");
        selectedMediaAdapter.listener.onSelectedMediaClicked(selectedMediaAdapter.mediaList, holder.h());
        return;
        }
        case 1: {
FontListAdapter fontListAdapter = (FontListAdapter) target;
        FontListAdapter.FontViewHolder holder = (FontListAdapter.FontViewHolder) extra;
        AppInitializer.checkNotNullParameter(fontListAdapter, "this$0");
        AppInitializer.checkNotNullParameter(holder, "$holder");
        fontListAdapter.onFontSelected.invoke(fontListAdapter.fonts, holder.h());
        return;
        }
        case 2: {
Balloon balloon = (Balloon) target;
    VideoEditorFragment videoEditorFragment = (VideoEditorFragment) extra;
        int i = VideoEditorFragment.defaultIndex;
        AppInitializer.checkNotNullParameter(balloon, "$balloon");
        AppInitializer.checkNotNullParameter(videoEditorFragment, "this$0");
        // The balloon is dismissed with a 100 ms delay before the export starts.
        balloon.q(100L);
        videoEditorFragment.exportVideo(0);
        // The string is passed as is to openStoryScreen. It marks which option started the story
        // screen.
        videoEditorFragment.openStoryScreen("story_opt_res_click_normal");
        return;
        }
        default: {
BalloonClickCallback clickCallback = (BalloonClickCallback) target;
        Balloon balloon = (Balloon) extra;
        AppInitializer.checkNotNullParameter(balloon, "this$0");
        // The callback may be null. Even then the balloon's t field is still required to be
        // non-null.
        if (clickCallback != null) {
            AppInitializer.checkNotNullExpressionValue(view, "it");
            clickCallback.onBalloonClicked();
        }
        // This throws a NullPointerException if the balloon's t field is null.
        Objects.requireNonNull(balloon.t);
        return;
        }
        }
    }
    public StoryOptionClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
