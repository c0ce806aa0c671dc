/*
 * Handles toolbar clicks for the player: kind 0 reloads the fragment's current media item, and any
 * other code toggles the settings sheet when one exists.
 */
package app.clicks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {
  public final int kind;
  public final MediaPlayerFragment target;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        MediaPlayerFragment fragment = this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Reloads from the item the fragment already holds; the click itself supplies no item.
        fragment.loadMedia(fragment.mediaItem);
        return;
      }
      default: {
        MediaPlayerFragment fragment = this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PlayerControlCallback callback = fragment.settingsSheet;
        if (callback != null) {
          // Skipped silently while the fragment has no settings sheet.
          callback.onToggle();
        }
        return;
      }
    }
  }

  public ToolbarClickListener(MediaPlayerFragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
