/*
 * Opens settings from My Studio and checks each row: Privacy and Terms open a page titled with the
 * row's text whose web view loaded a path ending in that row's name, and whose back returns to the
 * same settings screen; Share fires a chooser around a send intent naming the app's package;
 * Feedback fires a mailto send-to intent.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.favorites.ExportFragment;
import app.favorites.PrivacyTermsFragment;

/** My Studio -> Settings: Privacy and Terms pages, Share the app, the feedback mail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class SettingsTest {

    @Test
    public void settingsRowsOpenTheirPagesAndIntents() throws Exception {
        MainActivity activity = AppRun.start();
        // The settings button of My Studio opens ExportFragment, which is the settings screen
        // checked here.
        AppRun.click(StudioTest.openStudio(activity).binding.btnSetting);
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof ExportFragment, 5_000);
        ExportFragment settings = (ExportFragment) AppRun.currentScreen(activity);
        AppRun.screenshot(activity, new File("target/settings.png"));

        // Privacy and Terms open the page of their address under their title; back returns.
        for (TextView row : new TextView[]{settings.binding.buttonPrivacy, settings.binding.buttonTerms}) {
            AppRun.click(row);
            AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof PrivacyTermsFragment, 5_000);
            PrivacyTermsFragment page = (PrivacyTermsFragment) AppRun.currentScreen(activity);
            assertEquals(row.getText().toString(), page.binding.tvTitle.getText().toString());
            // The web view's shadow records the last URL it was asked to load.
            String url = shadowOf(page.binding.webView).getLastLoadedUrl();
            assertTrue(url, url.endsWith(row == settings.binding.buttonPrivacy ? "/privacy" : "/terms"));
            AppRun.click(page.binding.btnBack);
            // Back must return to the same settings fragment instance, not a new one.
            AppRun.runUntil(() -> AppRun.currentScreen(activity) == settings, 5_000);
        }

        // Share opens a chooser for a text naming the app's store page.
        AppRun.click(settings.binding.buttonShare);
        // The started intents are read from the application's shadow.
        Intent chooser = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with "id=" followed by the app's own package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));

        // The mail row writes to the support address.
        AppRun.click(settings.binding.buttonFeedback);
        Intent mail = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Checks only the mailto scheme and the SENDTO action, not the recipient.
        assertEquals("mailto", mail.getData().getScheme());
    }
}
