/*
 * Binds fragment_editor_scale, a LinearLayout root with three button views whose ids are
 * buttonScaleCenterCrop, buttonScaleDefault and buttonScaleFitXY. The inflate overloads create the
 * tree and hand it to bind, which requires all three.
 */
package app.viewbinding;

/** Binding of layout fragment_editor_scale: the views its screen uses. */
public final class EditorScaleBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.LinearLayout root;
    public final android.view.View buttonScaleCenterCrop;
    public final android.view.View buttonScaleDefault;
    public final android.view.View buttonScaleFitXY;

    /**
     * All three buttons share the type View, so the compiler cannot catch a swapped argument; bind
     * passes them in the declared order.
     */
    public EditorScaleBinding(android.widget.LinearLayout root, android.view.View buttonScaleCenterCrop, android.view.View buttonScaleDefault, android.view.View buttonScaleFitXY) {
        this.root = root;
        this.buttonScaleCenterCrop = buttonScaleCenterCrop;
        this.buttonScaleDefault = buttonScaleDefault;
        this.buttonScaleFitXY = buttonScaleFitXY;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and attach false.
     */
    public static EditorScaleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the result is the layout root. The optional addView needs a
     * non-null parent when attach is true.
     */
    public static EditorScaleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.fragment_editor_scale, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * Throws ClassCastException unless the root is a LinearLayout. The three children need no
     * particular class, since they are kept as View.
     */
    public static EditorScaleBinding bind(android.view.View view) {
        return new EditorScaleBinding((android.widget.LinearLayout) view,
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonScaleCenterCrop),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonScaleDefault),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonScaleFitXY));
    }

    /**
     * Reports a missing id by resource name instead of returning null.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
