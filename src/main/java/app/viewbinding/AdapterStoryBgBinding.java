/*
 * Holds the views of one inflated background row. inflate builds the view tree and passes it to
 * bind, which looks up each child by id and casts it. The root itself must be a ConstraintLayout,
 * or bind throws ClassCastException.
 */
package app.viewbinding;

/** Binding of layout adapter_story_bg: one background thumbnail and its selection mark. */
public final class AdapterStoryBgBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.imageview.ShapeableImageView thumb;
    public final android.view.View viewSelected;

    public AdapterStoryBgBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.imageview.ShapeableImageView thumb, android.view.View viewSelected) {
        this.root = root;
        this.thumb = thumb;
        this.viewSelected = viewSelected;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    public static AdapterStoryBgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // The row is inflated with attach set to false and added to the parent afterwards, so the
        // returned binding wraps the new row rather than the parent. Passing attach as true needs
        // a non-null parent.
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.adapter_story_bg, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static AdapterStoryBgBinding bind(android.view.View view) {
        return new AdapterStoryBgBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (com.google.android.material.imageview.ShapeableImageView) find(view, com.alroren.epicreel.storymaker.R.id.thumb),
                find(view, com.alroren.epicreel.storymaker.R.id.viewSelected));
    }

    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            // A missing child fails right at bind time, naming its resource, instead of later as a
            // null field.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
