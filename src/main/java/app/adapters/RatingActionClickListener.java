package app.adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.promo.PromoLauncher;
import app.promo.PromoState;
import app.ui.rate.RateDialogManager;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; kind 2 is the "rate" button of the rate dialog.
public final class RatingActionClickListener implements View.OnClickListener {
    /**
     * Kind 2 is the rate button (target the dialog, extra the RateDialogManager); the other kinds'
     * handlers are lambdas in their adapters and screens, so they do nothing here.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override public final void onClick(View it) {
        switch (kind) {
        case 2: {
AlertDialog dialog = (AlertDialog) target;
        RateDialogManager rateDialog = (RateDialogManager) extra;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(rateDialog, "this$0");
        // The dialog is closed before the promo is launched and its state updated. The application
        // context is used so the calls do not depend on the activity.
        dialog.dismiss();
        PromoLauncher.launch(rateDialog.activity.getApplicationContext());
        PromoState.update(rateDialog.activity.getApplicationContext());
        return;
        }
        }
    }
    public RatingActionClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
