/*
 * Robolectric tests that walk the app through the AppRun helpers to the story viewer or the
 * editor, open a screen over it, press back through the activity's back dispatcher, and check that
 * the very same fragment instance comes back. It must be shown, on the page or tab it was left on,
 * and still working. Each test first fills the media provider with DeviceMedia's photos, which the
 * viewer and picker list. Waits are AppRun.runUntil calls with a millisecond limit, and most are
 * followed by an assert of the same condition, so a timeout ends as a failed assert.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.HandlerThread;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.ui.MainActivity;
import com.ixtedex.surface.StorySurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import app.favorites.MainFragment;
import app.models.PlaybackAction;
import app.favorites.ReplaceImageFragment;
import app.favorites.StorySelectMediaFragment;
import app.favorites.StoryTiktokFragment;
import app.ui.editor.EditorEditFragment;
import app.ui.editor.VideoEditorFragment;

/** Back from a screen opened over the viewer or the editor returns to it as it was left. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class BackNavigationTest {

    @Test
    public void backFromThePickerReturnsToTheViewerOnItsPage() throws Exception {
        DeviceMedia.addPhotos(RuntimeEnvironment.getApplication());
        MainActivity activity = AppRun.openViewer();
        StoryTiktokFragment viewer = (StoryTiktokFragment) AppRun.currentScreen(activity);
        // Page 1 is set without smooth scrolling, so the check after back can tell a kept page
        // from a reset to page 0. The wait that follows is needed because getPageFragment(1) is
        // dereferenced below.
        viewer.binding.viewPager.setCurrentItem(1, false);
        AppRun.runUntil(() -> viewer.getPageFragment(1) != null, 5_000);

        AppRun.openPicker(activity);
        // isShown is false when the view or any ancestor is not visible, so this holds however the
        // picker hides the viewer.
        assertFalse("the viewer does not show under the picker", viewer.requireView().isShown());
        assertFalse("nor plays", viewer.getPlayer().isPlaying() || viewer.getPageFragment(1).isPlaying());

        // The dispatcher runs the registered back callbacks, as a system back press would.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The check is on identity, not type: a recreated viewer would fail here even on the right
        // page.
        AppRun.runUntil(() -> AppRun.currentScreen(activity) == viewer, 5_000);
        assertSame(viewer, AppRun.currentScreen(activity));
        assertTrue(viewer.requireView().isShown());
        assertEquals(1, viewer.binding.viewPager.getCurrentItem());
        AppRun.screenshot(activity, new File("target/back-to-viewer.png"));

        // The viewer still works: its back button leads home.
        AppRun.click(viewer.binding.buttonBack);
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof MainFragment, 5_000);
        assertTrue(AppRun.currentScreen(activity) instanceof MainFragment);
    }

    @Test
    public void backFromReplaceReturnsToTheEditorOnItsTab() throws Exception {
        DeviceMedia.addPhotos(RuntimeEnvironment.getApplication());
        MainActivity activity = AppRun.openViewer();
        AppRun.openEditor(activity);
        VideoEditorFragment editor = (VideoEditorFragment) AppRun.currentScreen(activity);

        // Edit tab -> the selected photo -> its balloon -> Replace.
        RecyclerView tabs = editor.binding.recyclerViewControl;
        // Tab 0 opens the edit page, which the editor's child fragment manager holds under the tag
        // f0. assertNotNull makes a missing page fail here, not as a NullPointerException on the
        // next line.
        AppRun.clickItem(tabs, 0);
        EditorEditFragment edit = (EditorEditFragment) editor.getChildFragmentManager().findFragmentByTag("f0");
        assertNotNull(edit);
        AppRun.clickItem(edit.binding.recyclerView, 0);
        // The balloon's Replace button is looked up by its id through AppRun.popupView.
        View replace = AppRun.popupView(R.id.buttonReplace);
        AppRun.click(replace);
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof ReplaceImageFragment, 5_000);
        AppRun.screenshot(activity, new File("target/replace-over-editor.png"));
        assertTrue(AppRun.currentScreen(activity) instanceof ReplaceImageFragment);
        assertFalse("the editor does not show under the replace screen", editor.requireView().isShown());

        activity.getOnBackPressedDispatcher().onBackPressed();
        AppRun.runUntil(() -> AppRun.currentScreen(activity) == editor, 5_000);
        assertSame(editor, AppRun.currentScreen(activity));
        assertTrue(editor.requireView().isShown());
        // The editor's pager is still on item 0, the edit tab chosen before Replace.
        assertEquals(0, editor.binding.viewPager.getCurrentItem());
        AppRun.screenshot(activity, new File("target/back-to-editor.png"));

        // The editor still works: play moves the preview on (a click's looper run could reach its end).
        AtomicReference<Float> progress = editor.binding.storySurfaceView.renderer.progressRef;
        // This is the progress while paused; the preview counts as moving on only once the
        // renderer's value differs from it.
        float paused = progress.get();
        editor.binding.buttonPlayPause.performClick();
        // This is checked straight after the click, before any wait, so the view model must switch
        // to PLAY synchronously.
        assertEquals(PlaybackAction.PLAY, editor.getEditorViewModel().getPlaybackState().getValue());
        // runUntil's result is asserted, so the test fails if progress never changes within 2 s.
        assertTrue("the preview moves on", AppRun.runUntil(() -> progress.get() != paused, 2_000));
    }

    @Test
    public void backFromTheEditorAsksThenClosesItWithItsPreviewThreads() throws Exception {
        DeviceMedia.addPhotos(RuntimeEnvironment.getApplication());
        MainActivity activity = AppRun.openViewer();
        VideoEditorFragment editor = AppRun.openEditor(activity);
        StorySurfaceView preview = editor.binding.storySurfaceView;
        // renderThread is a private field, read by reflection. Both threads are held before
        // closing so they can still be checked once the editor is gone.
        HandlerThread render = ReflectionHelpers.getField(preview, "renderThread");
        // Both threads must be running first, or the not-alive checks at the end would pass
        // without proving anything.
        assertTrue(render.isAlive() && preview.getCountDownThread().isAlive());

        // Back -> "Exit?" -> OK: the editor closes, and the preview's render and countdown threads end.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // android.R.id.button1 is the positive button of the platform alert dialog, here the OK of
        // the Exit? question.
        AppRun.click(AppRun.popupView(android.R.id.button1));
        // One wait covers all three conditions, since the threads may stop after the screen has
        // changed.
        AppRun.runUntil(() -> !(AppRun.currentScreen(activity) instanceof VideoEditorFragment)
                && !render.isAlive() && !preview.getCountDownThread().isAlive(), 5_000);
        assertFalse(AppRun.currentScreen(activity) instanceof VideoEditorFragment);
        assertFalse("the render thread ended", render.isAlive());
        assertFalse("the countdown thread ended", preview.getCountDownThread().isAlive());
    }
}
