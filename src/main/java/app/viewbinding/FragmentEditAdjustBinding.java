/*
 * Binds fragment_edit_adjust: a ConstraintLayout root holding a Slider, seven child views each
 * passed to ItemSelectionBinding.bind, a reset view, a value TextView and a view with id
 * stickAdjust. Inflation and binding both end in bind, which finds each child by id and builds a
 * nested binding for each of the seven included views. A missing child stops the whole bind with
 * an exception.
 */
package app.viewbinding;

/** Binding of layout fragment_edit_adjust: the views its screen uses. */
public final class FragmentEditAdjustBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final com.google.android.material.slider.Slider slider;
    /**
     * These seven fields hold nested bindings rather than Views, so each is built from a view
     * found by id in this layout.
     */
    public final ItemSelectionBinding buttonBrightness;
    public final ItemSelectionBinding buttonContrast;
    public final ItemSelectionBinding buttonHue;
    public final ItemSelectionBinding buttonTone;
    public final ItemSelectionBinding buttonWarmth;
    public final ItemSelectionBinding buttonFade;
    public final ItemSelectionBinding buttonVignette;
    public final android.view.View buttonReset;
    public final android.widget.TextView adjustValue;
    public final android.view.View stickAdjust;

    /**
     * The seven ItemSelectionBinding parameters are adjacent and share a type, so swapping, for
     * example, buttonHue and buttonTone compiles. bind must keep this order.
     */
    public FragmentEditAdjustBinding(androidx.constraintlayout.widget.ConstraintLayout root, com.google.android.material.slider.Slider slider, ItemSelectionBinding buttonBrightness, ItemSelectionBinding buttonContrast, ItemSelectionBinding buttonHue, ItemSelectionBinding buttonTone, ItemSelectionBinding buttonWarmth, ItemSelectionBinding buttonFade, ItemSelectionBinding buttonVignette, android.view.View buttonReset, android.widget.TextView adjustValue, android.view.View stickAdjust) {
        this.root = root;
        this.slider = slider;
        this.buttonBrightness = buttonBrightness;
        this.buttonContrast = buttonContrast;
        this.buttonHue = buttonHue;
        this.buttonTone = buttonTone;
        this.buttonWarmth = buttonWarmth;
        this.buttonFade = buttonFade;
        this.buttonVignette = buttonVignette;
        this.buttonReset = buttonReset;
        this.adjustValue = adjustValue;
        this.stickAdjust = stickAdjust;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and attach false.
     */
    public static FragmentEditAdjustBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated unattached, so the returned view is its root. attach true requires a
     * non-null parent for addView.
     */
    public static FragmentEditAdjustBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.fragment_edit_adjust, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * For each of the seven buttons, find runs before ItemSelectionBinding.bind, so a missing id
     * throws here before the nested bind sees anything. For example, if buttonHue is missing, the
     * slider, buttonBrightness and buttonContrast have already been bound but are discarded as the
     * exception propagates.
     */
    public static FragmentEditAdjustBinding bind(android.view.View view) {
        return new FragmentEditAdjustBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (com.google.android.material.slider.Slider) find(view, com.alroren.epicreel.storymaker.R.id.slider),
                ItemSelectionBinding.bind(find(view, com.alroren.epicreel.storymaker.R.id.buttonBrightness)),
                ItemSelectionBinding.bind(find(view, com.alroren.epicreel.storymaker.R.id.buttonContrast)),
                ItemSelectionBinding.bind(find(view, com.alroren.epicreel.storymaker.R.id.buttonHue)),
                ItemSelectionBinding.bind(find(view, com.alroren.epicreel.storymaker.R.id.buttonTone)),
                ItemSelectionBinding.bind(find(view, com.alroren.epicreel.storymaker.R.id.buttonWarmth)),
                ItemSelectionBinding.bind(find(view, com.alroren.epicreel.storymaker.R.id.buttonFade)),
                ItemSelectionBinding.bind(find(view, com.alroren.epicreel.storymaker.R.id.buttonVignette)),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonReset),
                (android.widget.TextView) find(view, com.alroren.epicreel.storymaker.R.id.adjustValue),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.stickAdjust));
    }

    /**
     * A null lookup becomes a NullPointerException carrying the resource name. This check covers
     * both the plain children and the views handed to the nested bindings.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
