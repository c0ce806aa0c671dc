/*
 * Dispatches a click by kind, casting target and extra to the pair each handler expects. Kind 0
 * sends a sticker row's list and position to onStickerSelected. Kind 1 closes the first rate
 * dialog and opens a second one built from layout_rate_2. Any other kind asks the parent video
 * editor to run a replace-image action with the balloon.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.alroren.epicreel.storymaker.R;
import com.skydoves.balloon.Balloon;

import app.ui.editor.ClickReplaceImageAction;
import app.ui.editor.EditorEditFragment;
import app.ui.editor.VideoEditorFragment;
import app.ui.rate.RateDialogManager;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; kind 1 replaces the first rate dialog with the second one.
public final class RateDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override public final void onClick(View it) {
        switch (kind) {
        case 0: {
StickerAdapter stickerAdapter = (StickerAdapter) target;
    StickerAdapter.StickerViewHolder holder = (StickerAdapter.StickerViewHolder) extra;
        Intrinsics.checkNotNullParameter(stickerAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        stickerAdapter.onStickerSelected.invoke(stickerAdapter.dataList, holder.getBindingAdapterPosition());
        return;
        }
        case 1: {
// In this branch target is the dialog and extra the manager, the reverse of the order used by
// ActionClickListener kind 1 and StoryPackageClickListener.
AlertDialog dialog = (AlertDialog) target;
        RateDialogManager rateDialog = (RateDialogManager) extra;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(rateDialog, "this$0");
        dialog.dismiss();
        View layoutView = rateDialog.activity.getLayoutInflater().inflate(R.layout.layout_rate_2, null, false);
        // id tracks the view being looked up, so the exception below names whichever of
        // buttonLater or buttonRate is absent; for example, a missing buttonRate leaves id at
        // R.id.buttonRate.
        int id = R.id.buttonLater;
        View buttonLater = ViewBindings.findChildViewById(layoutView, R.id.buttonLater);
        if (buttonLater != null) {
            id = R.id.buttonRate;
            View buttonRate = ViewBindings.findChildViewById(layoutView, R.id.buttonRate);
            if (buttonRate != null) {
                LinearLayout rootView = (LinearLayout) layoutView;
                // Theme 0 falls back to the default alert dialog theme. With setCancelable(false),
                // back presses and outside touches do not close the dialog, so only its buttons
                // can.
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(rateDialog.activity, 0);
                dialogBuilder.setView((View) rootView);
                dialogBuilder.setCancelable(false);
                Dialog dialog2 = dialogBuilder.create();
                // Later goes to StoryPackageClickListener's default branch, which stores 3 as the
                // rate step and dismisses. Rate goes to RatingActionClickListener kind 2, which
                // dismisses, launches the promo and updates its state.
                buttonLater.setOnClickListener(new StoryPackageClickListener(rateDialog, dialog2, 1));
                buttonRate.setOnClickListener(new RatingActionClickListener(dialog2, rateDialog, 2));
                dialog2.show();
                return;
            }
        }
        String resourceName = layoutView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        default: {
EditorEditFragment editorFragment = (EditorEditFragment) target;
        Balloon balloon = (Balloon) extra;
        Intrinsics.checkNotNullParameter(editorFragment, "this$0");
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Fragment fragment = editorFragment.getParentFragment();
        VideoEditorFragment videoEditorFragment = fragment instanceof VideoEditorFragment ? (VideoEditorFragment) fragment : null;
        // Without a VideoEditorFragment parent the click is ignored.
        if (videoEditorFragment != null) {
            videoEditorFragment.runIfNotResetting(new ClickReplaceImageAction(
                    balloon,
                    editorFragment
            ));
        }
        return;
        }
        }
    }
    public RateDialogClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
