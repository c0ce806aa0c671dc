package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alroren.storymaker.models.Story;
import com.alroren.storymaker.models.StoryPackage;
import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.favorites.MainFragment;
import app.favorites.StartFragment;
import stories.StoryRepository;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity startHome() throws InterruptedException {
        MainActivity activity = AppRun.start();
        assertTrue(AppRun.currentScreen(activity) instanceof StartFragment);
        assertTrue("home screen shows",
                AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof MainFragment, 30_000));
        return activity;
    }

    @Test
    public void startShowsTheShippedPackagesOnTheHomeScreen() throws Exception {
        MainActivity activity = startHome();
        AppRun.runUntil(() -> false, 500);

        List<StoryPackage> packages = StoryRepository.Companion.instance.presets;
        assertEquals(2, packages.size());
        List<String> texts = AppRun.visibleTexts(activity.getWindow().getDecorView());
        for (StoryPackage storyPackage : packages) {
            assertTrue(storyPackage.getName() + " in " + texts, texts.contains(storyPackage.getName()));
        }
    }

    @Test
    public void presetLoaderUnpacksTheMusicAndLocksStoriesPastTheFeaturedOnes() throws Exception {
        startHome();

        for (StoryPackage storyPackage : StoryRepository.Companion.instance.presets) {
            List<Story> stories = storyPackage.getStoryList();
            for (int i = 0; i < stories.size(); i++) {
                Story story = stories.get(i);
                // The first two stories of every package are free, the others need VIP.
                assertEquals(story.getAssetJsonPath(), i >= 2, story.isPremium());
                assertTrue(story.getMusicCachePath(), new File(story.getMusicCachePath()).isFile());
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity activity = startHome();

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(activity.getString(com.alroren.epicreel.storymaker.R.string.press_back_again_to_leave_the_app),
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A press more than 2 s after the last one only shows the toast again.
        Thread.sleep(2_100);
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
