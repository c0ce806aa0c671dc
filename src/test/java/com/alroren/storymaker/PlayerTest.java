/*
 * Saves a generated 30 s clip to the studio library, opens it from My Studio, builds the player
 * activity from the intent that My Studio fired, and drives play and pause, a 10 s forward seek,
 * the 2.0x speed picker and rotation to landscape. The ExoPlayer inside the fragment's mediaPlayer
 * is read by reflection, so speed is checked at the player and not only on its label. Rotation is
 * delivered as a configuration change to the same activity controller, and speed, position and
 * surface size are then compared on the fragment found after it.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.ui.ExoPlayerUltraPowerActivity;
import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Executors;

import app.clicks.MediaPlayerFragment;
import studio.StudioVideo;
import tasks.VideoSaveTask;

/** My Studio -> a video -> the player: play/pause, seek, the speed picker, and rotation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class PlayerTest {

    /** Taps a player control, showing the controls first if they have hidden themselves. */
    static void tap(MediaPlayerFragment player, View control) throws InterruptedException {
        // isShown is false while the control or any ancestor is hidden, so a click on the
        // container first brings the controls back.
        if (!control.isShown()) {
            player.binding.containerView.performClick();
        }
        AppRun.click(control);
    }

    @Test
    public void playPauseSeekSpeedAndRotation() throws Exception {
        // A 30 s video, saved to the studio library the way the export saves its video.
        MainActivity activity = AppRun.start();
        File video = new File(activity.getFilesDir(), "clip.mp4");
        // A 160 by 120 test pattern at 10 fps with a sine tone, both 30 s, cut by -shortest to the
        // shorter stream and written as yuv420p.
        EditorMusicTest.ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=30",
                "-f", "lavfi", "-i", "sine=duration=30", "-shortest", "-pix_fmt", "yuv420p", video.getPath());
        // get() blocks until the save task has run, so My Studio lists the video before it opens;
        // a failure in the task fails the test here.
        Executors.newSingleThreadExecutor().submit(new VideoSaveTask(activity,
                new StudioVideo(0, "clip", video.getPath(), 30_000L, System.currentTimeMillis()))).get();

        // My Studio -> the video's row opens the player.
        RecyclerView list = StudioTest.openStudio(activity).binding.recyclerView;
        AppRun.clickItem(list, 0);
        // Robolectric only records the started intent and does not launch the activity, so the
        // test waits for the intent to be recorded.
        AppRun.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5_000);
        // getNextStartedActivity removes the intent it returns from the recorded queue.
        Intent play = shadowOf(activity).getNextStartedActivity();
        ActivityController<ExoPlayerUltraPowerActivity> controller =
                Robolectric.buildActivity(ExoPlayerUltraPowerActivity.class, play).setup();
        ExoPlayerUltraPowerActivity screen = controller.get();
        MediaPlayerFragment player = (MediaPlayerFragment) screen.getSupportFragmentManager().findFragmentById(R.id.layout_container);
        // The private "player" field holds the ExoPlayer whose playback speed is checked below.
        ExoPlayer exo = ReflectionHelpers.getField(player.mediaPlayer, "player");
        // Waits until fast-forward is enabled and playback has started, which the seek step below
        // needs.
        AppRun.runUntil(() -> player.binding.btnFastForward.isEnabled() && player.mediaPlayer.isPlaying(), 10_000);
        assertTrue("plays on open", player.mediaPlayer.isPlaying());

        // Play / pause.
        tap(player, player.binding.btnPlayPause);
        assertFalse(player.mediaPlayer.isPlaying());
        tap(player, player.binding.btnPlayPause);
        assertTrue(player.mediaPlayer.isPlaying());

        // Seek: forward 10 s.
        long before = player.mediaPlayer.getPosition();
        tap(player, player.binding.btnFastForward);
        // Lets the seek settle before the position is read.
        AppRun.runUntil(() -> false, 500);
        // At least 10 000 ms later than before; from 1 200 ms the position must reach 11 200 ms or
        // more.
        assertTrue(before + " -> " + player.mediaPlayer.getPosition(), player.mediaPlayer.getPosition() >= before + 10_000);

        // Speed: the picker's 2.0x reaches the player and its label.
        tap(player, player.binding.tvPlaySpeed);
        // Item 4 of the speed popup's list is the 2.0x entry that the next two checks expect.
        AppRun.clickItem((RecyclerView) AppRun.popupView(R.id.rv_playspeed), 4);
        assertEquals("2.0x", player.binding.tvPlaySpeed.getText().toString());
        // The speed must be exactly 2, with no tolerance.
        assertEquals(2f, exo.getPlaybackParameters().speed, 0f);

        // Rotation: the rotate button asks for landscape; the player takes the change itself.
        tap(player, player.binding.btnRotate);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // Paused so the position stays fixed across the configuration change and can be compared
        // exactly.
        tap(player, player.binding.btnPlayPause);
        long position = player.mediaPlayer.getPosition();
        // A copy of the current configuration turned to landscape, with the 411 by 891 dp screen's
        // sides swapped.
        Configuration landscape = new Configuration(screen.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = 891;
        landscape.screenHeightDp = 411;
        // The controller passes the change to onConfigurationChanged when the activity takes such
        // changes itself, and recreates it otherwise.
        controller.configurationChange(landscape);
        AppRun.runUntil(() -> false, 500);
        // The same player goes on (an activity rebuilt would start a new one at 1.0x).
        MediaPlayerFragment after = (MediaPlayerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.layout_container);
        assertEquals("2.0x", after.binding.tvPlaySpeed.getText().toString());
        assertEquals(2f, ((ExoPlayer) ReflectionHelpers.getField(after.mediaPlayer, "player")).getPlaybackParameters().speed, 0f);
        assertEquals(position, after.mediaPlayer.getPosition());
        // The handler ran: the surface follows the landscape screen's shorter side.
        assertEquals(Math.min(screen.getResources().getDisplayMetrics().widthPixels,
                screen.getResources().getDisplayMetrics().heightPixels), after.binding.surfaceView.videoHeight);
        AppRun.screenshot(controller.get(), new File("target/player-landscape.png"));
    }
}
