/*
 * Holds typed references to the views of the adapter_story_filter item layout: a root
 * ConstraintLayout, two ShapeableImageViews, a TextView and a plain View. Callers either inflate
 * the layout with one of the inflate overloads or pass an existing view to bind. Both paths end in
 * bind, which looks up each child by id and stops with an exception if one is absent.
 */
package app.viewbinding;

/** Binding of layout adapter_story_filter: the views its screen uses. */
public final class AdapterStoryFilterBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.imageview.ShapeableImageView thumb;
    public final com.google.android.material.imageview.ShapeableImageView backgroundText;
    public final android.widget.TextView name;
    public final android.view.View viewSelected;

    public AdapterStoryFilterBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.imageview.ShapeableImageView thumb, com.google.android.material.imageview.ShapeableImageView backgroundText, android.widget.TextView name, android.view.View viewSelected) {
        this.root = root;
        this.thumb = thumb;
        this.backgroundText = backgroundText;
        this.name = name;
        this.viewSelected = viewSelected;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    public static AdapterStoryFilterBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false even when a parent is given, so the parent only supplies
     * layout parameters and inflate returns the layout's own root rather than the parent.
     * Attaching is then done separately with addView, which needs a non-null parent whenever
     * attach is true.
     */
    public static AdapterStoryFilterBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.adapter_story_filter, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * The view must itself be a ConstraintLayout, or the cast throws ClassCastException. Children
     * are looked up in argument order, so the first missing id in that order is the one reported.
     */
    public static AdapterStoryFilterBinding bind(android.view.View view) {
        return new AdapterStoryFilterBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (com.google.android.material.imageview.ShapeableImageView) find(view, com.alroren.epicreel.storymaker.R.id.thumb),
                (com.google.android.material.imageview.ShapeableImageView) find(view, com.alroren.epicreel.storymaker.R.id.backgroundText),
                (android.widget.TextView) find(view, com.alroren.epicreel.storymaker.R.id.name),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.viewSelected));
    }

    /**
     * findViewById searches root and its descendants. A null result becomes a NullPointerException
     * carrying the resource name, so bind never produces a binding with a null child.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
