package app.ui.editor

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer

// The editor's names for the player's calls (decompiled short names and the helpers' names).

internal fun ExoPlayer.s(playWhenReady: Boolean) = setPlayWhenReady(playWhenReady)
internal fun ExoPlayer.a0(enabled: Boolean) = setShuffleModeEnabled(enabled)
internal fun ExoPlayer.d0(repeatMode: Int) = setRepeatMode(repeatMode)
internal fun ExoPlayer.g(volume: Float) = setVolume(volume)
internal fun ExoPlayer.e(item: MediaItem) = setMediaItem(item)
internal fun ExoPlayer.c() = prepare()
internal fun ExoPlayer.r(positionMs: Long) = seekTo(positionMs)
internal fun ExoPlayer.m() = clearMediaItems()
internal fun ExoPlayer.a() = release()
internal fun ExoPlayer.setPlaying(playing: Boolean) = setPlayWhenReady(playing)
internal fun ExoPlayer.seek(positionMs: Long) = seekTo(positionMs)
internal fun ExoPlayer.setAlpha(volume: Float) = setVolume(volume)

// The editor's short names for RecyclerView scrolling: i0 = scrollToPosition, m0 = smoothScrollToPosition.
internal fun androidx.recyclerview.widget.RecyclerView.i0(position: Int) = scrollToPosition(position)
internal fun androidx.recyclerview.widget.RecyclerView.m0(position: Int) = smoothScrollToPosition(position)

// The filter tab's short names: TabLayout l = removeAllTabs, k = newTab, b = addTab, Tab.c = setText;
// Adapter.j = notifyItemRangeChanged.
internal fun com.google.android.material.tabs.TabLayout.l() = removeAllTabs()
internal fun com.google.android.material.tabs.TabLayout.k(): com.google.android.material.tabs.TabLayout.Tab = newTab()
internal fun com.google.android.material.tabs.TabLayout.b(tab: com.google.android.material.tabs.TabLayout.Tab) = addTab(tab)
internal fun com.google.android.material.tabs.TabLayout.Tab.c(text: CharSequence?): com.google.android.material.tabs.TabLayout.Tab = setText(text)
internal fun androidx.recyclerview.widget.RecyclerView.Adapter<*>.j(start: Int, count: Int, payload: Any?) =
    notifyItemRangeChanged(start, count, payload)

// ShapeAppearanceModel.Builder's short names: j/h = top left/right, f/d = bottom left/right corner size.
internal fun com.google.android.material.shape.ShapeAppearanceModel.Builder.j(size: Float) = setTopLeftCornerSize(size)
internal fun com.google.android.material.shape.ShapeAppearanceModel.Builder.h(size: Float) = setTopRightCornerSize(size)
internal fun com.google.android.material.shape.ShapeAppearanceModel.Builder.f(size: Float) = setBottomLeftCornerSize(size)
internal fun com.google.android.material.shape.ShapeAppearanceModel.Builder.d(size: Float) = setBottomRightCornerSize(size)
