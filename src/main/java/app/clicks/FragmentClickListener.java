/*
 * Sends a click to one fragment action picked by kind: the player's speed dialog, leaving the
 * music picker, clearing the media selection, or the editor's text style page. Each branch casts
 * the target to the class its code expects, so a wrong pairing throws on click. Any code other
 * than 0 to 3 lands in the video-editor branch.
 */
package app.clicks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alroren.epicreel.storymaker.R;

import app.favorites.MainFragment;
import app.favorites.SelectMusicFragment;
import app.favorites.StorySelectMediaFragment;
import app.ui.editor.VideoEditorFragment;
import kotlin.jvm.internal.Intrinsics;
import ui.BaseFragment;
import utils.ToastUtils;

public final class FragmentClickListener implements View.OnClickListener {
  public final int kind;
  public final Fragment target;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        MediaPlayerFragment fragment = (MediaPlayerFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showSpeedDialog();
        return;
      }
      case 1: {
        MainFragment fragment = (MainFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        return;
      }
      case 2: {
        BaseFragment fragment = (SelectMusicFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Only goes back; no ad hook or selection change happens on this path.
        fragment.popBackStackIfPossible();
        return;
      }
      case 3: {
        StorySelectMediaFragment fragment = (StorySelectMediaFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.clearSelection();
        return;
      }
      default: {
        VideoEditorFragment fragment = (VideoEditorFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Text style page 3 opens only while text is being edited. Otherwise a toast asks the user
        // to add text first, and the style page is left as it is.
        if (!fragment.isEditingText()) {
          ToastUtils.show(fragment.requireContext(), R.string.add_text_to_take_this_action);
        } else {
          fragment.selectTextStylePage(3, true);
        }
        return;
      }
    }
  }

  public FragmentClickListener(Fragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
