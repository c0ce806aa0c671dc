/*
 * Inflates balloon_edit_image or binds a view that is already inflated. Both inflate overloads end
 * in bind, which casts the root to LinearLayout and gets buttonEdit and buttonReplace through
 * find. find throws if either button is absent, so a complete binding is the only result bind
 * returns.
 */
package com.alroren.storymaker.databinding;

/** Binding of layout balloon_edit_image: the views its screen uses. */
public final class BalloonEditImageBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View buttonEdit;
    public final android.view.View buttonReplace;

    public BalloonEditImageBinding(android.widget.LinearLayout root, android.view.View buttonEdit, android.view.View buttonReplace) {
        this.root = root;
        this.buttonEdit = buttonEdit;
        this.buttonReplace = buttonReplace;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    public static BalloonEditImageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BalloonEditImageBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // Inflating with attachToRoot false lets the parent supply layout params, and the view is
        // then added only once, below; with a null parent, attach must be false or addView fails.
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.balloon_edit_image, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static BalloonEditImageBinding bind(android.view.View view) {
        return new BalloonEditImageBinding((android.widget.LinearLayout) view,
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonEdit),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonReplace));
    }

    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            // A missing child fails here, at bind time, with its full resource name in the message
            // rather than later at its first use.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
