/*
 * Wraps one inflated adapter_media tile and finds its thumbnail, time, selection and zoom views
 * once, for the grid adapter to fill.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of adapter_media, one tile of the media grid.
 */
public final class MediaBinding implements ViewBinding {
    public final View root;
    public final ImageView mediaThumb;
    public final View mediaTime;
    public final View viewSelected;
    public final TextView textNumberSelected;
    public final View buttonZoom;

    /**
     * A missing id leaves its field null. A thumb or count view of another type throws
     * ClassCastException.
     */
    private MediaBinding(View root) {
        this.root = root;
        mediaThumb = root.findViewById(R.id.media_thumb);
        mediaTime = root.findViewById(R.id.media_time);
        viewSelected = root.findViewById(R.id.view_selected);
        textNumberSelected = root.findViewById(R.id.text_number_selected);
        buttonZoom = root.findViewById(R.id.button_zoom);
    }

    public static MediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater, which returns parent itself when the flag
        // is true. That returned view becomes root, and the lookups then search all of parent.
        return new MediaBinding(inflater.inflate(R.layout.adapter_media, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
