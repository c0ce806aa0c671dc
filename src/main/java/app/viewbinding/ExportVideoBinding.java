/*
 * Binds fragment_export_video: a ConstraintLayout root and seventeen child views, including
 * buttons, five app views, a preview ImageView, an ads FrameLayout and three TextViews. Callers
 * inflate it or bind an existing root; either way bind resolves every child by id and throws on
 * the first one missing, so a binding built this way has no null field. Eleven children are typed
 * as plain View, so only iconSaved, videoPreview, adsContainer and the TextViews get narrower
 * casts.
 */
package app.viewbinding;

/** Binding of layout fragment_export_video: the views its screen uses. */
public final class ExportVideoBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.view.View buttonDone;
    public final android.widget.ImageView iconSaved;
    public final android.widget.TextView textLocation;
    public final android.view.View buttonBack;
    public final android.view.View appTiktok;
    public final android.view.View appFacebook;
    public final android.view.View appInstagram;
    public final android.view.View appTwitter;
    public final android.view.View appOther;
    public final android.widget.ImageView videoPreview;
    /**
     * Typed as FrameLayout, so callers get ViewGroup methods such as addView without casting.
     */
    public final android.widget.FrameLayout adsContainer;
    public final android.view.View rectSplit;
    public final android.view.View rectMask;
    public final android.widget.TextView textShareTo;
    public final android.view.View layoutApp;
    public final android.view.View ivPlayVideo;
    public final android.widget.TextView textSaving;

    /**
     * The constructor takes eighteen parameters, eleven of them plain View, so the compiler
     * accepts any reordering of those. bind below must pass them in exactly this order, or views
     * end up under the wrong names.
     */
    public ExportVideoBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View buttonDone, android.widget.ImageView iconSaved, android.widget.TextView textLocation, android.view.View buttonBack, android.view.View appTiktok, android.view.View appFacebook, android.view.View appInstagram, android.view.View appTwitter, android.view.View appOther, android.widget.ImageView videoPreview, android.widget.FrameLayout adsContainer, android.view.View rectSplit, android.view.View rectMask, android.widget.TextView textShareTo, android.view.View layoutApp, android.view.View ivPlayVideo, android.widget.TextView textSaving) {
        this.root = root;
        this.buttonDone = buttonDone;
        this.iconSaved = iconSaved;
        this.textLocation = textLocation;
        this.buttonBack = buttonBack;
        this.appTiktok = appTiktok;
        this.appFacebook = appFacebook;
        this.appInstagram = appInstagram;
        this.appTwitter = appTwitter;
        this.appOther = appOther;
        this.videoPreview = videoPreview;
        this.adsContainer = adsContainer;
        this.rectSplit = rectSplit;
        this.rectMask = rectMask;
        this.textShareTo = textShareTo;
        this.layoutApp = layoutApp;
        this.ivPlayVideo = ivPlayVideo;
        this.textSaving = textSaving;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attaching.
     */
    public static ExportVideoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, which keeps the returned view the layout root. attach true
     * requires a non-null parent for addView.
     */
    public static ExportVideoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.fragment_export_video, parent, false);
        if (attach) parent.addView(view);
        return bind(view);
    }

    /**
     * Lookups run in argument order. For example, if buttonDone exists but iconSaved is missing,
     * the exception carries iconSaved's resource name. A child whose layout class does not match
     * its cast, such as textSaving not being a TextView, throws ClassCastException instead.
     */
    public static ExportVideoBinding bind(android.view.View view) {
        return new ExportVideoBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonDone),
                (android.widget.ImageView) find(view, com.alroren.epicreel.storymaker.R.id.iconSaved),
                (android.widget.TextView) find(view, com.alroren.epicreel.storymaker.R.id.textLocation),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.buttonBack),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.appTiktok),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.appFacebook),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.appInstagram),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.appTwitter),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.appOther),
                (android.widget.ImageView) find(view, com.alroren.epicreel.storymaker.R.id.videoPreview),
                (android.widget.FrameLayout) find(view, com.alroren.epicreel.storymaker.R.id.adsContainer),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.rectSplit),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.rectMask),
                (android.widget.TextView) find(view, com.alroren.epicreel.storymaker.R.id.textShareTo),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.layoutApp),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.ivPlayVideo),
                (android.widget.TextView) find(view, com.alroren.epicreel.storymaker.R.id.textSaving));
    }

    /**
     * Any null from findViewById becomes a NullPointerException with the resource name, so a
     * failed bind names the exact missing id.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
