/*
 * Binds the photo preview layout: a LinearLayout root, back button, image, progress bar and banner
 * container. Both inflate methods end in bind, which accepts any already inflated view of this
 * layout and looks up the children with findViewById. No lookup is checked, so an absent id leaves
 * its field null.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * The full-screen photo preview: back, the image with its progress bar and the banner
 * container.
 */
public final class FragmentSeeImageBinding implements ViewBinding {
    public final LinearLayout root;
    public final FrameLayout adsContainer;
    public final ImageView image;
    public final ProgressBar progressBar;
    public final TextView btnBack;

    private FragmentSeeImageBinding(View root) {
        // The root is cast, so a root of any other type throws ClassCastException.
        this.root = (LinearLayout) root;
        this.adsContainer = root.findViewById(R.id.adsContainer);
        this.image = root.findViewById(R.id.image);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.btnBack = root.findViewById(R.id.btnBack);
    }

    public static FragmentSeeImageBinding inflate(LayoutInflater inflater) {
        // No parent and no attaching. The root gets no layout params from a parent, and the caller
        // adds it where needed.
        return inflate(inflater, null, false);
    }

    public static FragmentSeeImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the layout's own view; the addView below then
        // attaches it.
        View root = inflater.inflate(R.layout.fragment_see_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSeeImageBinding bind(View root) {
        return new FragmentSeeImageBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
