/*
 * Handles player taps: kind 0 shows or hides the control overlay, and any other code closes the
 * player, telling the settings sheet first and then finishing the activity.
 */
package app.clicks;

import android.app.Activity;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import player.VideoPlayer;

public final class PlayerClickListener implements View.OnClickListener {
  public final int kind;
  public final MediaPlayerFragment target;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        MediaPlayerFragment fragment = this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Hiding the controls also stops the pending progress updates.
        if (fragment.getBinding().layoutControls.getVisibility() == View.VISIBLE) {
          fragment.getBinding().layoutControls.setVisibility(View.GONE);
          fragment.handler.removeCallbacks(fragment.progressRunnable);
        } else {
          // Progress updates are rescheduled only while playback is running; a paused player shows
          // its controls without them.
          fragment.showControls();
          VideoPlayer player = fragment.mediaPlayer;
          // mediaPlayer is assigned late; reading it before assignment throws an
          // uninitialized-property error instead of returning null.
          if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaPlayer");
            throw null;
          }

          if (player.isPlaying()) {
            fragment.scheduleProgressUpdate();
          }
        }
        return;
      }
      default: {
        MediaPlayerFragment fragment = this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PlayerControlCallback callback = fragment.settingsSheet;
        if (callback != null) {
          // The sheet is closed before the activity finishes. With no sheet only the finish
          // happens, and a detached fragment skips that as well.
          callback.onClose();
        }

        Activity activity = fragment.getActivity();
        if (activity != null) {
          activity.finish();
        }
        return;
      }
    }
  }

  public PlayerClickListener(MediaPlayerFragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
