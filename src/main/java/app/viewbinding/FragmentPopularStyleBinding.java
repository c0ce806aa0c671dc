/*
 * Binds the popular text style panel: a style list, an alignment control with its icon, and bold,
 * italic and underline toggles. The class extends binding.TextStyleBinding and passes four of
 * these views to it in the constructor. The same view objects are therefore reachable through both
 * the superclass and these fields. Creation goes through inflate, which ends in bind, and bind
 * resolves every child with find, which throws on a missing id.
 */
package app.viewbinding;

/** Binding of layout fragment_popular_style: the views its screen uses. */
public final class FragmentPopularStyleBinding extends binding.TextStyleBinding {
    public final android.widget.LinearLayout root;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout textAlignment;
    public final androidx.appcompat.widget.AppCompatImageView textAlignmentIcon;
    public final androidx.appcompat.widget.AppCompatImageView textBold;
    public final androidx.appcompat.widget.AppCompatImageView textItalic;
    public final androidx.appcompat.widget.AppCompatImageView textUnderline;

    public FragmentPopularStyleBinding(android.widget.LinearLayout root, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout textAlignment, androidx.appcompat.widget.AppCompatImageView textAlignmentIcon, androidx.appcompat.widget.AppCompatImageView textBold, androidx.appcompat.widget.AppCompatImageView textItalic, androidx.appcompat.widget.AppCompatImageView textUnderline) {
        // Must come first by Java's rules. The superclass receives bold, italic, underline and the
        // list, in that order. textAlignment and its icon are kept only in this class.
        super(textBold, textItalic, textUnderline, recyclerView);
        this.root = root;
        this.recyclerView = recyclerView;
        this.textAlignment = textAlignment;
        this.textAlignmentIcon = textAlignmentIcon;
        this.textBold = textBold;
        this.textItalic = textItalic;
        this.textUnderline = textUnderline;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    public static FragmentPopularStyleBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentPopularStyleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // Inflated without attaching, so the returned root is this layout's own view. addView then
        // attaches it if asked, which needs a non-null parent.
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.fragment_popular_style, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static FragmentPopularStyleBinding bind(android.view.View view) {
        // The layout's root must be a LinearLayout or the cast throws. Children are found left to
        // right, and the first missing one aborts the call.
        return new FragmentPopularStyleBinding((android.widget.LinearLayout) view,
                (androidx.recyclerview.widget.RecyclerView) find(view, com.alroren.epicreel.storymaker.R.id.recyclerView),
                (android.widget.LinearLayout) find(view, com.alroren.epicreel.storymaker.R.id.textAlignment),
                (androidx.appcompat.widget.AppCompatImageView) find(view, com.alroren.epicreel.storymaker.R.id.textAlignmentIcon),
                (androidx.appcompat.widget.AppCompatImageView) find(view, com.alroren.epicreel.storymaker.R.id.textBold),
                (androidx.appcompat.widget.AppCompatImageView) find(view, com.alroren.epicreel.storymaker.R.id.textItalic),
                (androidx.appcompat.widget.AppCompatImageView) find(view, com.alroren.epicreel.storymaker.R.id.textUnderline));
    }

    /**
     * Never returns null. An absent id ends in a NullPointerException whose message carries the
     * id's resource name.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
