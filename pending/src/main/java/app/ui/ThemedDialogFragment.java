package app.ui;

import android.app.Dialog;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class ThemedDialogFragment extends DialogFragment {

    @Override
    public Dialog S0() {
        ThemedDialog themedDialog = new ThemedDialog(b0(), u0);

        return themedDialog;
    }

    @Override
    public final void setupDialog(Dialog dialog, int style) {

        // Only a ThemedDialog gets these styles; any other dialog falls back to the default
        // DialogFragment handling.
        if (dialog instanceof ThemedDialog) {
            ThemedDialog themedDialog = (ThemedDialog) dialog;

            // 1: no title, 2: no frame, 3: no input
            switch (style) {
                case 2:
                case 1:
                    themedDialog.requestNoTitle();
                    break;

                case 3:
                    // Style 3 blocks focus and touches on the window, then also drops the title.
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                    themedDialog.requestNoTitle();
                    break;
            }
        } else {
            super.setupDialog(dialog, style);
        }
    }
}
