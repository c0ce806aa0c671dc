/*
 * Decides what tapping a music row does from three facts: whether the track is online, whether its
 * file exists, and whether the adapter has it cached.
 */
package app.adapters;

import android.view.View;

import com.alroren.storymaker.models.Music;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

// Starts the item's action when its file is missing or cached, otherwise notifies the listener.
public final class MusicItemClickListener implements View.OnClickListener {
    public final MusicAdapter owner;
    public final Music item;
    public final MusicAdapter.MusicViewHolder holder;
    @Override public final void onClick(View it) {
        MusicAdapter musicAdapter = owner;
    Music item = this.item;
    MusicAdapter.MusicViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(musicAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // fileMissing ends up true only for online music whose path has no file on disk; local
        // tracks always count as present.
        boolean fileMissing = item.isOnlineMusic();
        if (fileMissing) {
            String path = item.getPath();
            File file = new File(path);
            fileMissing = !file.exists();
        } else {
            fileMissing = false;
        }
        // The nested conditionals reduce to fileMissing || isCached. An online track with no file
        // and no cache triggers the row's action button. A cached track does nothing. A present,
        // uncached track falls through to the listener.
        if ((fileMissing || musicAdapter.isCached(item) ? 0 : 1 ) != 0 ? false : true) {
            if (!musicAdapter.isCached(item)) {
                holder.binding.actionButton.callOnClick();
                return;
            }
            return;
        }
        // The listener may be null, and then the tap is ignored.
        MusicAdapter.MusicActionListener musicActionListener = musicAdapter.listener;
        if (musicActionListener != null) {
            musicActionListener.onItemClick(holder.getBindingAdapterPosition());
        }
    }
    public MusicItemClickListener(MusicAdapter owner, Music item, MusicAdapter.MusicViewHolder holder) {
        this.owner = owner;
        this.item = item;
        this.holder = holder;
    }
}
