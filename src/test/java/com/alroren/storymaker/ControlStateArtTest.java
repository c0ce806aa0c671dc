/*
 * Robolectric tests that switch a control's state and use drawn to snapshot the control's pixels
 * before and after, requiring the two bitmaps to differ. For the player's lock, the art must also
 * match again once the state is switched back. One test uses the editor's play/pause button,
 * reached through AppRun and DeviceMedia; the other starts the player activity directly with an
 * intent.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.ui.ExoPlayerUltraPowerActivity;
import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.clicks.MediaPlayerFragment;
import app.ui.editor.VideoEditorFragment;
import media.MediaItem;

/** The controls whose state the code switches show each state in its own art. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ControlStateArtTest {

    @Test
    public void theEditorsPlayButtonShowsPauseWhilePlayingAndPlayWhenPaused() throws Exception {
        DeviceMedia.addPhotos(RuntimeEnvironment.getApplication());
        MainActivity activity = AppRun.openViewer();
        VideoEditorFragment editor = AppRun.openEditor(activity);
        ImageView button = editor.binding.buttonPlayPause;
        // The button's selected state is what the test reads as playing, and it must turn on by
        // itself once the preview starts.
        assertTrue("the preview plays on opening", AppRun.runUntil(button::isSelected, 5_000));
        Bitmap playing = drawn(button);

        AppRun.click(button);
        assertTrue(AppRun.runUntil(() -> !button.isSelected(), 5_000));
        // sameAs compares the bitmaps' size, config and pixel data, so any visible change of art
        // makes them differ.
        assertFalse("pause and play look different", playing.sameAs(drawn(button)));
    }

    @Test
    public void thePlayersLockStaysShownWhileLockedSoItCanUnlock() throws Exception {
        // Nothing is written at this path; the test looks only at the player's controls.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "story.mp4");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExoPlayerUltraPowerActivity.class)
                .putExtra("media_item", new MediaItem("story", missing.getPath(), "", 0, false, false, false));
        // setup() takes the activity through create, start, resume and visible, so its views have
        // sizes before drawn is called.
        ExoPlayerUltraPowerActivity player = Robolectric.buildActivity(ExoPlayerUltraPowerActivity.class, intent).setup().get();
        // Past the controls' first hiding (3 s); a tap on the screen shows them again.
        AppRun.runUntil(() -> false, 3_500);
        MediaPlayerFragment fragment = (MediaPlayerFragment) player.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        ImageView lock = fragment.binding.btnLock;
        showControls(fragment);
        Bitmap unlocked = drawn(lock);

        AppRun.click(lock);
        showControls(fragment);
        // While locked, the button row is INVISIBLE, keeping its space, yet the lock itself still
        // shows.
        assertEquals(View.INVISIBLE, fragment.binding.layoutButton.getVisibility());
        assertTrue("the lock stays shown", lock.isShown());
        assertFalse("locked and unlocked look different", unlocked.sameAs(drawn(lock)));

        AppRun.click(lock);
        assertEquals(View.VISIBLE, fragment.binding.layoutButton.getVisibility());
        // Unlocking brings back exactly the first art, pixel for pixel.
        assertTrue(unlocked.sameAs(drawn(lock)));
    }

    /**
     * Taps the container only when the control group is hidden, so a call while the controls
     * already show leaves them as they are.
     */
    private static void showControls(MediaPlayerFragment fragment) throws InterruptedException {
        if (!fragment.binding.groupControl.isShown()) {
            AppRun.click(fragment.binding.containerView);
        }
    }

    /**
     * Draws the view at its current laid-out size. createBitmap throws on a zero width or height,
     * so the view must have been measured first.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
