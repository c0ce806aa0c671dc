/*
 * Binds layout_rate_1 to its two buttons and fails fast when either one is missing. The
 * one-argument inflate calls the three-argument form with null and false. That form inflates, adds
 * the view to parent on request and passes it to bind. bind looks up each button through find and
 * hands all three views to the constructor.
 */
package app.viewbinding;

/** Binding of layout layout_rate_1: the views its screen uses. */
public final class LayoutRate1Binding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View buttonNoThanks;
    public final android.view.View buttonYes;

    public LayoutRate1Binding(android.widget.LinearLayout root, android.view.View buttonNoThanks, android.view.View buttonYes) {
        this.root = root;
        this.buttonNoThanks = buttonNoThanks;
        this.buttonYes = buttonYes;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    public static LayoutRate1Binding inflate(android.view.LayoutInflater inflater) {
        // With no parent, the inflater drops the layout params of the layout's top element and
        // does not attach the view.
        return inflate(inflater, null, false);
    }

    public static LayoutRate1Binding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.layout_rate_1, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static LayoutRate1Binding bind(android.view.View view) {
        return new LayoutRate1Binding((android.widget.LinearLayout) view,
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonNoThanks),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonYes));
    }

    /**
     * Unlike a bare findViewById, a missing id throws NullPointerException carrying the id's
     * resource name, so a layout mismatch shows at bind time.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
