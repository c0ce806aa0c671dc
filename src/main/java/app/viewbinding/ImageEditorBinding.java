/*
 * Binds the image editor layout: a ConstraintLayout root, a crop view from the simplecropview
 * library, the image and its container, apply and cancel buttons, the loading overlay and progress
 * bar, and a tab layout with its pager. Both inflate methods inflate without attaching and end in
 * bind. bind resolves all eleven children through find, in the constructor's parameter order. find
 * throws on the first missing id, so a binding built by bind has no null child.
 */
package app.viewbinding;

/** Binding of layout fragment_edit_image: the views its screen uses. */
public final class ImageEditorBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.view.View backgroundLoading;
    public final androidx.appcompat.widget.AppCompatImageView buttonApplyAll;
    public final androidx.appcompat.widget.AppCompatImageView buttonApplyOne;
    public final android.widget.TextView buttonCancel;
    public final com.isseiaoki.simplecropview.CropImageView cropImageView;
    public final android.widget.ImageView image;
    public final androidx.constraintlayout.widget.ConstraintLayout imageContainer;
    public final android.widget.ProgressBar progressLoading;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final android.view.View viewLine;
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    /** The image editor's collectors' name for imageContainer, the layout around the pictures. */
    public final androidx.constraintlayout.widget.ConstraintLayout surfaceLayout;

    /**
     * Takes eleven children after the root but fills twelve fields. surfaceLayout is set from the
     * imageContainer argument rather than from a parameter of its own.
     */
    public ImageEditorBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View backgroundLoading, androidx.appcompat.widget.AppCompatImageView buttonApplyAll, androidx.appcompat.widget.AppCompatImageView buttonApplyOne, android.widget.TextView buttonCancel, com.isseiaoki.simplecropview.CropImageView cropImageView, android.widget.ImageView image, androidx.constraintlayout.widget.ConstraintLayout imageContainer, android.widget.ProgressBar progressLoading, com.google.android.material.tabs.TabLayout tabLayout, android.view.View viewLine, androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.root = root;
        this.backgroundLoading = backgroundLoading;
        this.buttonApplyAll = buttonApplyAll;
        this.buttonApplyOne = buttonApplyOne;
        this.buttonCancel = buttonCancel;
        this.cropImageView = cropImageView;
        this.image = image;
        this.imageContainer = imageContainer;
        this.progressLoading = progressLoading;
        this.tabLayout = tabLayout;
        this.viewLine = viewLine;
        this.viewPager = viewPager;
        // A second reference, not a copy: any change made through surfaceLayout is seen through
        // imageContainer, because they are one object.
        this.surfaceLayout = imageContainer;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    public static ImageEditorBinding inflate(android.view.LayoutInflater inflater) {
        // Shorthand for no parent and no attaching; the returned root has no parent until the
        // caller adds it.
        return inflate(inflater, null, false);
    }

    public static ImageEditorBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // A given parent supplies layout params only. Attaching waits for addView, so the binding
        // wraps this layout's root rather than parent.
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.fragment_edit_image, parent, false);
        // attach true with a null parent throws NullPointerException here.
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static ImageEditorBinding bind(android.view.View view) {
        // Arguments are evaluated left to right, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child lookup. The imageContainer view must also be a
        // ConstraintLayout.
        return new ImageEditorBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.backgroundLoading),
                (androidx.appcompat.widget.AppCompatImageView) find(view, com.alroren.epicreel.storymaker.R.id.buttonApplyAll),
                (androidx.appcompat.widget.AppCompatImageView) find(view, com.alroren.epicreel.storymaker.R.id.buttonApplyOne),
                (android.widget.TextView) find(view, com.alroren.epicreel.storymaker.R.id.buttonCancel),
                (com.isseiaoki.simplecropview.CropImageView) find(view, com.alroren.epicreel.storymaker.R.id.cropImageView),
                (android.widget.ImageView) find(view, com.alroren.epicreel.storymaker.R.id.image),
                (androidx.constraintlayout.widget.ConstraintLayout) find(view, com.alroren.epicreel.storymaker.R.id.imageContainer),
                (android.widget.ProgressBar) find(view, com.alroren.epicreel.storymaker.R.id.progressLoading),
                (com.google.android.material.tabs.TabLayout) find(view, com.alroren.epicreel.storymaker.R.id.tabLayout),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.viewLine),
                (androidx.viewpager2.widget.ViewPager2) find(view, com.alroren.epicreel.storymaker.R.id.viewPager));
    }

    /**
     * Replaces findViewById's null with an exception naming the id. For example, a layout without
     * cropImageView fails with a message ending in that id's resource name.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
