/*
 * Handles back, rotate and ad-gated navigation on several screens, chosen by kind. The target
 * fragment's class must match the code, because each branch casts it. Code 3 and any other
 * unmatched value go to the default branch, which treats the target as the video editor.
 */
package app.clicks;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.favorites.ExportFragment;
import app.favorites.FavoriteFragment;
import app.favorites.MediaFragment;
import app.favorites.StoryTiktokFragment;
import app.ui.editor.VideoEditorFragment;
import app.viewbinding.StoryTiktokBinding;
import kotlin.jvm.internal.Intrinsics;
import ui.BaseFragment;

public final class NavigationClickListener implements View.OnClickListener {
  public final int kind;
  public final Fragment target;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        Fragment fragment = (MediaPlayerFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Configuration orientation 2 means landscape. A non-landscape screen asks for landscape
        // (0), otherwise portrait (1), so each tap swaps between the two.
        if (fragment.getResources().getConfiguration().orientation != 2) {
          fragment.requireActivity().setRequestedOrientation(0);
        } else {
          fragment.requireActivity().setRequestedOrientation(1);
        }
        return;
      }
      case 1: {
        BaseFragment fragment = (FavoriteFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The back step is requested first, then the ad hook gets this screen's label with no
        // follow-up.
        fragment.popBackStackIfPossible();
        fragment.runAfterAd("back from favorite screen", null);
        return;
      }
      case 2: {
        BaseFragment fragment = (MediaFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.popBackStackIfPossible();
        fragment.runAfterAd("back from select image", null);
        return;
      }
      case 4: {
        ExportFragment fragment = (ExportFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Both arguments are left at their defaults.
        fragment.showInterstitialAd();
        return;
      }
      case 5: {
        StoryTiktokFragment fragment = (StoryTiktokFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The page currently shown is looked up from the pager's current index and paused before
        // the ad appears.
        fragment.pausePage(fragment.getPageFragment(((StoryTiktokBinding) fragment.getBinding()).pager.getCurrentItem()));
        fragment.showInterstitialAd();
        return;
      }
      default: {
        VideoEditorFragment fragment = (VideoEditorFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The pause-first action is not run here directly; runIfNotResetting decides whether it
        // runs, based on the editor's reset state.
        fragment.runIfNotResetting(new VideoEditorFragment.PauseFirst(fragment));
        return;
      }
    }
  }

  public NavigationClickListener(Fragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
