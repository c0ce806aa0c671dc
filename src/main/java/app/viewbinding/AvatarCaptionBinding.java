/*
 * Builds the binding for one story cell, either from views the caller supplies or by inflating the
 * cell layout and finding its thumbnail and badge by id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root, the story thumbnail and the "new" badge of one story cell (adapter_story).
 */
public final class AvatarCaptionBinding implements ViewBinding {
    public final TextView textNew;
    public final ImageFilterView storyThumb;
    public final ConstraintLayout root;

    public AvatarCaptionBinding(ConstraintLayout constraintLayout, ImageFilterView imageFilterView,
            TextView textView) {
        this.root = constraintLayout;
        this.storyThumb = imageFilterView;
        this.textNew = textView;
    }

    public static AvatarCaptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching gives the row its layout params and keeps the
        // returned view as the row itself, so the lookups below search the row. Attaching is then
        // done by hand when asked.
        View root = inflater.inflate(R.layout.adapter_story, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Neither lookup is checked, so an absent id leaves that field null.
        return new AvatarCaptionBinding((ConstraintLayout) root, root.findViewById(R.id.storyThumb),
                root.findViewById(R.id.textNew));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
