/*
 * Binds adapter_sticker_pack_title to its thumbnail, name and selection views, each of which is
 * required. inflate builds the item, adds it to parent if asked and passes it to bind. bind finds
 * the three views with find, casts them and the top view, and hands them to the constructor in
 * that order.
 */
package app.viewbinding;

/** Binding of layout adapter_sticker_pack_title (one sticker pack in the picker's pack row). */
public final class StickerPackTitleBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.appcompat.widget.AppCompatImageView drawableThumb;
    public final android.widget.TextView textName;
    public final android.view.View viewSelected;

    /**
     * The public constructor stores its views without checks, so a caller that skips bind can pass
     * null or mismatched views.
     */
    public StickerPackTitleBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.appcompat.widget.AppCompatImageView drawableThumb, android.widget.TextView textName, android.view.View viewSelected) {
        this.root = root;
        this.drawableThumb = drawableThumb;
        this.textName = textName;
        this.viewSelected = viewSelected;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    public static StickerPackTitleBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.adapter_sticker_pack_title, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static StickerPackTitleBinding bind(android.view.View view) {
        // A missing view throws NullPointerException from find, and a view of another type throws
        // ClassCastException at its cast. viewSelected takes no cast because the constructor
        // accepts any View.
        return new StickerPackTitleBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (androidx.appcompat.widget.AppCompatImageView) find(view, com.alroren.epicreel.storymaker.R.id.drawableThumb),
                (android.widget.TextView) find(view, com.alroren.epicreel.storymaker.R.id.textName),
                find(view, com.alroren.epicreel.storymaker.R.id.viewSelected));
    }

    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
