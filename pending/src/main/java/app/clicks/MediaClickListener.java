package app.clicks;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.models.Music;
import com.alroren.storymaker.models.Story;

import anim.HintAnimator;
import app.billing.BillingManager;
import app.favorites.PremiumFragment;
import app.favorites.SelectMusicFragment;
import app.favorites.StoryTiktokFragment;
import app.models.AudioModel;
import app.models.BackgroundGradient;
import app.ui.editor.EditImageFragment;
import app.ui.editor.EditorBgFragment;
import app.viewbinding.ImageEditorBinding;
import app.viewbinding.PremiumBinding;
import app.viewbinding.StoryTiktokBinding;
import ads.core.AppInitializer;
import plan.PeriodType;
import ui.BaseFragment;
import utils.ToastUtils;
import app.viewmodel.EditorViewModel;

import java.util.concurrent.Executors;

public final class MediaClickListener implements View.OnClickListener {
  public final int kind;
  public final Fragment target;

  @Override
  public final void onClick(View view) {
    // The plan used when the period index is 0; indices 1 and 2 both map to 1.
    int planType = 2;
    switch (this.kind) {
      case 0: {
        MediaPlayerFragment fragment = (MediaPlayerFragment) this.target;
        MediaPlayerFragment.Companion companion = MediaPlayerFragment.EMPTY;
        AppInitializer.checkNotNullParameter(fragment, "this$0");
        fragment.togglePlayPause();
        return;
      }
      case 1: {
        PremiumFragment fragment = (PremiumFragment) this.target;
        int defaultPlan = PremiumFragment.DEFAULT_PLAN;
        AppInitializer.checkNotNullParameter(fragment, "this$0");
        BillingManager.Holder holder = BillingManager.Holder.placeholder;
        // Stores the current plan type on the fragment first, then maps it to an index; the value
        // is overwritten just below.
        int periodIndex = PeriodType.toIndex(fragment.planType = BillingManager.Holder.instance.getCurrentPlanType());
        if (periodIndex != 0) {
          // Any index other than 0, 1 or 2 throws.
          if (periodIndex != 1 && periodIndex != 2) {
            throw new jg.f_2();
          }
          planType = 1;
        }
        fragment.planType = planType;
        ((PremiumBinding) fragment.getBinding()).layoutFirstPlan.setSelected(true);
        ((PremiumBinding) fragment.getBinding()).layoutSecondPlan.setSelected(false);
        ((PremiumBinding) fragment.getBinding()).viewFirstPlanBadge.setVisibility(0);
        ((PremiumBinding) fragment.getBinding()).viewSecondPlanBadge.setVisibility(4);
        ((PremiumBinding) fragment.getBinding()).viewSecondPlanNote.setVisibility(4);
        fragment.updateContinueText();
        return;
      }
      case 2: {
        SelectMusicFragment fragment = (SelectMusicFragment) this.target;
        SelectMusicFragment.Companion companion = SelectMusicFragment.Companion;
        AppInitializer.checkNotNullParameter(fragment, "this$0");
        Music music = fragment.selectedMusic;
        if (music != null) {
          // Music shorter than one second is rejected with a toast; the screen is still popped
          // below in every case.
          if (fragment.getPlayer().getDuration() < 1000L) {
            ToastUtils.show(fragment.requireContext(), R.string.msg_music_duration_must_greater_than_0);
          } else {
            // The story's total duration is passed twice, with the track length after; 308 is the
            // default mask for the remaining fields.
            AudioModel audio = new AudioModel(music.getPath(), music.getTitle(),
                ((Story) fragment.getViewModel().storyState.getValue()).getTotalDuration(),
                ((Story) fragment.getViewModel().storyState.getValue()).getTotalDuration(),
                fragment.getPlayer().getDuration(), 308);
            fragment.getViewModel().setAudio(audio);
          }
        }

        fragment.popBackStackIfPossible();
        return;
      }
      case 3: {
        StoryTiktokFragment fragment = (StoryTiktokFragment) this.target;
        StoryTiktokFragment.Companion companion = StoryTiktokFragment.Companion;
        AppInitializer.checkNotNullParameter(fragment, "this$0");
        HintAnimator pendingAnimation = fragment.pendingAnimation;
        if (pendingAnimation != null) {
          pendingAnimation.cancel();
        }

        HintAnimator hintAnimation = fragment.hintAnimation;
        if (hintAnimation != null) {
          hintAnimation.cancel();
        }

        // Both pending and running hint animations are cancelled first, so neither can restart the
        // hint after this.
        fragment.hintReady = false;
        LottieAnimationView animationView = ((StoryTiktokBinding) fragment.getBinding()).lottieSwipeHint;
        // Records the user action and stops the drawable, ending the swipe hint; the tapped view
        // is then hidden.
        animationView.F.add(LottieAnimationView.UserActionTaken.PLAY_OPTION);
        t4.d0_2 drawable = animationView.z;
        drawable.y.clear();
        drawable.t.cancel();
        if (!drawable.isVisible()) {
          drawable.x = 1;
        }

        view.setVisibility(8);
        return;
      }
      case 4: {
        BaseFragment fragment = (EditImageFragment) this.target;
        int zeroIndex = EditImageFragment.ZERO_INDEX;
        AppInitializer.checkNotNullParameter(fragment, "this$0");
        // The button stays disabled and the loading overlay stays shown until the background work
        // ends; each tap makes a new cached pool.
        view.setEnabled(false);
        View backgroundLoading = ((ImageEditorBinding) fragment.getBinding()).backgroundLoading;
        AppInitializer.checkNotNullExpressionValue(backgroundLoading, "binding.backgroundLoading");
        backgroundLoading.setVisibility(0);
        View progressLoading = ((ImageEditorBinding) fragment.getBinding()).progressLoading;
        AppInitializer.checkNotNullExpressionValue(progressLoading, "binding.progressLoading");
        progressLoading.setVisibility(0);
        Executors.newCachedThreadPool().execute(new androidx.activity.m_2(fragment, 2));
        return;
      }
      default: {
        EditorBgFragment fragment = (EditorBgFragment) this.target;
        int defaultIndex = EditorBgFragment.DEFAULT_INDEX;
        AppInitializer.checkNotNullParameter(fragment, "this$0");
        ((EditorViewModel) fragment.viewModel.getValue()).setBackground(new BackgroundGradient());
        return;
      }
    }
  }

  public MediaClickListener(Fragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
