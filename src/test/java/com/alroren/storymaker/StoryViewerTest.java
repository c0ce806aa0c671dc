package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.viewpager2.widget.ViewPager2;

import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.favorites.StoryPageFragment;
import app.favorites.StoryTiktokFragment;

/** The story viewer plays the story that shows: after a swipe and after a screen over it closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StoryViewerTest {

    /** The page shows, its music plays from its own playlist item and its animation runs. */
    private static boolean plays(StoryTiktokFragment viewer, int page) {
        // The player's media item index must equal the pager page, so the playlist and the pages
        // stay in the same order.
        StoryPageFragment shown = viewer.getPageFragment(page);
        return viewer.binding.viewPager.getCurrentItem() == page && shown != null && shown.isPlaying()
                && viewer.getPlayer().isPlaying() && viewer.getPlayer().getCurrentMediaItemIndex() == page;
    }

    /** A finger drags the pager up by one page. */
    private static void swipeUp(ViewPager2 pager) {
        // Ten moves of a tenth of the height each, negative for upward, add up to one page. For a
        // 2000 px pager, that is ten moves of -200 px.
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
        // The picker needs photos on the device to show.
        DeviceMedia.addPhotos(RuntimeEnvironment.getApplication());
        MainActivity activity = AppRun.openViewer();
        StoryTiktokFragment viewer = (StoryTiktokFragment) AppRun.currentScreen(activity);
        assertTrue(AppRun.runUntil(() -> plays(viewer, 0), 10_000));

        AppRun.openPicker(activity);
        activity.getOnBackPressedDispatcher().onBackPressed();
        // The same viewer instance must come back, not a rebuilt one, and play page 0 again.
        assertTrue("the story plays again", AppRun.runUntil(
                () -> AppRun.currentScreen(activity) == viewer && plays(viewer, 0), 10_000));
    }

    @Test
    public void pausingShowsTheSwipeHintThatNudgesThePagerAgainAndAgain() throws Exception {
        MainActivity activity = AppRun.openViewer();
        StoryTiktokFragment viewer = (StoryTiktokFragment) AppRun.currentScreen(activity);
        assertTrue(AppRun.runUntil(() -> plays(viewer, 0), 10_000));

        // A tap on the story pauses it; the hint shows on about half of the pauses (an even
        // millisecond), so the story is tapped again (it plays) and paused until it does.
        View story = (View) viewer.getPageFragment(0).requireView().getParent();
        // At most 30 taps, so the test ends if the hint never shows. The loop stops at the first
        // pause that shows it.
        for (int i = 0; i < 30 && !viewer.binding.llHint.isShown(); i++) {
            AppRun.click(story);
        }
        assertTrue(viewer.binding.llHint.isShown());
        assertNotNull("the hint has its animation", viewer.binding.ltvHint.getComposition());
        AppRun.screenshot(activity, new File("target/swipe-hint.png"));
        // Each nudge springs the pager aside and back (on this host within one looper step), and
        // the next one starts a second later.
        assertTrue(AppRun.runUntil(() -> viewer.pendingAnimation != null, 3_000));
        SpringAnimation nudge = viewer.hintAnimation;
        float offset = viewer.getResources().getDimension(com.alroren.epicreel.storymaker.R.dimen._20sdp);
        // 0.5 px of slack allows for rounding of the dimension.
        assertEquals("the nudge goes 20sdp aside", -offset, nudge.getSpring().getFinalPosition(), 0.5f);
        // Each nudge makes a new SpringAnimation, so a changed reference means another nudge
        // started.
        assertTrue("nudges again", AppRun.runUntil(() -> viewer.hintAnimation != nudge, 3_000));

        AppRun.click(viewer.binding.llHint);
        assertFalse(viewer.binding.llHint.isShown());
        SpringAnimation last = viewer.hintAnimation;
        // Longer than the one-second gap between nudges, so a further nudge would have started by
        // now.
        AppRun.runUntil(() -> false, 3_000);
        assertSame("no nudge after the hint closes", last, viewer.hintAnimation);
        // The pager must rest in place with no offset left.
        assertEquals(0f, viewer.binding.viewPager.getTranslationX(), 0f);
    }
}
