/*
 * Handles setting-style clicks by kind: locking the player controls, showing an ad on the
 * favorites screen, opening an email app from the export screen, and clearing the editor filter.
 * The target must be the fragment class its code expects. Code 2 and any other unmatched value
 * fall through to the filter reset.
 */
package app.clicks;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.alroren.epicreel.storymaker.R;

import androidx.fragment.app.Fragment;

import app.favorites.ExportFragment;
import app.favorites.FavoriteFragment;
import app.ui.editor.EditorFilterFragment;
import kotlin.jvm.internal.Intrinsics;
import filter.FilterType;
import media.MediaItem;
import ui.BaseFragment;

public final class SettingsClickListener implements View.OnClickListener {
  public final int kind;
  public final Fragment target;

  @Override
  public final void onClick(View view) {
    switch (this.kind) {
      case 0: {
        MediaPlayerFragment fragment = (MediaPlayerFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Flips the lock and tests the new value, so the icon shows the state just entered.
        if (fragment.isControlsLocked ^= true) {
          fragment.getBinding().buttonLock.setImageResource(R.drawable.ic_player_lock);
        } else {
          fragment.getBinding().buttonLock.setImageResource(R.drawable.ic_player_unlock);
        }

        // The bars keep their space while locked, so the layout does not jump.
        fragment.getBinding().layoutTopBar.setVisibility(fragment.isControlsLocked ? View.INVISIBLE : View.VISIBLE);
        fragment.getBinding().layoutBottomBar.setVisibility(fragment.isControlsLocked ? View.INVISIBLE : View.VISIBLE);
        fragment.getBinding().buttonRotate.setVisibility(!fragment.isControlsLocked ? View.VISIBLE : View.INVISIBLE);
        MediaItem mediaItem = fragment.mediaItem;
        // Locked media toggles only the simple progress bar. Otherwise the full bar is hidden and
        // the seek bar disabled, so no seeking is possible while controls are locked. For example,
        // locking an unlocked item sets the full progress to GONE and turns seeking off.
        if (mediaItem != null && mediaItem.isLocked) {
          // GONE, unlike the INVISIBLE bars above, so the progress area gives up its space while
          // locked.
          fragment.getBinding().layoutSimpleProgress.setVisibility(fragment.isControlsLocked ? View.GONE : View.VISIBLE);
        } else {
          fragment.getBinding().layoutFullProgress.setVisibility(fragment.isControlsLocked ? View.GONE : View.VISIBLE);
          fragment.getBinding().seekBar.setEnabled(!fragment.isControlsLocked);
        }

        return;
      }
      case 1: {
        FavoriteFragment fragment = (FavoriteFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.showInterstitialAd();
        return;
      }
      case 3: {
        Fragment fragment = (ExportFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.requireContext();

        try {
          // Builds a mailto URI with a fixed subject and an empty body; with the SENDTO action,
          // only apps that handle mailto can receive it.
          String mailto = String.format("mailto:%s?subject=%s&body=%s", "support@app.example", "EpicReel", "");
          context.startActivity(new Intent("android.intent.action.SENDTO", Uri.parse(mailto)));
        } catch (ActivityNotFoundException exception) {
          exception.printStackTrace();
          Toast.makeText(context, "No apps found!", Toast.LENGTH_SHORT).show();
        }
        return;
      }
      default: {
        EditorFilterFragment fragment = (EditorFilterFragment) this.target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Goes through the view model, so the editor returns to the no-filter state.
        fragment.getViewModel().setFilter(FilterType.NOFILTER);
        return;
      }
    }
  }

  public SettingsClickListener(Fragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
