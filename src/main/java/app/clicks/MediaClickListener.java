/*
 * Handles media-screen clicks by kind: toggling playback, confirming a chosen music track,
 * dismissing the swipe hint, starting background work in the image editor, and resetting the
 * editor background to a new gradient. Each branch casts the target to the class its code expects.
 * Kind 1 and any other unmatched code reach the default, which requires the background editor
 * fragment.
 */
package app.clicks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.models.Music;
import com.alroren.storymaker.models.Story;
import com.alroren.storymaker.ui.BackgroundJob;

import androidx.dynamicanimation.animation.SpringAnimation;
import app.favorites.SelectMusicFragment;
import app.favorites.StoryTiktokFragment;
import app.models.AudioModel;
import app.models.BackgroundGradient;
import app.ui.editor.EditImageFragment;
import app.ui.editor.EditorBgFragment;
import app.viewbinding.ImageEditorBinding;
import app.viewbinding.StoryTiktokBinding;
import kotlin.jvm.internal.Intrinsics;
import ui.BaseFragment;
import utils.ToastUtils;
import app.viewmodel.EditorViewModel;

import java.util.concurrent.Executors;

public final class MediaClickListener implements View.OnClickListener {
  public final int kind;
  public final Fragment target;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        MediaPlayerFragment fragment = (MediaPlayerFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.togglePlayPause();
        return;
      }
      case 2: {
        SelectMusicFragment fragment = (SelectMusicFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // With no track selected, nothing is set and the click only goes back.
        Music music = fragment.selectedMusic;
        if (music != null) {
          // Tracks shorter than one second are refused with a toast and no audio is stored; for
          // example 800 ms is refused and 1000 ms is accepted.
          if (fragment.getPlayer().getDuration() < 1000L) {
            ToastUtils.show(fragment.requireContext(), R.string.msg_music_duration_must_greater_than_0);
          } else {
            // The clip ends at the story's total duration, which is also its duration; the track
            // length comes after. Start, volume, speed and thumb keep their defaults.
            long storyDuration = ((Story) fragment.getViewModel().storyState.getValue()).getTotalDuration();
            AudioModel audio = new AudioModel(music.getTitle(), music.getPath(), 0L, storyDuration, 1f, 1f,
                storyDuration, fragment.getPlayer().getDuration(), "");
            fragment.getViewModel().setAudio(audio);
          }
        }

        // Reached on every path: no selection, a track that is too short, or a successful set.
        fragment.popBackStackIfPossible();
        return;
      }
      case 3: {
        StoryTiktokFragment fragment = (StoryTiktokFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Either spring may be null if it never started, so each is cancelled only when present.
        SpringAnimation pendingAnimation = fragment.pendingAnimation;
        if (pendingAnimation != null) {
          pendingAnimation.cancel();
        }

        SpringAnimation hintAnimation = fragment.hintAnimation;
        if (hintAnimation != null) {
          hintAnimation.cancel();
        }

        // Cleared before the Lottie hint is stopped, so the fragment's other code sees the hint as
        // no longer ready.
        fragment.hintReady = false;
        LottieAnimationView animationView = ((StoryTiktokBinding) fragment.getBinding()).lottieSwipeHint;
        // Ends the swipe hint; the tapped view is then hidden.
        animationView.cancelAnimation();

        view.setVisibility(View.GONE);
        return;
      }
      case 4: {
        BaseFragment fragment = (EditImageFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Disabled before the work starts, so a second tap cannot launch another job while this
        // one runs.
        view.setEnabled(false);
        View backgroundLoading = ((ImageEditorBinding) fragment.getBinding()).backgroundLoading;
        Intrinsics.checkNotNullExpressionValue(backgroundLoading, "binding.backgroundLoading");
        // The dim background and the progress indicator are both shown before the job is handed
        // off.
        backgroundLoading.setVisibility(View.VISIBLE);
        View progressLoading = ((ImageEditorBinding) fragment.getBinding()).progressLoading;
        Intrinsics.checkNotNullExpressionValue(progressLoading, "binding.progressLoading");
        progressLoading.setVisibility(View.VISIBLE);
        // Each click creates a new cached thread pool and runs BackgroundJob with code 2 on it, so
        // the work is done off the main thread.
        Executors.newCachedThreadPool().execute(new BackgroundJob(fragment, 2));
        return;
      }
      default: {
        EditorBgFragment fragment = (EditorBgFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Replaces the view model's current background with a newly built gradient.
        fragment.getViewModel().setBackground(new BackgroundGradient());
        return;
      }
    }
  }

  public MediaClickListener(Fragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
