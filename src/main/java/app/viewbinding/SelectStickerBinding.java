/*
 * Wraps an existing sticker picker view and finds its done button and two lists inside it once.
 * There is no inflate, so the view must already exist.
 */
package app.viewbinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;

/** The editor's sticker picker panel (selectSticker in fragment_video_editor). */
public final class SelectStickerBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final View buttonDone;
    public final RecyclerView recyclerViewPackName;
    public final RecyclerView recyclerViewPackDetail;

    /**
     * Searches only under view, and leaves a field null when the id is absent there.
     */
    private SelectStickerBinding(View view) {
        root = view;
        buttonDone = view.findViewById(R.id.buttonDone);
        recyclerViewPackName = view.findViewById(R.id.recyclerViewPackName);
        recyclerViewPackDetail = view.findViewById(R.id.recyclerViewPackDetail);
    }

    public static SelectStickerBinding bind(View view) {
        return new SelectStickerBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
