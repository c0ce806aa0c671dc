/*
 * Wraps the adapter_wave layout, a FrameLayout root holding one child with id wave. Inflation and
 * binding both end in bind, which fails if that child is missing.
 */
package app.viewbinding;

/** Binding of layout adapter_wave: the views its screen uses. */
public final class AdapterWaveBinding implements androidx.viewbinding.ViewBinding {
    public final android.widget.FrameLayout root;
    public final android.view.View wave;

    public AdapterWaveBinding(android.widget.FrameLayout root, android.view.View wave) {
        this.root = root;
        this.wave = wave;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    public static AdapterWaveBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is never attached during inflation. With attach true the view is added to parent
     * afterwards, which requires a non-null parent.
     */
    public static AdapterWaveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.adapter_wave, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * The root must be a FrameLayout. The wave child is kept as a plain View with no narrower
     * cast, so any view class under that id is accepted.
     */
    public static AdapterWaveBinding bind(android.view.View view) {
        return new AdapterWaveBinding((android.widget.FrameLayout) view,
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.wave));
    }

    /**
     * Turns a missing id into a NullPointerException that carries the id's resource name.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
