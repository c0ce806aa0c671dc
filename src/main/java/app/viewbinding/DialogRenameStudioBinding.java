/*
 * Binds the dialog_rename_studio layout: a LinearLayout root holding a TextInputLayout, an
 * EditText and two TextView buttons. inflate creates the view tree and bind wraps an existing one;
 * both run the private constructor.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import com.alroren.epicreel.storymaker.R;

import androidx.viewbinding.ViewBinding;

/**
 * The rename dialog of My Studio: the name field and its buttons.
 */
public final class DialogRenameStudioBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextInputLayout textInputLayout;
    public final EditText editText;
    public final TextView buttonCancel;
    public final TextView buttonRename;

    /**
     * findViewById results are stored as they are, so a missing id leaves that field null rather
     * than throwing. A view of the wrong class throws ClassCastException on assignment, as does a
     * root that is not a LinearLayout.
     */
    private DialogRenameStudioBinding(View root) {
        this.root = (LinearLayout) root;
        this.textInputLayout = root.findViewById(R.id.textInputLayout);
        this.editText = root.findViewById(R.id.editText);
        this.buttonCancel = root.findViewById(R.id.buttonCancel);
        this.buttonRename = root.findViewById(R.id.buttonRename);
    }

    /**
     * Only this three-argument form exists. The layout is never attached during inflation, and
     * attachToParent true needs a non-null parent for addView.
     */
    public static DialogRenameStudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rename_studio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRenameStudioBinding bind(View root) {
        return new DialogRenameStudioBinding(root);
    }

    /**
     * Declared to return LinearLayout rather than View, so callers need no cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
