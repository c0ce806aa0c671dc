/*
 * Wraps an inflated fragment_media screen and finds its back, album, clear, next, list and
 * selection views once in the constructor. inflate passes attachToParent to the inflater unchanged
 * and wraps whatever view the inflater returns. There is no bind for a view built elsewhere.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_media (the photo pickers). The album name is read as textAlbumName and as
 * tvAlbumName: both are the same view.
 */
public final class MediaFragmentBinding implements ViewBinding {
    public final View root;
    public final FrameLayout adsContainer;
    public final View buttonBack;
    public final View mediaAlbum;
    public final TextView textAlbumName;
    public final TextView tvAlbumName;
    public final View buttonClearAll;
    public final View buttonClearAll2;
    public final View buttonNext;
    public final View buttonNext2;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerViewAlbum;
    public final View layoutSelected;
    public final TextView tvSelectCount;
    public final RecyclerView rvSelected;

    private MediaFragmentBinding(View root) {
        this.root = root;
        adsContainer = root.findViewById(R.id.ads_container);
        buttonBack = root.findViewById(R.id.button_back);
        mediaAlbum = root.findViewById(R.id.media_album);
        textAlbumName = root.findViewById(R.id.text_album_name);
        // tvAlbumName reuses the result of the earlier lookup instead of searching again, so both
        // fields always hold the same reference, null included.
        tvAlbumName = textAlbumName;
        buttonClearAll = root.findViewById(R.id.button_clear_all);
        // Each paired button has its own id, so each pair holds two distinct views. A layout with
        // only one of the two ids leaves the other field null.
        buttonClearAll2 = root.findViewById(R.id.button_clear_all_2);
        buttonNext = root.findViewById(R.id.button_next);
        buttonNext2 = root.findViewById(R.id.button_next_2);
        recyclerView = root.findViewById(R.id.recycler_view);
        recyclerViewAlbum = root.findViewById(R.id.recycler_view_album);
        layoutSelected = root.findViewById(R.id.layout_selected);
        tvSelectCount = root.findViewById(R.id.tv_select_count);
        rvSelected = root.findViewById(R.id.rv_selected);
    }

    public static MediaFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true the inflater returns parent, not the screen's top view. In
        // that case root and every lookup refer to parent.
        return new MediaFragmentBinding(inflater.inflate(R.layout.fragment_media, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
