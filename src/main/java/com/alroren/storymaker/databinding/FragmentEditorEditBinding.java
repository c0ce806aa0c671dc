/*
 * Inflates fragment_editor_edit or binds a view that is already inflated, exposing its root
 * ConstraintLayout and its required recyclerView. Both inflate overloads end in bind, which casts
 * the root and gets the list through find.
 */
package com.alroren.storymaker.databinding;

/** Binding of layout fragment_editor_edit: the views its screen uses. */
public final class FragmentEditorEditBinding implements androidx.viewbinding.ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public FragmentEditorEditBinding(androidx.constraintlayout.widget.ConstraintLayout root, androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.root = root;
        this.recyclerView = recyclerView;
    }

    @Override
    public android.view.View getRoot() {
        return root;
    }

    public static FragmentEditorEditBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEditorEditBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        android.view.View view = inflater.inflate(com.alroren.epicreel.storymaker.R.layout.fragment_editor_edit, parent, false);
        // attach controls only this addView; inflate is called with attachToRoot false, so the
        // view is added at most once, and attach true with a null parent throws.
        if (attach) parent.addView(view);
        return bind(view);
    }

    public static FragmentEditorEditBinding bind(android.view.View view) {
        // The cast expects the layout's root to be a ConstraintLayout; a root of any other type
        // throws ClassCastException here.
        return new FragmentEditorEditBinding((androidx.constraintlayout.widget.ConstraintLayout) view,
                (androidx.recyclerview.widget.RecyclerView) find(view, com.alroren.epicreel.storymaker.R.id.recyclerView));
    }

    private static android.view.View find(android.view.View root, int id) {
        android.view.View v = root.findViewById(id);
        if (v == null) {
            // getResourceName turns the int id into its full resource name for the message.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return v;
    }
}
