/*
 * Handles clicks for several screens and list rows, picked by kind. The target is a plain Object,
 * so it can be a studio list view holder as well as a fragment. Three branches request a back step
 * and then pass a label to runAfterAd. The studio branch builds a popup menu for one row and wires
 * its rename and delete buttons. Codes with no case, such as 4, do nothing.
 */
package app.clicks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.alroren.epicreel.storymaker.R;
import com.skydoves.balloon.Balloon;

import kotlin.jvm.internal.Intrinsics;

import app.adapters.BalloonPrimaryClickListener;
import app.adapters.BalloonSecondaryClickListener;
import app.adapters.StudioAdapter;
import app.favorites.ExportFragment;
import app.favorites.FavoriteFragment;
import app.favorites.MediaFragment;
import app.favorites.StoryTiktokFragment;
import ui.BaseFragment;
import utils.ToastUtils;


public final class MultiActionClickListener implements View.OnClickListener {
   public final int kind;
   /**
    * Cast in each branch to the type that kind expects.
    */
   public final Object target;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            MediaPlayerFragment fragment = (MediaPlayerFragment) this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.togglePlayPause();
            return;
         }
         case 1: {
            StudioAdapter.StudioViewHolder holder = (StudioAdapter.StudioViewHolder) this.target;
            Intrinsics.checkNotNullParameter(holder, "this$0");
            // Inflated with no parent, so the layout becomes the popup's own content instead of
            // joining the row.
            View balloonView = LayoutInflater.from(holder.itemView.getContext())
                  .inflate(R.layout.balloon_more_options_studio, null, false);
            // Follows the lookup in progress, so the error below names whichever required child
            // was missing first.
            int viewId = R.id.buttonDelete;
            LinearLayout buttonDelete = (LinearLayout) ViewBindings.findChildViewById(balloonView, R.id.buttonDelete);
            // Both buttons must exist; if either is missing, control falls through to the
            // exception.
            if (buttonDelete != null) {
               viewId = R.id.buttonRename;
               LinearLayout buttonRename = (LinearLayout) ViewBindings.findChildViewById(balloonView, R.id.buttonRename);
               if (buttonRename != null) {
                  LinearLayout balloonRoot = (LinearLayout) balloonView;
                  Context context = holder.itemView.getContext();
                  Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                  StudioAdapter adapter = holder.adapter;
                  Balloon.Builder builder = new Balloon.Builder(context);
                  Intrinsics.checkNotNullExpressionValue(balloonRoot, "balloonBinding.root");
                  builder.setLayout(balloonRoot);
                  // No arrow and a zero (fully transparent) background colour, so only the
                  // inflated layout's own styling shows.
                  builder.setArrowSize(0);
                  builder.setBackgroundColor(0);
                  // Binding the popup to the adapter's fragment ties its lifetime to that
                  // fragment's lifecycle.
                  builder.setLifecycleOwner(adapter.fragment);
                  Balloon balloon = builder.build();
                  StudioAdapter renameAdapter = holder.adapter;
                  // The rename and delete listeners share this one popup instance and this row's
                  // holder.
                  buttonRename.setOnClickListener(new BalloonPrimaryClickListener(balloon, renameAdapter, holder));
                  StudioAdapter deleteAdapter = holder.adapter;
                  buttonDelete.setOnClickListener(new BalloonSecondaryClickListener(balloon, deleteAdapter, holder));
                  AppCompatImageView buttonMore = holder.binding.buttonMore;
                  Intrinsics.checkNotNullExpressionValue(buttonMore, "binding.buttonMore");
                  // Anchors the popup below the row's more button.
                  balloon.showAlignBottom(buttonMore);

                  return;
               }
            }
            String resourceName = balloonView.getResources().getResourceName(viewId);
            // A layout missing either button is a hard failure, and the message carries the
            // missing view's resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
         }
         case 2: {
            BaseFragment fragment = (FavoriteFragment) this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.popBackStackIfPossible();
            // The back step is requested before the ad hook runs with its label; no follow-up
            // action is passed.
            fragment.runAfterAd("favorite go to explore", null);
            return;
         }
         case 3: {
            MediaFragment fragment = (MediaFragment) this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // With no albums loaded, the album list is not toggled and a no-media toast shows
            // instead.
            if (fragment.albums.size() > 0) {
               fragment.toggleAlbumVisibility();
            } else {
               ToastUtils.show(fragment.requireContext(), R.string.no_media);
            }

            return;
         }
         case 5: {
            BaseFragment fragment = (ExportFragment) this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.popBackStackIfPossible();
            fragment.runAfterAd("back from setting screen", null);
            return;
         }
         case 6: {
            BaseFragment fragment = (StoryTiktokFragment) this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.popBackStackIfPossible();
            fragment.runAfterAd("back from tiktok swipe", null);
            return;
         }
         default:
            return;
      }
   }

   public MultiActionClickListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
