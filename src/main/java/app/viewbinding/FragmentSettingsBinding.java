/*
 * Binds the settings screen's six text-view buttons under a LinearLayout root. inflate inflates
 * without attaching, attaches on request and calls bind; bind also accepts an existing view. Each
 * button comes from an unchecked findViewById, so a layout missing an id yields a null field
 * rather than an error.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * The settings screen: back and crown buttons, privacy, terms, share app and feedback.
 */
public final class FragmentSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView buttonBack;
    public final TextView buttonCrown;
    public final TextView buttonPrivacy;
    public final TextView buttonTerms;
    public final TextView buttonShare;
    public final TextView buttonFeedback;

    private FragmentSettingsBinding(View root) {
        // Requires fragment_settings' root to be a LinearLayout; any other type makes the cast
        // throw ClassCastException.
        this.root = (LinearLayout) root;
        this.buttonBack = root.findViewById(R.id.buttonBack);
        this.buttonCrown = root.findViewById(R.id.buttonCrown);
        this.buttonPrivacy = root.findViewById(R.id.buttonPrivacy);
        this.buttonTerms = root.findViewById(R.id.buttonTerms);
        this.buttonShare = root.findViewById(R.id.buttonShare);
        this.buttonFeedback = root.findViewById(R.id.buttonFeedback);
    }

    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below, so the returned root is the settings layout
        // itself. A null parent with attachToParent true throws there.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSettingsBinding bind(View root) {
        return new FragmentSettingsBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
