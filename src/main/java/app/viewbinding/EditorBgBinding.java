/*
 * Binds fragment_editor_bg: a ConstraintLayout root, a RecyclerView, a TabLayout, two
 * ShapeableImageViews, and two plain views with ids viewSelectedNone and filterNone. Its fields,
 * types and lookup order match FilterBinding exactly; only the layout resource passed to inflate
 * differs. Inflation and bind both end in a lookup of all six children, and a missing child aborts
 * the bind.
 */
package app.viewbinding;

/** Binding of layout fragment_editor_bg: the views its screen uses. */
public final class EditorBgBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.view.View viewSelectedNone;
    public final com.google.android.material.imageview.ShapeableImageView noneThumb;
    public final com.google.android.material.imageview.ShapeableImageView backgroundTextNone;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.tabs.TabLayout tabLayoutPackage;
    public final android.view.View filterNone;

    /**
     * Two ShapeableImageView parameters sit next to each other, so swapping noneThumb and
     * backgroundTextNone would compile without complaint. No check is done here, so non-null
     * fields are guaranteed only when construction goes through bind.
     */
    public EditorBgBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View viewSelectedNone, com.google.android.material.imageview.ShapeableImageView noneThumb, com.google.android.material.imageview.ShapeableImageView backgroundTextNone, androidx.recyclerview.widget.RecyclerView recyclerView, com.google.android.material.tabs.TabLayout tabLayoutPackage, android.view.View filterNone) {
        this.root = root;
        this.viewSelectedNone = viewSelectedNone;
        this.noneThumb = noneThumb;
        this.backgroundTextNone = backgroundTextNone;
        this.recyclerView = recyclerView;
        this.tabLayoutPackage = tabLayoutPackage;
        this.filterNone = filterNone;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    /**
     * Equivalent to inflate(inflater, null, false): there is no parent for layout parameters and
     * nothing is attached.
     */
    public static EditorBgBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation itself never attaches, so the returned view is always the layout root. attach true
     * calls addView on parent, which must then be non-null.
     */
    public static EditorBgBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.fragment_editor_bg, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * Children are resolved left to right. For example, with viewSelectedNone present but
     * noneThumb missing, the exception carries noneThumb's resource name and no binding is built.
     */
    public static EditorBgBinding bind(android.view.View view) {
        return new EditorBgBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.viewSelectedNone),
                (com.google.android.material.imageview.ShapeableImageView) find(view, com.alroren.epicreel.storymaker.R.id.noneThumb),
                (com.google.android.material.imageview.ShapeableImageView) find(view, com.alroren.epicreel.storymaker.R.id.backgroundTextNone),
                (androidx.recyclerview.widget.RecyclerView) find(view, com.alroren.epicreel.storymaker.R.id.recyclerView),
                (com.google.android.material.tabs.TabLayout) find(view, com.alroren.epicreel.storymaker.R.id.tabLayoutPackage),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.filterNone));
    }

    /**
     * A null lookup becomes a NullPointerException with the id's resource name, which identifies
     * the missing view in the layout.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
