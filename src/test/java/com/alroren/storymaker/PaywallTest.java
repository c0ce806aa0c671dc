/*
 * Opens the paywall from the story viewer's crown button, opens Other plans and picks each plan in
 * turn, checking that the picked plan is marked selected, the other plan is not, and the price
 * line shows the picked plan's own text.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.favorites.PremiumFragment;
import app.favorites.StoryTiktokFragment;

/** The paywall's other plans: the chosen plan is marked and its own price is shown. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PaywallTest {

    @Test
    public void theChosenPlanShowsItsOwnPrice() throws Exception {
        MainActivity activity = AppRun.openViewer();
        // The viewer's crown button is what opens the paywall screen.
        AppRun.click(((StoryTiktokFragment) AppRun.currentScreen(activity)).binding.buttonCrown);
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof PremiumFragment, 5_000);
        PremiumFragment paywall = (PremiumFragment) AppRun.currentScreen(activity);

        // Other plans is opened first so that the two other plans can be picked.
        AppRun.click(paywall.binding.tvOtherPlans);
        AppRun.click(paywall.binding.planOtherFirst);
        // The price line is compared with its exact text, so a change in wording or price in the
        // resources breaks this check.
        assertEquals("Monthly subscription for: $11.99", paywall.binding.priceAfterTrial.getText().toString());
        assertTrue(paywall.binding.planOtherFirst.isSelected());
        assertFalse(paywall.binding.planOtherSecond.isSelected());
        AppRun.screenshot(activity, new File("target/paywall-monthly.png"));

        // Picking the second plan must switch both the price text and the selection to it.
        AppRun.click(paywall.binding.planOtherSecond);
        assertEquals("Lifetime purchase for: $69.99", paywall.binding.priceAfterTrial.getText().toString());
        assertTrue(paywall.binding.planOtherSecond.isSelected());
    }
}
