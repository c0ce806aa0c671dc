package app.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

// Shared click listener; kind selects which captured pair is used.
public final class BalloonToggleClickListener implements View.OnClickListener {
    /**
     * Kind 0 is a sticker detail item: target is the StickerDetailAdapter, extra its ViewHolder.
     */
    public final int kind;
    public final Object target;
    public final Object extra;
    @Override public final void onClick(View it) {
        switch (kind) {
        case 0: {
StickerDetailAdapter stickerDetailAdapter = (StickerDetailAdapter) target;
    StickerDetailAdapter.ViewHolder holder = (StickerDetailAdapter.ViewHolder) extra;
        Intrinsics.checkNotNullParameter(stickerDetailAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        stickerDetailAdapter.onChanged.invoke(stickerDetailAdapter.dataList, holder.getBindingAdapterPosition());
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
