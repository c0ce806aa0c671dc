/*
 * Wraps one inflated adapter_selected_media slot and finds its thumbnail, selection mark, number,
 * duration and clear button once, for the strip adapter to fill.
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
 * Binding of adapter_selected_media, one slot of the selected-media strip.
 */
public final class SelectedMediaBinding implements ViewBinding {
    public final View root;
    public final ImageView mediaThumb;
    public final View viewSelected;
    public final TextView number;
    public final TextView duration;
    public final View buttonClear;

    /**
     * Lookups are unchecked: a missing id gives a null field. A number or duration view that is
     * not a TextView throws ClassCastException here.
     */
    private SelectedMediaBinding(View root) {
        this.root = root;
        mediaThumb = root.findViewById(R.id.media_thumb);
        viewSelected = root.findViewById(R.id.view_selected);
        number = root.findViewById(R.id.number);
        duration = root.findViewById(R.id.duration);
        buttonClear = root.findViewById(R.id.button_clear);
    }

    public static SelectedMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the inflater returns parent, which then becomes root.
        return new SelectedMediaBinding(inflater.inflate(R.layout.adapter_selected_media, parent, attachToParent));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
