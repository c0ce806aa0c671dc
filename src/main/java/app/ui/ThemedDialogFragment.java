/*
 * Makes the fragment's dialog an AppCompatDialog built with the fragment's theme. Window styles
 * are then applied through AppCompat's feature call instead of the base DialogFragment setup.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws if the fragment is not attached.
        return new AppCompatDialog(requireContext(), getTheme());
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {

        // Only an AppCompatDialog gets these styles; any other dialog falls back to the default
        // DialogFragment handling.
        if (dialog instanceof AppCompatDialog) {
            AppCompatDialog themedDialog = (AppCompatDialog) dialog;

            // 1: no title, 2: no frame, 3: no input
            switch (style) {
                // Both styles map to the same result, a dialog without a title bar. STYLE_NORMAL
                // and any unlisted style change nothing.
                case STYLE_NO_FRAME:
                case STYLE_NO_TITLE:
                    themedDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;

                case STYLE_NO_INPUT:
                    // The dialog window takes neither focus nor touches, so input reaches what
                    // lies behind it.
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    themedDialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
                    break;
            }
        } else {
            super.setupDialog(dialog, style);
        }
    }
}
