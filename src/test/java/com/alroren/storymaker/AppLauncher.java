package com.alroren.storymaker;

import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.favorites.MainFragment;

/**
 * The start command (README): launches the app, waits for the home screen, saves a screenshot to
 * app/target/start-screen.png and prints the visible texts. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        MainActivity activity = AppRun.start();
        // The result is only reported. Even without the home screen, the command prints the screen
        // it ended on.
        boolean home = AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof MainFragment, 30_000);
        // One more second of looper time lets the work posted after the home screen appears finish
        // before the screenshot.
        AppRun.runUntil(() -> false, 1_000);
        File shot = AppRun.screenshot(activity, new File("target/start-screen.png"));
        System.out.println("Screen: " + AppRun.currentScreen(activity).getClass().getSimpleName()
                + (home ? "" : " (the home screen did not show)"));
        System.out.println("Screenshot: " + shot.getAbsolutePath());
        for (String text : AppRun.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
