/*
 * Pairs a LinearLayout root with one text view, reachable as both tvTitle and title, so code using
 * either name set sees the same view.
 */
package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
    public final TextView tvTitle;
    public final LinearLayout root;
    /** The font name of layout adapter_text_font. */
    public final TextView title;

    public TitleBinding(LinearLayout linearLayout, TextView textView) {
        this.root = linearLayout;
        this.tvTitle = textView;
        this.title = textView;

    }

    @Override
    public View getRoot() {
        return root;
    }
}
