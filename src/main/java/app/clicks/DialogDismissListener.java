/*
 * Closes the dialog and then finishes the activity hosting the player fragment. Every button does
 * the same, since which is ignored, and the finish is skipped once the fragment is detached and
 * getActivity returns null.
 */
package app.clicks;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
  public final MediaPlayerFragment fragment;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Fragment target = this.fragment;
    Intrinsics.checkNotNullParameter(target, "this$0");
    dialog.dismiss();
    Activity activity = target.getActivity();
    if (activity != null) {
      activity.finish();
    }
  }

  public DialogDismissListener(MediaPlayerFragment fragment) {
    this.fragment = fragment;
  }
}
