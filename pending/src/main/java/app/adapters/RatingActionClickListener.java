package app.adapters;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;

import app.promo.PromoLauncher;
import app.promo.PromoState;
import app.ui.editor.EditAdjustFragment;
import app.ui.fonts.FontItemAdapter;
import app.ui.rate.RateDialogManager;
import utils.ToastUtils;

import ads.core.AppInitializer;

// Shared click listener; kind 2 is the "rate" button of the rate dialog.
public final class RatingActionClickListener implements View.OnClickListener {
    /**
     * Kind 0 is a media item, kind 1 is a font item, kind 2 is the rate button, and any other kind
     * is an adjust button. Each kind expects its own cast types.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override public final void onClick(View it) {
        switch (kind) {
        case 0: {
MediaAdapter mediaAdapter = (MediaAdapter) target;
    MediaAdapter.MediaViewHolder holder = (MediaAdapter.MediaViewHolder) extra;
        AppInitializer.checkNotNullParameter(mediaAdapter, "this$0");
        AppInitializer.checkNotNullParameter(holder, "$holder");
        // Items marked as error only show a toast and are never passed to the listener.
        if (mediaAdapter.mediaList.get(holder.h()).isError()) {
            ToastUtils.show(mediaAdapter.fragment.b0(), R.string.image_is_error);
            return;
        }
        mediaAdapter.listener.onMediaClicked(mediaAdapter.mediaList, holder.h());
        return;
        }
        case 1: {
FontItemAdapter fontItemAdapter = (FontItemAdapter) target;
        RecyclerView.ViewHolder holder = (FontItemAdapter.ViewHolder) extra;
        AppInitializer.checkNotNullParameter(fontItemAdapter, "this$0");
        AppInitializer.checkNotNullParameter(holder, "$holder");
        fontItemAdapter.onItemClick.invoke(fontItemAdapter.items, holder.h());
        return;
        }
        case 2: {
AlertDialog dialog = (AlertDialog) target;
        RateDialogManager rateDialog = (RateDialogManager) extra;
        AppInitializer.checkNotNullParameter(dialog, "$dialog");
        AppInitializer.checkNotNullParameter(rateDialog, "this$0");
        // The dialog is closed before the promo is launched and its state updated. The application
        // context is used so the calls do not depend on the activity.
        dialog.dismiss();
        PromoLauncher.launch(rateDialog.activity.getApplicationContext());
        PromoState.update(rateDialog.activity.getApplicationContext());
        return;
        }
        default: {
EditAdjustFragment adjustFragment = (EditAdjustFragment) target;
        EditAdjustFragment.AdjustItem adjustItem = (EditAdjustFragment.AdjustItem) extra;
        int i = EditAdjustFragment.DEFAULT_INDEX;
        AppInitializer.checkNotNullParameter(adjustFragment, "this$0");
        AppInitializer.checkNotNullParameter(adjustItem, "$this_apply");
        // The current adjust is set first, so the indicator and slider updates below read the new
        // selection.
        adjustFragment.getCurrentAdjust().set(adjustItem.buttonBinding);
        adjustFragment.updateSelectedIndicators();
        adjustFragment.syncSliderValue();
        adjustFragment.syncSliderValue();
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
