/*
 * Binds adapter_sticker_detail to its one image view and fails at bind time when that view is
 * absent. inflate builds the item, adds it to parent if asked, and calls bind. bind casts the top
 * view to ConstraintLayout and the found view to AppCompatImageView before calling the
 * constructor.
 */
package app.viewbinding;

/** Binding of layout adapter_sticker_detail (one sticker in the picker's sticker grid). */
public final class StickerDetailBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.appcompat.widget.AppCompatImageView drawableSticker;

    public StickerDetailBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.appcompat.widget.AppCompatImageView drawableSticker) {
        this.root = root;
        this.drawableSticker = drawableSticker;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    public static StickerDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // Inflating with attach false keeps the returned view as the item itself even when parent
        // is given. Adding to parent happens on the next line.
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.adapter_sticker_detail, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static StickerDetailBinding bind(android.view.View view) {
        return new StickerDetailBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (androidx.appcompat.widget.AppCompatImageView) find(view, com.alroren.epicreel.storymaker.R.id.drawableSticker));
    }

    /**
     * Throws NullPointerException naming the id's resource, where a plain findViewById would
     * return null.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
