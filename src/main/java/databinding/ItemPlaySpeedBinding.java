/*
 * Wraps one inflated speed-list row and looks up its label and check icon once, so adapter code
 * reads them as fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_play_speed, one row of the playback speed list.
 */
public final class ItemPlaySpeedBinding implements ViewBinding {
    public final View root;
    public final TextView tvPlaySpeed;
    public final ImageView ivCheckBox;

    private ItemPlaySpeedBinding(View root) {
        this.root = root;
        tvPlaySpeed = root.findViewById(R.id.tvPlaySpeed);
        ivCheckBox = root.findViewById(R.id.ivCheckBox);
    }

    public static ItemPlaySpeedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps parent's layout params on the row, then it is added by hand
        // only when asked; parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.item_play_speed, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new ItemPlaySpeedBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
