/*
 * Binds the privacy policy and terms page, so a screen can reach its title, web view, progress bar
 * and back button. inflate inflates without attaching, attaches if asked, and hands the root to
 * bind; bind also accepts a view inflated elsewhere. Lookups use unchecked findViewById, so a
 * missing id gives a null field.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;


import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * The privacy policy / terms page: title, back and the web view with its progress bar.
 */
public final class FragmentPrivacyTermsBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final WebView webView;
    public final ProgressBar progressBar;
    public final TextView btnBack;

    private FragmentPrivacyTermsBinding(View root) {
        // This cast means the layout's root must be a LinearLayout; otherwise it throws
        // ClassCastException.
        this.root = (LinearLayout) root;
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.webView = root.findViewById(R.id.webView);
        this.progressBar = root.findViewById(R.id.progressBar);
        this.btnBack = root.findViewById(R.id.btnBack);
    }

    public static FragmentPrivacyTermsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_privacy_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPrivacyTermsBinding bind(View root) {
        return new FragmentPrivacyTermsBinding(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
