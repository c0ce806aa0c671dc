/*
 * Runs one of three background tasks chosen by kind. Kind 1 turns the bundled preset JSON into
 * StoryPackage lists, sets VIP flags, copies and unzips each zipped asset not yet marked done in
 * the "GALLERY_VAULT" preferences, localizes package names and fills music cache paths. It then
 * replaces the contents of the shared StoryRepository presets list and notifies the activity. Kind
 * 2 rewrites unfixed editor images to JPEG files and posts EditImagesSavedJob to the main handler
 * once every item has been handled. Any other kind blocks on the queue's lock until another thread
 * notifies it.
 */
package com.alroren.storymaker.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import app.beldevo.BitmapRecycler;
import app.ui.editor.EditImageFragment;
import app.ui.editor.EditImagesSavedJob;
import app.ui.editor.MainThreadJob;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.models.MediaItem;
import com.alroren.storymaker.models.Story;
import com.alroren.storymaker.models.StoryImage;
import com.alroren.storymaker.models.StoryPackage;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.ixtedex.surface.BitmapQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import stories.PresetIndexes;
import stories.StoryAssets;
import stories.StoryPackageListType;
import stories.StoryRepository;

import text.CharsetHolder;

import utils.AnalyticsHub;
import util.BitmapLoader;
import app.utils.FileUtils;
import util.ZipUtils;

/**
 * Runnable whose work is picked by the kind code: 1 loads presets for a MainActivity, 2 saves
 * edited images for an EditImageFragment, any other value waits on a BitmapQueue. target must be of
 * the type its kind expects or the cast in run throws.
 */
public final class BackgroundJob implements Runnable {
   /**
    * Selects the branch in run: 1 and 2 are explicit cases, and every other value falls to the
    * queue branch.
    */
   public final int kind;
   public final Object target;

   public BackgroundJob(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      // Declared here but used only by case 2. It starts at 0, so the first list item is named
      // from "Image_0".
      int imageIndex = 0;
      switch (kind) {
         case 1: {
            // Loads the bundled story presets, unpacks the zipped assets once and publishes the presets.
            MainActivity activity = (MainActivity) this.target;
            Intrinsics.checkNotNullParameter(activity, "this$0");
            ArrayList list;
            // break parse skips the empty-list fallback, so list is replaced by an empty ArrayList
            // only when json is null or parsing threw. With an empty list, assets are still copied
            // and the repository is still cleared.
            parse: {
               try {
                  String json;
                  try {
                     InputStream stream = activity.getAssets().open("story_presets2.json");
                     Intrinsics.checkNotNullExpressionValue(stream, "it.assets.open(assetFilePath)");
                     // The buffer is sized by available(), and a single read fills it.
                     byte[] bytes = new byte[stream.available()];
                     stream.read(bytes);
                     stream.close();
                     json = new String(bytes, CharsetHolder.CHARSET);
                  } catch (IOException e) {
                     e.printStackTrace();
                     // An unreadable asset falls through to the empty list without logging
                     // error_parse_StoryPackage. Only exceptions from parsing, including the null
                     // check when Gson returns null, reach that event.
                     json = null;
                  }
                  if (json != null) {
                     // StoryPackageListType supplies the generic list Type, so Gson builds
                     // StoryPackage elements rather than raw maps.
                     Type listType = new StoryPackageListType().type;
                     Object parsed = new Gson().fromJson(json, listType);
                     Intrinsics.checkNotNullExpressionValue(parsed, "Gson().fromJson(it, listType)");
                     list = (ArrayList) parsed;
                     break parse;
                  }
               } catch (Exception e) {
                  FirebaseAnalytics analytics = AnalyticsHub.Holder.INSTANCE.analytics;
                  if (analytics != null) {
                     analytics.logEvent("error_parse_StoryPackage", null);
                  }
               }
               list = new ArrayList<>();
            }

            Iterator packageIterator = list.iterator();
            while (packageIterator.hasNext()) {
               Iterator<Story> storyIterator = ((StoryPackage) packageIterator.next()).getStoryList().iterator();
               // The index restarts for each package, so featuredIndexes holds positions within a
               // package. If it held 0 and 1, the first two stories of every package would be free
               // and the third onward would require VIP.
               int storyIndex = 0;
               while (storyIterator.hasNext()) {
                  Object item = storyIterator.next();
                  int nextIndex = storyIndex + 1;
                  // The index is negative only after int overflow, where throwIndexOverflow
                  // throws.
                  if (storyIndex < 0) {
                     kotlin.collections.CollectionsKt.throwIndexOverflow();
                     throw null;
                  }
                  Story story = (Story) item;
                  PresetIndexes presetIndexes = PresetIndexes.INSTANCE;
                  story.setRequireVip(!PresetIndexes.featuredIndexes.contains(storyIndex));
                  storyIndex = nextIndex;
               }
            }

            for (String assetPath : StoryAssets.ZIP_ASSETS) {
               // The destination keeps only the asset's file name, placed directly under the base
               // directory.
               File zipFile = new File(FileUtils.getBaseDir(activity), new File(assetPath).getName());
               // The flag is set only after a successful unzip, so a failed copy or unzip is
               // attempted again on the next run.
               if (!activity.getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE).getBoolean(assetPath, false)) {
                  FirebaseAnalytics analytics = AnalyticsHub.Holder.INSTANCE.analytics;
                  if (analytics != null) {
                     analytics.logEvent("copy_zip_assets_started", null);
                  }

                  // Copies the zipped asset to storage, retrying up to the allowed number of attempts.
                  String copiedPath = null;
                  int attempt = 0;
                  // The loop stops once a non-empty path survives an attempt, or once attempt
                  // reaches PATH_ATTEMPTS. If that limit were 3, attempts 0, 1 and 2 run and the
                  // fourth pass breaks.
                  while (TextUtils.isEmpty(copiedPath)) {
                     int nextAttempt = attempt + 1;
                     if (attempt >= StoryAssets.PATH_ATTEMPTS) {
                        break;
                     }
                     // The path is set before copying so that success leaves it non-empty; each
                     // failure branch nulls it again.
                     copiedPath = zipFile.getAbsolutePath();
                     Intrinsics.checkNotNullExpressionValue(copiedPath, "mFile.absolutePath");
                     Intrinsics.checkNotNullParameter(assetPath, "assetPath");
                     try {
                        InputStream input = activity.getAssets().open(assetPath);
                        Intrinsics.checkNotNullExpressionValue(input, "context.assets.open(assetPath)");
                        File target = new File(copiedPath);
                        // createNewFile does nothing if the file exists, and FileOutputStream then
                        // truncates any earlier partial copy.
                        target.createNewFile();
                        OutputStream output = new FileOutputStream(target);
                        // The copy moves 2048-byte chunks and flushes after each write.
                        byte[] buffer = new byte[2048];
                        boolean copied;
                        try {
                           while (true) {
                              int read = input.read(buffer);
                              if (read == -1) {
                                 break;
                              }
                              output.write(buffer, 0, read);
                              output.flush();
                           }
                           output.close();
                           input.close();
                           copied = true;
                        } catch (IOException e) {
                           e.printStackTrace();
                           copied = false;
                        }
                        // On a copy IOException the streams are closed and the path is cleared,
                        // which counts this try as failed.
                        if (!copied) {
                           output.close();
                           input.close();
                           copiedPath = null;
                        }
                     } catch (Exception e) {
                        e.printStackTrace();
                        copiedPath = null;
                     }
                     attempt = nextAttempt;
                  }

                  if (TextUtils.isEmpty(copiedPath)) {
                     FirebaseAnalytics failedAnalytics = AnalyticsHub.Holder.INSTANCE.analytics;
                     if (failedAnalytics != null) {
                        failedAnalytics.logEvent("copy_zip_assets_failed", null);
                     }
                  } else {
                     try {
                        // Extracts into the zip's own parent, which is the base directory.
                        ZipUtils.unzip(zipFile.getAbsolutePath(), zipFile.getParent());
                     } catch (Exception e) {
                        e.printStackTrace();
                        FirebaseAnalytics unzipAnalytics = AnalyticsHub.Holder.INSTANCE.analytics;
                        if (unzipAnalytics != null) {
                           unzipAnalytics.logEvent("un_zip_assets_failed", null);
                        }
                        // Skips both deletion and the done flag, so the copied zip stays on disk
                        // and this asset is handled again next time.
                        continue;
                     }

                     // The zip is removed only after extraction, and the flag is written
                     // afterwards with apply.
                     zipFile.delete();
                     activity.getSharedPreferences("GALLERY_VAULT", Context.MODE_PRIVATE).edit().putBoolean(assetPath, true).apply();
                     FirebaseAnalytics doneAnalytics = AnalyticsHub.Holder.INSTANCE.analytics;
                     if (doneAnalytics != null) {
                        doneAnalytics.logEvent("copy_zip_assets_done", null);
                     }
                  }
               }
            }

            Iterator listIterator = list.iterator();
            int packageIndex = 0;
            while (listIterator.hasNext()) {
               Object item = listIterator.next();
               int nextIndex = packageIndex + 1;
               // The same overflow guard as above; packageIndex has no other use.
               if (packageIndex < 0) {
                  kotlin.collections.CollectionsKt.throwIndexOverflow();
                  throw null;
               }
               StoryPackage storyPackage = (StoryPackage) item;
               // category is the raw name from the JSON. The cases match it exactly, including the
               // escaped symbol that follows each word.
               String category = storyPackage.getName();
               Intrinsics.checkNotNullParameter(category, "item");
               String displayName;
               // String switch uses equals; a null name never gets here because the check above
               // throws first.
               switch (category) {
                  case "Halloween \ud83c\udf83":
                     displayName = activity.getString(R.string.music_tag_halloween) + " \ud83c\udf83";
                     break;
                  case "Love \u2665":
                     displayName = activity.getString(R.string.music_tag_love) + " \u2665";
                     break;
                  case "New Year \ud83c\udf89":
                     displayName = activity.getString(R.string.music_tag_new_year) + " \ud83c\udf89";
                     break;
                  case "Winter \u26c4":
                     displayName = activity.getString(R.string.music_tag_winter) + " \u26c4";
                     break;
                  case "Birthday \ud83c\udf82":
                     displayName = activity.getString(R.string.music_tag_birthday) + " \ud83c\udf82";
                     break;
                  case "Valentine \ud83d\udc8c":
                     displayName = activity.getString(R.string.music_tag_valentine) + " \ud83d\udc8c";
                     break;
                  case "Xmas \ud83c\udf84":
                     displayName = activity.getString(R.string.music_tag_xmas) + " \ud83c\udf84";
                     break;
                  case "All":
                     displayName = activity.getString(R.string.music_tag_all);
                     Intrinsics.checkNotNullExpressionValue(displayName, "context.getString(R.string.music_tag_all)");
                     break;
                  case "Family \ud83d\udc6a":
                     displayName = activity.getString(R.string.music_tag_family) + " \ud83d\udc6a";
                     break;
                  // Unmatched names, including any spelling difference from the cases, get the
                  // unknown tag with no symbol appended.
                  default:
                     displayName = activity.getString(R.string.music_tag_unknown);
                     Intrinsics.checkNotNullExpressionValue(displayName, "context.getString(R.string.music_tag_unknown)");
                     break;
               }

               // Only the package shows the localized name; each story keeps the raw category
               // through setCatName.
               storyPackage.setName(displayName);

               for (Story story : storyPackage.getStoryList()) {
                  story.setCatName(category);
                  // PATH_FORMAT receives base dir, music folder and music path in that order, and
                  // Locale.ENGLISH keeps the formatting independent of device locale.
                  String cachePath = String.format(Locale.ENGLISH, StoryAssets.PATH_FORMAT,
                        Arrays.copyOf(new Object[]{FileUtils.getBaseDir(activity), storyPackage.getMusicFolder(), story.getMusicPath()}, 3));
                  Intrinsics.checkNotNullExpressionValue(cachePath, "format(locale, format, *args)");
                  story.setMusicCachePath(cachePath);
               }

               packageIndex = nextIndex;
            }

            // requireNonNull throws if the repository instance is not set, before the presets are
            // touched.
            StoryRepository repository = StoryRepository.Companion.instance;
            Objects.requireNonNull(repository);
            ArrayList presets = repository.presets;
            // The shared list is cleared and refilled in place, so any holder of this list
            // reference sees the new presets.
            presets.clear();
            presets.addAll(list);
            // Called from this background thread after the presets are published.
            activity.onReadyCountReached();
            return;
         }
         case 2: {
            // Saves every unfixed image with its filters applied and points the item at the saved file.
            EditImageFragment fragment = (EditImageFragment) this.target;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // pendingImages is replaced by the list converted from the view model's images, and
            // the loop walks that same list.
            for (Object item : fragment.pendingImages = StoryImage.Companion.fromList((ArrayList) fragment.getEditorViewModel().images.getValue())) {
               int nextIndex = imageIndex + 1;
               if (imageIndex < 0) {
                  kotlin.collections.CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               MediaItem mediaItem = (MediaItem) item;
               // Items that are skipped still advance imageIndex, so each file name follows list
               // position; the third item, for instance, is saved from "Image_2".
               if (mediaItem instanceof StoryImage && !((StoryImage) mediaItem).isFixed()) {
                  Context context = fragment.getContextOrNull();
                  // A null context skips the save and leaves the item's path unchanged.
                  if (context != null) {
                     Bitmap bitmap = fragment.applyFilters(new BitmapLoader().load(mediaItem.getPath()));
                     String fileName = FileUtils.toFileName("Image_" + imageIndex);
                     File file = new File(FileUtils.getImageDir(context), fileName);
                     boolean saved = ZipUtils.saveBitmap(bitmap, file.getAbsolutePath(), Bitmap.CompressFormat.JPEG);
                     // The filtered bitmap is recycled whether or not the save succeeded.
                     BitmapRecycler.recycle(bitmap);
                     // The path is repointed only when saveBitmap reports success.
                     if (saved) {
                        String absolutePath = file.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                        mediaItem.setPath(absolutePath);
                     }
                  }
               }

               imageIndex = nextIndex;
            }

            // Posted once, after every item has been handled, so the main thread sees all updated
            // paths.
            fragment.getMainHandler().post(new EditImagesSavedJob(fragment, 5));
            return;
         }
         default: {
            // Waits until the queue is released and marks it ready when a bitmap is present.
            BitmapQueue queue = (BitmapQueue) this.target;
            // Holding queue.lock is required for wait; without it, wait throws
            // IllegalMonitorStateException.
            synchronized (queue.lock) {
               try {
                  // If the queue is not running, the branch returns at once without waiting.
                  if (queue.running.get()) {
                     queue.lock.wait();
                     // running is checked again after waking because it may have been cleared
                     // during the wait. Only a running queue with a bitmap is set READY and has
                     // MainThreadJob posted.
                     if (queue.running.get() && queue.bitmap != null) {
                        queue.state.set(BitmapQueue.WorkState.READY);
                        queue.mainHandler.post(new MainThreadJob(queue, 6));
                     }

                     // Logged after every wake, whether or not the queue became ready.
                     Log.d("a", "bitmapQueue is ready to go now.");
                  }
               } catch (InterruptedException e) {
                  // An interrupt while waiting stops the queue by clearing running.
                  queue.running.set(false);
               }
            }

            return;
         }
      }
   }
}
