/*
 * Dispatches a click by kind to one of three handlers, each casting the untyped target and extra
 * to the pair it expects. Kind 0 reports an album row's position to its adapter's item callback.
 * Kind 1 records a rate step in preferences and closes the dialog. Every other kind asks the
 * parent video editor to run an edit-image action. If a kind is paired with the wrong objects, the
 * click throws ClassCastException.
 */
package app.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.skydoves.balloon.Balloon;

import app.ui.editor.ClickEditImageAction;
import app.ui.editor.EditorEditFragment;
import app.ui.editor.VideoEditorFragment;
import app.ui.rate.RateDialogManager;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; kind selects which captured pair is used.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 or 1 takes the default editor branch.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override public final void onClick(View it) {
        switch (kind) {
        case 0: {
AlbumAdapter albumAdapter = (AlbumAdapter) target;
    AlbumAdapter.AlbumViewHolder holder = (AlbumAdapter.AlbumViewHolder) extra;
        Intrinsics.checkNotNullParameter(albumAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The position is read from the holder at click time, so it follows moves; it is
        // RecyclerView.NO_POSITION (-1) when the holder is no longer bound.
        albumAdapter.onItemClick.invoke(albumAdapter.albumList, holder.getBindingAdapterPosition());
        return;
        }
        case 1: {
RateDialogManager rateDialog = (RateDialogManager) target;
        AlertDialog dialog = (AlertDialog) extra;
        Intrinsics.checkNotNullParameter(rateDialog, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Context context = rateDialog.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        // Mode 0 is Context.MODE_PRIVATE; this branch stores -1 under the step key, where
        // StoryPackageClickListener stores 3.
        SharedPreferences sharedPreferences = context.getSharedPreferences("GALLERY_VAULT", 0);
        sharedPreferences.edit().putInt("com.shared_pref.step_rate", -1).apply();
        dialog.dismiss();
        return;
        }
        default: {
EditorEditFragment editorFragment = (EditorEditFragment) target;
        Balloon balloon = (Balloon) extra;
        Intrinsics.checkNotNullParameter(editorFragment, "this$0");
        Intrinsics.checkNotNullParameter(balloon, "$balloon");
        Fragment fragment = editorFragment.getParentFragment();
        VideoEditorFragment videoEditorFragment = fragment instanceof VideoEditorFragment ? (VideoEditorFragment) fragment : null;
        // Without a VideoEditorFragment parent the click is ignored and the balloon is not touched
        // here.
        if (videoEditorFragment == null) {
            return;
        }
        videoEditorFragment.runIfNotResetting(new ClickEditImageAction(
                balloon,
                editorFragment
        ));
        return;
        }
        }
    }
    public ActionClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
