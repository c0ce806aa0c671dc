/*
 * Forwards a player panel click to the settings sheet: kind 0 goes to the previous item and any
 * other code to the next. Nothing happens while the fragment has no sheet.
 */
package app.clicks;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PanelClickListener implements View.OnClickListener {
  public final int kind;
  public final MediaPlayerFragment target;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        MediaPlayerFragment fragment = this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Read at click time, so a sheet attached after this listener was built is still used.
        PlayerControlCallback callback = fragment.settingsSheet;
        if (callback != null) {
          callback.onPrevious();
        }
        return;
      }
      default: {
        MediaPlayerFragment fragment = this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PlayerControlCallback callback = fragment.settingsSheet;
        if (callback != null) {
          callback.onNext();
        }
        return;
      }
    }
  }

  public PanelClickListener(MediaPlayerFragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
