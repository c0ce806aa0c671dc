/*
 * Adds photos to the device media, opens the photo picker from the story viewer and checks Next:
 * with one photo picked it stays on the picker and toasts how many more photos the template needs,
 * and once AppRun.openEditor has gone through the picker again it opens the editor holding one
 * added photo per slot. The slot count comes from the picker's selected-media list, read before
 * any photo is picked.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alroren.storymaker.models.MediaItem;
import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.favorites.StorySelectMediaFragment;
import app.favorites.StoryTiktokFragment;
import app.ui.editor.VideoEditorFragment;

/** The photo picker's Next wants a photo in every free slot of the template. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PickerTest {

    @Test
    public void nextStaysWhileSlotsAreFreeAndOpensTheEditorOnceAllHoldPhotos() throws Exception {
        List<String> photos = new ArrayList<>();
        // Absolute paths are kept so that the editor's media paths can be matched against the
        // added photos.
        for (File photo : DeviceMedia.addPhotos(RuntimeEnvironment.getApplication())) {
            photos.add(photo.getAbsolutePath());
        }
        MainActivity activity = AppRun.openViewer();
        AppRun.openPicker(activity);
        StorySelectMediaFragment picker = (StorySelectMediaFragment) AppRun.currentScreen(activity);
        // Read before any pick, the list's size counts every slot of the template, free ones
        // included.
        int slots = picker.getAlbumViewModel().getSelectedMedia().getValue().size();
        AppRun.clickItem(picker.binding.recyclerView, 0);
        AppRun.click(picker.binding.buttonNext);
        AppRun.screenshot(activity, new File("target/picker-one-photo.png"));
        // With one photo picked the toast names the rest; for a 3-slot template this is "You need
        // to choose 2 more photos".
        assertEquals("You need to choose " + (slots - 1) + " more photos", ShadowToast.getTextOfLatestToast());
        // The same picker instance must still be the screen, so Next did not navigate.
        assertSame(picker, AppRun.currentScreen(activity));

        // Back to the viewer and into the picker again, a photo in each slot: Next opens the editor.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof StoryTiktokFragment, 5_000);
        // openEditor goes through the picker again, and the editor it returns holds the picked
        // media.
        VideoEditorFragment editor = AppRun.openEditor(activity);
        List<MediaItem> medias = editor.getEditorViewModel().getMedias().getValue();
        // One media item per slot, each of them one of the photos added at the start.
        assertEquals(slots, medias.size());
        for (MediaItem media : medias) {
            assertTrue(media.getPath(), photos.contains(media.getPath()));
        }
    }
}
