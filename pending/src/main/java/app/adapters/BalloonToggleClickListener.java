package app.adapters;

import android.view.View;

import com.skydoves.balloon.Balloon;

import app.story.adapter.ImageListAdapter;
import callbacks.BalloonTapCallback;

import ads.core.AppInitializer;

// Shared click listener; kind selects which captured pair is used.
public final class BalloonToggleClickListener implements View.OnClickListener {
    /**
     * Kind 0 is a sticker detail item, kind 1 is an image item, and any other kind is a balloon
     * tap. The cast types of target and extra follow from the kind.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override public final void onClick(View it) {
        switch (kind) {
        case 0: {
StickerDetailAdapter stickerDetailAdapter = (StickerDetailAdapter) target;
    StickerDetailAdapter.ViewHolder holder = (StickerDetailAdapter.ViewHolder) extra;
        AppInitializer.checkNotNullParameter(stickerDetailAdapter, "this$0");
        AppInitializer.checkNotNullParameter(holder, "$holder");
        stickerDetailAdapter.onChanged.invoke(stickerDetailAdapter.dataList, holder.h());
        return;
        }
        case 1: {
ImageListAdapter imageListAdapter = (ImageListAdapter) target;
        ImageListAdapter.ViewHolder holder = (ImageListAdapter.ViewHolder) extra;
        AppInitializer.checkNotNullParameter(imageListAdapter, "this$0");
        AppInitializer.checkNotNullParameter(holder, "$holder");
        // Besides the list and position, the holder's binding is also passed so the listener can
        // reach the item's views.
        imageListAdapter.listener.onImageSelected(imageListAdapter.images, holder.h(), holder.binding);
        return;
        }
        default: {
BalloonTapCallback tapCallback = (BalloonTapCallback) target;
        Balloon balloon = (Balloon) extra;
        AppInitializer.checkNotNullParameter(balloon, "this$0");
        // The tap callback is optional. The balloon check below runs whether or not it is set.
        if (tapCallback != null) {
            tapCallback.onTapped();
        }
        // The balloon's p() is called only when t.G is set. Otherwise the tap only notifies the
        // callback.
        if (balloon.t.G) {
            balloon.p();
            return;
        }
        return;
        }
        }
    }
    public BalloonToggleClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
