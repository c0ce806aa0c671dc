/*
 * Collects the music editor's root and twelve child views into one object, among them the waveform
 * list, the start and end time labels and the mute controls. Inflating goes through the
 * three-argument inflate. It inflates without attaching, attaches by hand if asked, then calls
 * bind. bind looks up each child with find, so creation fails at once if the layout lacks any of
 * the twelve ids, rather than leaving a field null.
 */
package app.viewbinding;

/** Binding of layout fragment_editor_music: the views its screen uses. */
public final class FragmentEditorMusicBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.widget.TextView musicName;
    public final android.view.View btnReset;
    public final androidx.recyclerview.widget.RecyclerView rvWave;
    public final android.widget.TextView startTime;
    public final android.widget.TextView endTime;
    public final android.view.View selectedBound;
    public final android.view.View btnReplace;
    public final android.view.View btnExtract;
    public final android.view.View btnLocal;
    public final android.view.View btnMute;
    public final android.widget.ImageView ivMute;
    public final android.view.View muteEnable;

    /**
     * Assigns each argument to the field of the same name without checking it. The parameter order
     * matches the order in which bind resolves the ids.
     */
    public FragmentEditorMusicBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.widget.TextView musicName, android.view.View btnReset, androidx.recyclerview.widget.RecyclerView rvWave, android.widget.TextView startTime, android.widget.TextView endTime, android.view.View selectedBound, android.view.View btnReplace, android.view.View btnExtract, android.view.View btnLocal, android.view.View btnMute, android.widget.ImageView ivMute, android.view.View muteEnable) {
        this.root = root;
        this.musicName = musicName;
        this.btnReset = btnReset;
        this.rvWave = rvWave;
        this.startTime = startTime;
        this.endTime = endTime;
        this.selectedBound = selectedBound;
        this.btnReplace = btnReplace;
        this.btnExtract = btnExtract;
        this.btnLocal = btnLocal;
        this.btnMute = btnMute;
        this.ivMute = ivMute;
        this.muteEnable = muteEnable;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    public static FragmentEditorMusicBinding inflate(android.view.LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching. The caller adds the
        // returned root itself.
        return inflate(inflater, null, false);
    }

    public static FragmentEditorMusicBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // When a parent is given, it still supplies layout params for the new root, even though
        // the view is not attached here.
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.fragment_editor_music, parent, false);
        // Attaching after inflate rather than inside it keeps the inflated view as the value
        // passed to bind. A null parent with attach true throws here.
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static FragmentEditorMusicBinding bind(android.view.View view) {
        // Java evaluates arguments left to right, so a root that is not a ConstraintLayout throws
        // ClassCastException before any child lookup. The twelve lookups then follow the
        // constructor's parameter order.
        return new FragmentEditorMusicBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (android.widget.TextView) find(view, com.alroren.epicreel.storymaker.R.id.musicName),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.btnReset),
                (androidx.recyclerview.widget.RecyclerView) find(view, com.alroren.epicreel.storymaker.R.id.rvWave),
                (android.widget.TextView) find(view, com.alroren.epicreel.storymaker.R.id.startTime),
                (android.widget.TextView) find(view, com.alroren.epicreel.storymaker.R.id.endTime),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.selectedBound),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.btnReplace),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.btnExtract),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.btnLocal),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.btnMute),
                (android.widget.ImageView) find(view, com.alroren.epicreel.storymaker.R.id.ivMute),
                (android.view.View) find(view, com.alroren.epicreel.storymaker.R.id.muteEnable));
    }

    /**
     * Searches the whole subtree under root. On a miss it throws with the id's resource name, for
     * example one naming rvWave if that list is absent.
     */
    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
