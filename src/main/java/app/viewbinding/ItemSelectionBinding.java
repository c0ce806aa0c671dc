/*
 * Binds a selectable list item made of an image, a caption and a selection marker, exposed under
 * two name sets. It can also locate those children by id inside an existing view.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

public final class ItemSelectionBinding implements ViewBinding {
    public final ImageView itemImage;
    public final TextView itemText;
    public final View selectedView;
    public final ConstraintLayout root;
    /** The same views under the names that the adjust screen uses. */
    public final ImageView icon;
    public final TextView name;
    public final View viewSelected;

    public ItemSelectionBinding(ConstraintLayout constraintLayout, ImageView imageView,
            TextView textView, View view) {
        this.root = constraintLayout;
        this.itemImage = imageView;
        this.itemText = textView;
        this.selectedView = view;
        this.icon = imageView;
        this.name = textView;
        this.viewSelected = view;
    }

    public static ItemSelectionBinding bind(View view) {
        // missingId holds the id to report: icon at first, then name once the icon is found, then
        // viewSelected after that lookup fails.
        int missingId = R.id.icon;
        ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(
view, R.id.icon);
        if (imageView != null) {
            missingId = com.alroren.epicreel.storymaker.R.id.name;
            TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(
view,
                    com.alroren.epicreel.storymaker.R.id.name);
            if (textView != null) {
                View itemSelectedView = androidx.viewbinding.ViewBindings.findChildViewById(
view,
                        com.alroren.epicreel.storymaker.R.id.viewSelected);
                if (itemSelectedView != null) {
                    // Success needs all three children. The root itself is cast to
                    // ConstraintLayout, so a root of another type fails with ClassCastException.
                    return new ItemSelectionBinding((ConstraintLayout) view, imageView, textView, itemSelectedView);
                }
                missingId = com.alroren.epicreel.storymaker.R.id.viewSelected;
            }
        }
        // Example: with icon and name present but no viewSelected child, missingId ends as the
        // viewSelected id, and the message is the prefix followed by its full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
