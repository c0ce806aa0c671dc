/*
 * Binds the adapter_view_control layout, a LinearLayout root with an icon ImageView and a name
 * TextView, and exposes them as final fields. Both inflate overloads funnel into bind, which
 * resolves the two children by id and fails if either is missing.
 */
package app.viewbinding;

/** Binding of layout adapter_view_control: the views its screen uses. */
public final class AdapterViewControlBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.widget.ImageView controlIcon;
    public final android.widget.TextView controlName;

    public AdapterViewControlBinding(android.widget.LinearLayout root, android.widget.ImageView controlIcon, android.widget.TextView controlName) {
        this.root = root;
        this.controlIcon = controlIcon;
        this.controlName = controlName;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    /**
     * Convenience form with no parent and no attaching. Without a parent, the root's own layout
     * attributes are not turned into layout parameters.
     */
    public static AdapterViewControlBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdapterViewControlBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.adapter_view_control, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * Throws ClassCastException unless the view is a LinearLayout, and NullPointerException from
     * find if either child id is missing.
     */
    public static AdapterViewControlBinding bind(android.view.View view) {
        return new AdapterViewControlBinding((android.widget.LinearLayout) view,
                (android.widget.ImageView) find(view, com.alroren.epicreel.storymaker.R.id.controlIcon),
                (android.widget.TextView) find(view, com.alroren.epicreel.storymaker.R.id.controlName));
    }

    /**
     * A missing id is reported by its resource name instead of being returned as null, which keeps
     * both child fields non-null.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
