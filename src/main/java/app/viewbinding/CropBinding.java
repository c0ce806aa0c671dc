/*
 * Binds fragment_crop: a ConstraintLayout root, a RecyclerView, and two button views with ids
 * buttonMirror and buttonRotate. Views come either from inflating the layout or from an existing
 * root passed to bind. In both cases every child is required.
 */
package app.viewbinding;

/** Binding of layout fragment_crop: the views its screen uses. */
public final class CropBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.view.View buttonMirror;
    public final android.view.View buttonRotate;

    public CropBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.recyclerview.widget.RecyclerView recyclerView, android.view.View buttonMirror, android.view.View buttonRotate) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.buttonMirror = buttonMirror;
        this.buttonRotate = buttonRotate;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    /**
     * Inflates without a parent and without attaching, delegating to the three-argument overload.
     */
    public static CropBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attachToRoot false lets the root take its layout parameters from parent,
     * while leaving the actual add to the addView call below. This way bind always receives the
     * layout's root rather than the parent.
     */
    public static CropBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.fragment_crop, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * buttonMirror and buttonRotate are typed only as View, so any view class in the layout
     * satisfies them. The root must be a ConstraintLayout.
     */
    public static CropBinding bind(android.view.View view) {
        return new CropBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (androidx.recyclerview.widget.RecyclerView) find(view, com.alroren.epicreel.storymaker.R.id.recyclerView),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonMirror),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonRotate));
    }

    /**
     * Throws instead of returning null, so a binding built through bind never has a null child.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
