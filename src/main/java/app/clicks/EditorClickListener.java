/*
 * Sends a view click to one action on one of several screens, picked by the kind code fixed at
 * construction. Each branch casts target to the fragment class that code expects, so a mismatched
 * pair throws ClassCastException on the first click. Each branch works only through its target
 * fragment and returns. Any unmatched code, 7 included, falls to the default branch, which treats
 * the target as the video editor.
 */
package app.clicks;

import android.os.Build;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.alroren.epicreel.storymaker.R;

import app.adapters.Callbacks;
import app.favorites.MainFragment;
import app.favorites.FavoriteFragment;
import app.favorites.StoryPageFragment;
import app.favorites.SelectMusicFragment;
import app.favorites.StorySelectMediaFragment;
import app.favorites.TabStoryPackageFragment;
import app.ui.editor.EditImageFragment;
import app.ui.editor.ExportVideoFragment;
import app.ui.editor.PlayExportedVideoAction;
import app.ui.editor.VideoEditorFragment;
import app.viewbinding.MainScreenBinding;
import kotlin.jvm.internal.Intrinsics;
import ui.BaseActivity;
import ui.BaseFragment;
import utils.ToastUtils;

public final class EditorClickListener implements View.OnClickListener {
  /**
   * Picks the branch in onClick and never changes after construction.
   */
  public final int kind;
  /**
   * The fragment the click acts on; its real class must match kind.
   */
  public final Fragment target;

  @Override
  public final void onClick(View view) {
    // Set only in the tab-package branch, when the parent really is the main fragment; otherwise
    // it stays null and the scroll is skipped.
    MainFragment mainFragment = null;
    switch (this.kind) {
      case 0: {
        MediaPlayerFragment fragment = (MediaPlayerFragment) this.target;
        // Fails fast with a null-pointer error if the listener was built without a target.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PlayerControlCallback callback = fragment.settingsSheet;
        // The settings sheet may not exist yet; the cancel is then skipped without error.
        if (callback != null) {
          callback.onCancel();
        }
        return;
      }
      case 1: {
        StoryPageFragment fragment = (StoryPageFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Nothing is requested unless canRequest is true. When a rationale should be shown, the
        // callbacks' onRemove runs first, and the request still follows.
        if (fragment.canRequest.get()) {
          if (fragment.shouldShowRationale()) {
            Callbacks callbacks = fragment.callbacks;
            if (callbacks != null) {
              callbacks.onRemove();
            }
          }

          // API 33 and newer ask for the granular READ_MEDIA_IMAGES permission; older releases go
          // through the fragment's own media-permission request.
          if (Build.VERSION.SDK_INT >= 33) {
            fragment.requestPermissions("android.permission.READ_MEDIA_IMAGES");
          } else {
            fragment.requestMediaPermissions();
          }
        }
        return;
      }
      case 2: {
        BaseFragment fragment = (MainFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BaseActivity activity = fragment.getBaseActivity();
        if (activity != null) {
          // Opens favorites over the current screen, in the main container, on the back stack.
          BaseActivity.openFragment(activity, new FavoriteFragment(), false);
        }

        // Runs even when no activity is attached, so the ad hook fires after every favorite click;
        // the null means no follow-up action.
        fragment.runAfterAd("click_favorite", null);
        return;
      }
      case 3: {
        SelectMusicFragment fragment = (SelectMusicFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showMusicTab();
        return;
      }
      case 4: {
        StorySelectMediaFragment fragment = (StorySelectMediaFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.onNextClicked();
        return;
      }
      case 5: {
        Fragment fragment = (TabStoryPackageFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Fragment parent = fragment.getParentFragment();
        // instanceof also rejects a null parent, so a tab that is detached or hosted elsewhere
        // does nothing.
        if (parent instanceof MainFragment) {
          mainFragment = (MainFragment) parent;
        }

        if (mainFragment != null) {
          mainFragment.scrollToSecondPage();
        }
        return;
      }
      case 6: {
        Fragment fragment = (EditImageFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ToastUtils.showText(fragment.requireContext(), "Tom And Jerry la la la la");
        return;
      }
      case 8: {
        ExportVideoFragment fragment = (ExportVideoFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Playing the export waits behind the ad hook; the action built around this fragment is
        // handed over as the follow-up.
        fragment.runAfterAd("play_video_export_screen", new PlayExportedVideoAction(fragment));
        return;
      }
      default: {
        VideoEditorFragment fragment = (VideoEditorFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Opens text style page 0 with the flag off, then gives the sticker edit text the
        // keyboard.
        fragment.selectTextStylePage(0, false);
        AppCompatEditText editText = ((MainScreenBinding) fragment.getBinding()).editTextSticker.editText;
        // Throws if the binding has no edit text, before showKeyboard can receive null.
        Intrinsics.checkNotNullExpressionValue(editText, "binding.editTextSticker.editText");
        fragment.showKeyboard(editText);
        return;
      }
    }
  }

  public EditorClickListener(Fragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
