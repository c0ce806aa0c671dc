package com.alroren.storymaker;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.favorites.PermissionFragment;
import app.favorites.StoryTiktokFragment;

/** The story viewer plays the story that shows: after a swipe and after a screen over it closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StoryViewerTest {

    /** The page shows, its music plays from its own playlist item and its animation runs. */
    private static boolean plays(StoryTiktokFragment viewer, int page) {
        PermissionFragment shown = viewer.getPageFragment(page);
        return viewer.binding.viewPager.getCurrentItem() == page && shown != null && shown.isPlaying()
                && viewer.getPlayer().isPlaying() && viewer.getPlayer().getCurrentMediaItemIndex() == page;
    }

    /** A finger drags the pager up by one page. */
    private static void swipeUp(ViewPager2 pager) {
        pager.beginFakeDrag();
        for (int i = 0; i < 10; i++) {
            pager.fakeDragBy(-pager.getHeight() / 10f);
        }
        pager.endFakeDrag();
    }

    @Test
    public void aSwipeToTheNextStoryPlaysIt() throws Exception {
        MainActivity activity = AppRun.openViewer();
        StoryTiktokFragment viewer = (StoryTiktokFragment) AppRun.currentScreen(activity);
        assertTrue(AppRun.runUntil(() -> plays(viewer, 0), 10_000));

        swipeUp(viewer.binding.viewPager);
        assertTrue("the next story plays", AppRun.runUntil(() -> plays(viewer, 1), 10_000));
    }

    @Test
    public void comingBackFromThePickerPlaysTheStory() throws Exception {
        DeviceMedia.addPhotos(RuntimeEnvironment.getApplication());
        MainActivity activity = AppRun.openViewer();
        StoryTiktokFragment viewer = (StoryTiktokFragment) AppRun.currentScreen(activity);
        assertTrue(AppRun.runUntil(() -> plays(viewer, 0), 10_000));

        AppRun.openPicker(activity);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue("the story plays again", AppRun.runUntil(
                () -> AppRun.currentScreen(activity) == viewer && plays(viewer, 0), 10_000));
    }
}
