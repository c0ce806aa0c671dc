/*
 * Sends the app to the background and back, then checks that with no app-open ad loaded nothing
 * was shown or started. The same home fragment must stay resumed and visible.
 * ProcessLifecycleOwner reports the foreground changes, and AppRun drives the main looper.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import ads.AppOpenAdManager;
import app.favorites.MainFragment;

/** The app-open ad: on this host no ad loads, so the app comes back where it was. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppOpenAdTest {

    @Test
    public void theAppComesBackToTheForegroundWithoutAnAd() throws Exception {
        // Android starts the manifest's providers, Robolectric does not: the startup provider
        // starts ProcessLifecycleOwner, which tells the app when it comes to the foreground.
        Robolectric.setupContentProvider(InitializationProvider.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof MainFragment, 30_000);
        Fragment home = AppRun.currentScreen(activity);
        Lifecycle process = ProcessLifecycleOwner.get().getLifecycle();
        // The process must be resumed first, or the background check below would pass without
        // anything having happened.
        assertTrue(process.getCurrentState().isAtLeast(Lifecycle.State.RESUMED));

        controller.pause().stop();
        // ProcessLifecycleOwner lowers its state after a delay rather than at once, so this polls
        // instead of asserting directly.
        assertTrue("the app went to the background",
                AppRun.runUntil(() -> !process.getCurrentState().isAtLeast(Lifecycle.State.STARTED), 5_000));
        controller.restart().resume();
        assertTrue("and came back", AppRun.runUntil(
                () -> process.getCurrentState().isAtLeast(Lifecycle.State.RESUMED), 5_000));

        // A null ad means none loaded on this host, so the next three checks confirm the return to
        // the foreground showed nothing.
        AppOpenAdManager ads = ((MyApplication) activity.getApplication()).getAppOpenAdManager();
        assertNull(ads.getAppOpenAd());
        assertFalse(ads.isShowing());
        assertNull("no other activity", shadowOf(activity).getNextStartedActivity());
        // This checks for the same instance, not just the same class, so the home fragment was not
        // recreated.
        assertSame("the screen it was on", home, AppRun.currentScreen(activity));
        assertTrue(home.isResumed() && home.requireView().isShown());
        // The path is relative to the working directory, and the image is only kept for
        // inspection.
        AppRun.screenshot(activity, new File("target/back-to-foreground.png"));
    }
}
