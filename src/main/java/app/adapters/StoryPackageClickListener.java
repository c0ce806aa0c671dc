/*
 * Dispatches a click by kind. Kind 0 passes a story package row's list and position to the
 * adapter's onPackageClick callback. Every other kind, used for the rate dialog's later button,
 * saves a rate step and closes the dialog.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alroren.storymaker.models.StoryPackage;

import java.util.ArrayList;

import app.ui.rate.RateDialogManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; kind 1 is the "later" button of the rate dialog.
public final class StoryPackageClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override public final void onClick(View it) {
        switch (kind) {
        case 0: {
StoryPackageAdapter packageAdapter = (StoryPackageAdapter) target;
    StoryPackageAdapter.StoryPackageViewHolder holder = (StoryPackageAdapter.StoryPackageViewHolder) extra;
        Intrinsics.checkNotNullParameter(packageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        Function2<ArrayList<StoryPackage>, Integer, Unit> callback = packageAdapter.onPackageClick;
        // The package callback may be unset, and then the click is ignored.
        if (callback != null) {
            callback.invoke(packageAdapter.packageList, holder.getBindingAdapterPosition());
            return;
        }
        return;
        }
        default: {
RateDialogManager rateDialog = (RateDialogManager) target;
        AlertDialog dialog = (AlertDialog) extra;
        Intrinsics.checkNotNullParameter(rateDialog, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Context context = rateDialog.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses the same GALLERY_VAULT preferences and step key as ActionClickListener kind 1,
        // which stores -1 where this stores 3.
        SharedPreferences sharedPreferences = context.getSharedPreferences("GALLERY_VAULT", 0);
        // apply updates the in-memory value at once and writes to disk in the background, so later
        // reads already see the new step.
        sharedPreferences.edit().putInt("com.shared_pref.step_rate", 3).apply();
        dialog.dismiss();
        return;
        }
        }
    }
    public StoryPackageClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
