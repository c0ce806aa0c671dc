/*
 * Drives the app under Robolectric from launch to the home screen and checks what the home screen
 * offers: the shipped preset packages, the VIP lock and music files the preset loader leaves, a
 * double back press to exit, See all, the tabs layout, and the favorite list fed by the story
 * viewer. Each test starts its own activity through AppRun and reads the presets from
 * StoryRepository's shared instance, trusting them to be filled once the home screen shows.
 * Screens are read as the current fragment and waited for by polling with a time limit rather than
 * fixed sleeps, except where elapsed time itself is what is tested.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.models.Story;
import com.alroren.storymaker.models.StoryPackage;
import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.Collections;
import java.util.List;

import app.favorites.FavoriteFragment;
import app.favorites.MainFragment;
import app.favorites.StartFragment;
import app.favorites.StoryPackageFragment;
import app.favorites.StoryTiktokFragment;
import app.favorites.TabStoryPackageFragment;
import stories.StoryRepository;

/**
 * Native graphics and one fixed 411 by 891 dp xxhdpi screen give every test the same layout, which
 * the visible-text and child-count checks below depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class MainActivityTest {

    /**
     * The assertion on the 30 s wait fails the test at the point the home screen never shows,
     * instead of at a later cast or lookup.
     */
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
        // The condition never holds, so this only lets the app run for 500 ms while the package
        // list binds before its texts are read.
        AppRun.runUntil(() -> false, 500);

        // Two packages ship; changing the bundled presets means changing this count.
        List<StoryPackage> packages = StoryRepository.Companion.instance.presets;
        assertEquals(2, packages.size());
        // Texts are collected from the decor view, so a package name counts only if a view shows
        // it; the list goes into the failure message.
        List<String> texts = AppRun.visibleTexts(activity.getWindow().getDecorView());
        for (StoryPackage storyPackage : packages) {
            assertTrue(storyPackage.getName() + " in " + texts, texts.contains(storyPackage.getName()));
        }
    }

    @Test
    public void presetLoaderUnpacksTheMusicAndLocksStoriesPastTheFeaturedOnes() throws Exception {
        startHome();

        // Every story of every preset is checked: index 0 and 1 must be free, index 2 and later
        // premium, and each story's music must exist as a cached file.
        for (StoryPackage storyPackage : StoryRepository.Companion.instance.presets) {
            List<Story> stories = storyPackage.getStoryList();
            for (int i = 0; i < stories.size(); i++) {
                Story story = stories.get(i);
                // The first two stories of every package are free, the others need VIP.
                assertEquals(story.getAssetJsonPath(), i >= 2, story.isPremium());
                // The cache path is both the file checked and the failure message, so a missing
                // unpack names the path.
                assertTrue(story.getMusicCachePath(), new File(story.getMusicCachePath()).isFile());
            }
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity activity = startHome();

        // The first press only shows the toast and must not finish the activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertEquals(activity.getString(com.alroren.epicreel.storymaker.R.string.press_back_again_to_leave_the_app),
                ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // A press more than 2 s after the last one only shows the toast again.
        Thread.sleep(2_100);
        // After 2.1 s the earlier press no longer counts, so this press behaves as a first press
        // again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());

        // Right after the previous press, within 2 s of it, the second press finishes the
        // activity.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void seeAllOpensThePackagesStories() throws Exception {
        MainActivity activity = startHome();
        RecyclerView packages = AppRun.find(activity, R.id.recyclerView);
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so the test
        // waits until the second package's row, position 1, is bound.
        AppRun.runUntil(() -> packages.findViewHolderForAdapterPosition(1) != null, 5_000);
        AppRun.click(packages.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.textAll));
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof StoryPackageFragment, 5_000);
        StoryPackageFragment screen = (StoryPackageFragment) AppRun.currentScreen(activity);
        // Waits until the opened screen has laid out at least one story row.
        AppRun.runUntil(() -> screen.binding.recyclerView.getChildCount() > 0, 5_000);
        AppRun.screenshot(activity, new File("target/see-all.png"));
        StoryPackage second = StoryRepository.Companion.instance.presets.get(1);
        assertEquals(second.getName(), screen.binding.name.getText().toString());
        // The screen's stories must equal the second preset's list by equals, not only match in
        // size.
        assertEquals(second.getStoryList(), screen.getStories());
        // Child count counts only laid-out rows, so this equals the list size only while all of
        // the second package's stories fit on the screen.
        assertEquals(second.getStoryList().size(), screen.binding.recyclerView.getChildCount());
    }

    @Test
    public void theTabsLayoutListsThePackagesAsTabs() throws Exception {
        // Starts without startHome so the remote-config default can be set before the home screen
        // reads it.
        MainActivity activity = AppRun.start();
        // A layout_main_type of 0 puts the vertical layout with its tab bar on the home screen.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("layout_main_type", 0));
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof MainFragment, 30_000);
        MainFragment home = (MainFragment) AppRun.currentScreen(activity);
        // "f1" is the tag ViewPager2's FragmentStateAdapter gives the fragment for item id 1, the
        // first package's page, so this waits for that page to exist.
        AppRun.runUntil(() -> home.getChildFragmentManager().findFragmentByTag("f1") != null, 5_000);
        AppRun.screenshot(activity, new File("target/home-tabs.png"));
        List<StoryPackage> packages = StoryRepository.Companion.instance.presets;
        // One Favorite tab plus one tab per package; with two presets, three tabs.
        assertEquals(packages.size() + 1, home.binding.layoutVertical.tabLayout.getTabCount());
        assertEquals(activity.getString(R.string.favorite), home.binding.layoutVertical.tabLayout.getTabAt(0).getText());
        for (int i = 0; i < packages.size(); i++) {
            // Package i sits on tab i + 1 because tab 0 is Favorite.
            assertEquals(packages.get(i).getName(), home.binding.layoutVertical.tabLayout.getTabAt(i + 1).getText());
        }
        // The first package's tab shows, with its stories.
        assertEquals(1, home.binding.layoutVertical.tabLayout.getSelectedTabPosition());
        TabStoryPackageFragment tab = (TabStoryPackageFragment) home.getChildFragmentManager().findFragmentByTag("f1");
        // The adapter's item count, not the laid-out child count, so every story counts even if it
        // is off screen.
        assertEquals(packages.get(0).getStoryList().size(), tab.binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aStoryMarkedInTheViewerIsListedUnderFavoriteUntilUnmarked() throws Exception {
        // The test treats page 0 of the viewer as the first story of the first preset, which the
        // favorite list is later compared with.
        MainActivity activity = AppRun.openViewer();
        StoryTiktokFragment viewer = (StoryTiktokFragment) AppRun.currentScreen(activity);
        // Page fragments are created by the pager after the viewer shows, so page 0 is waited for
        // before its button is used.
        AppRun.runUntil(() -> viewer.getPageFragment(0) != null, 5_000);
        Story story = StoryRepository.Companion.instance.presets.get(0).getStoryList().get(0);
        AppRun.click(viewer.getPageFragment(0).binding.buttonFavorite);
        AppRun.click(viewer.binding.buttonBack);
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof MainFragment, 5_000);

        // Looked up by id in the activity, this is the home screen's Favorite button, not the
        // viewer page's button of the same name.
        AppRun.click(AppRun.find(activity, R.id.buttonFavorite));
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof FavoriteFragment, 5_000);
        FavoriteFragment favorites = (FavoriteFragment) AppRun.currentScreen(activity);
        AppRun.runUntil(() -> favorites.binding.recyclerView.getChildCount() > 0, 5_000);
        AppRun.screenshot(activity, new File("target/favorites.png"));
        // Stories are matched by asset path, so a copy loaded from storage still matches the
        // preset.
        assertEquals(story.getAssetJsonPath(), favorites.getStories().get(0).getAssetJsonPath());
        assertEquals(1, favorites.binding.recyclerView.getChildCount());

        // Unmarked and marked again in the viewer, the story is listed again, without the empty state.
        AppRun.clickItem(favorites.binding.recyclerView, 0);
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof StoryTiktokFragment, 5_000);
        StoryTiktokFragment viewed = (StoryTiktokFragment) AppRun.currentScreen(activity);
        AppRun.runUntil(() -> viewed.getPageFragment(0) != null, 5_000);
        AppRun.click(viewed.getPageFragment(0).binding.buttonFavorite);
        // Unmarking in the viewer empties the favorite screen's list while that screen is under
        // the viewer, before back is pressed.
        AppRun.runUntil(() -> favorites.getStories().isEmpty(), 5_000);
        // Marked again before going back, so the list must hold the story once more and the empty
        // state must not show.
        AppRun.click(viewed.getPageFragment(0).binding.buttonFavorite);
        AppRun.click(viewed.binding.buttonBack);
        // The same favorites instance must be the current screen again, showing exactly one row.
        AppRun.runUntil(() -> AppRun.currentScreen(activity) == favorites
                && favorites.binding.recyclerView.getChildCount() == 1, 5_000);
        assertEquals(1, favorites.binding.recyclerView.getChildCount());
        assertFalse("no empty state over the listed story", favorites.binding.layoutEmpty.isShown());

        // The listed story opens in the viewer; unmarking it there empties the list.
        AppRun.clickItem(favorites.binding.recyclerView, 0);
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof StoryTiktokFragment, 5_000);
        StoryTiktokFragment again = (StoryTiktokFragment) AppRun.currentScreen(activity);
        AppRun.runUntil(() -> again.getPageFragment(0) != null, 5_000);
        AppRun.click(again.getPageFragment(0).binding.buttonFavorite);
        AppRun.click(again.binding.buttonBack);
        // Unmarked in the viewer and back on the same screen, the list must show no rows and the
        // empty state must show.
        AppRun.runUntil(() -> AppRun.currentScreen(activity) == favorites
                && favorites.binding.recyclerView.getChildCount() == 0, 5_000);
        AppRun.screenshot(activity, new File("target/favorites-empty.png"));
        assertEquals(0, favorites.binding.recyclerView.getChildCount());
        assertTrue(favorites.binding.layoutEmpty.isShown());
    }
}
