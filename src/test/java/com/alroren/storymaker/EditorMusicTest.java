/*
 * Robolectric tests of the editor's music. They cover the story's own unpacked track as the
 * editor's music and its mute, and playback that pauses and resumes the music together with the
 * preview's progress. They also cover a download from a music server run on the loopback address.
 * That test makes its track with the ffmpeg command and serves it in parts, each held back until
 * the test's polling loop has seen a new progress text and released a permit. This way the
 * progress row is checked at several points before the file is whole. openEditor and openTab are
 * also used by other tests here.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;

import com.alroren.storymaker.models.Story;
import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import app.adapters.MusicAdapter;
import app.favorites.MusicTabFragment;
import app.favorites.SelectMusicFragment;

import app.models.AudioModel;
import app.ui.editor.EditorMusicFragment;
import app.ui.editor.VideoEditorFragment;

/** The editor's music tab: the story's own music, the music page, downloads from the music server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EditorMusicTest {

    /** Device photos, then home -> viewer -> picker (a photo in each slot) -> the editor. */
    static VideoEditorFragment openEditor() throws InterruptedException, java.io.IOException {
        // Photos must be in the provider before the viewer opens, since the viewer and picker read
        // them from it.
        DeviceMedia.addPhotos(RuntimeEnvironment.getApplication());
        return AppRun.openEditor(AppRun.openViewer());
    }

    /** Taps the editor's tool tab at this position (the tab list scrolls to it first). */
    static void openTab(VideoEditorFragment editor, int position) throws InterruptedException {
        RecyclerView tabs = editor.binding.recyclerViewControl;
        // A RecyclerView has no view holder for a position off screen, so the list scrolls first
        // and the click then finds the tab.
        tabs.scrollToPosition(position);
        AppRun.clickItem(tabs, position);
    }

    @Test
    public void theStorysMusicIsTheEditorsMusic() throws Exception {
        VideoEditorFragment editor = openEditor();
        MainActivity activity = (MainActivity) editor.requireActivity();
        Story story = editor.getEditorViewModel().getStory().getValue();

        AudioModel music = editor.getEditorViewModel().getMusic().getValue();
        // The editor starts on the story's cached music file, not on its original path.
        assertEquals(story.getMusicCachePath(), music.getPath());
        assertTrue("the story's music is unpacked", new File(music.getPath()).isFile());

        openTab(editor, 3);
        EditorMusicFragment page = (EditorMusicFragment) editor.getChildFragmentManager().findFragmentByTag("f3");
        AppRun.runUntil(() -> page.getView() != null && page.getView().isShown(), 5_000);
        AppRun.screenshot(activity, new File("target/editor-music.png"));
        // The music page names the track by the story's music path.
        assertEquals(story.getMusicPath(), page.binding.musicName.getText().toString());
        // Reset stays off while the story's own track is in use.
        assertFalse("nothing to reset yet", page.binding.btnReset.isEnabled());
        assertFalse("the music is not muted", page.binding.muteEnable.isShown());
        // Mute sets the view model's muted flag and shows the muted mark.
        AppRun.click(page.binding.btnMute);
        assertTrue(editor.getEditorViewModel().isMuted().getValue());
        assertTrue(page.binding.muteEnable.isShown());
        AppRun.screenshot(activity, new File("target/editor-music-muted.png"));
    }

    @Test
    public void playPlaysTheMusicWithThePreviewAndGoesOnAfterPause() throws Exception {
        VideoEditorFragment editor = openEditor();
        // getPlayer is the ExoPlayer playing the music; the preview's progress is a separate value
        // read from the renderer.
        ExoPlayer music = editor.getPlayer();
        AtomicReference<Float> progress = editor.binding.storySurfaceView.renderer.progressRef;
        // The loaded preview plays, and the story's music with it.
        assertTrue(AppRun.runUntil(() -> music.isPlaying() && music.getCurrentPosition() > 1_000, 5_000));

        // Position and progress are read right after the pause click. A one-second run with a
        // condition that never holds follows, and both values must be exactly unchanged.
        AppRun.click(editor.binding.buttonPlayPause);
        float paused = progress.get();
        long pausedAt = music.getCurrentPosition();
        AppRun.runUntil(() -> false, 1_000);
        assertFalse(music.isPlaying());
        assertEquals(pausedAt, music.getCurrentPosition());
        assertEquals(paused, progress.get(), 0f);

        // The first progress after Play comes on from where it stopped, not from 0.
        editor.binding.buttonPlayPause.performClick();
        // This waits for any change, then checks that it went up: a restart from 0 would also
        // change the value, but downward.
        AppRun.runUntil(() -> progress.get() != paused, 2_000);
        assertTrue("goes on from " + paused + ": " + progress.get(), progress.get() > paused);
        assertTrue(music.isPlaying());
    }

    @Test
    public void aTrackDownloadsFromTheMusicServerAndBecomesTheEditorsMusic() throws Exception {
        // The music server: this machine, serving a track made here in four parts, each once the
        // row has shown the progress of the one before.
        File track = File.createTempFile("track", ".mp3");
        // Makes a 3 s, 440 Hz sine tone encoded as MP3; the ffmpeg command must be on the path of
        // the machine running the tests.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-c:a", "libmp3lame", track.getPath());
        byte[] data = Files.readAllBytes(track.toPath());
        // The semaphore starts with no permits; the test releases one for each new progress text
        // it sees.
        Semaphore shown = new Semaphore(0);
        // Port 0 takes any free port, read back below through getAddress; backlog 0 leaves the
        // queue length to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/media/music/", exchange -> {
            // Only love_in_the_air.mp3 is served; any other path gets 404, with -1 meaning no
            // body.
            if (!exchange.getRequestURI().getPath().endsWith("/love_in_the_air.mp3")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            // The full length is sent up front, so the client knows the size while the parts
            // arrive.
            exchange.sendResponseHeaders(200, data.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // Adding one after the division keeps the parts to at most four. For example, 10
                // bytes give parts of 3 at offsets 0, 3, 6 and 9, the last 1 byte long.
                int part = data.length / 4 + 1;
                for (int from = 0; from < data.length; from += part) {
                    if (from > 0) {
                        // Each part after the first waits up to 10 s for a permit. The result is
                        // not checked, so after a timeout the part is sent anyway.
                        shown.tryAcquire(10, TimeUnit.SECONDS);
                    }
                    out.write(data, from, Math.min(part, data.length - from));
                    out.flush();
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag that the wait cleared, then lets the handler end.
                Thread.currentThread().interrupt();
            }
        });
        server.start();
        try {
            VideoEditorFragment editor = openEditor();
            MainActivity activity = (MainActivity) editor.requireActivity();
            // The server URL goes in as a Remote Config default before the music library is
            // opened.
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.singletonMap("music_server_url",
                    "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/media/music/"));

            // Music tab -> Library -> the first online track's download button.
            openTab(editor, 3);
            EditorMusicFragment page = (EditorMusicFragment) editor.getChildFragmentManager().findFragmentByTag("f3");
            AppRun.runUntil(() -> page.getView() != null && page.getView().isShown(), 5_000);
            AppRun.click(page.binding.btnReplace);
            AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof SelectMusicFragment, 5_000);
            SelectMusicFragment picker = (SelectMusicFragment) AppRun.currentScreen(activity);
            // Waits for the library page to exist and to have filtered tracks, since the first row
            // is read next.
            AppRun.runUntil(() -> picker.getPageFragment(0) != null
                    && ((MusicTabFragment) picker.getPageFragment(0)).getFilteredMusic().size() > 0, 5_000);
            MusicTabFragment library = (MusicTabFragment) picker.getPageFragment(0);
            RecyclerView list = library.getBinding().rvMusic;
            AppRun.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5_000);
            MusicAdapter.MusicViewHolder row = (MusicAdapter.MusicViewHolder) list.findViewHolderForAdapterPosition(0);
            // The row is named by the file name the server serves.
            assertEquals("love_in_the_air.mp3", row.binding.name.getText().toString());
            AppRun.click(row.binding.ivDownload);

            // The row shows the progress while the parts arrive, then the track is cached.
            File file = new File(library.getFilteredMusic().get(0).getPath());
            // A TreeSet keeps distinct texts, so add returns true only for a new progress text,
            // and each new text releases exactly one part.
            Set<String> progress = new TreeSet<>();
            AppRun.runUntil(() -> {
                MusicAdapter.MusicViewHolder now = (MusicAdapter.MusicViewHolder) list.findViewHolderForAdapterPosition(0);
                if (now.binding.grpDownloading.getVisibility() == View.VISIBLE
                        && progress.add(now.binding.tvProgress.getText().toString())) {
                    shown.release();
                }
                // The loop is done once the file exists and the progress group is hidden. The
                // holder is fetched anew on each poll because rebinding can swap it.
                return file.isFile() && now.binding.grpDownloading.getVisibility() != View.VISIBLE;
            }, 15_000);
            AppRun.screenshot(activity, new File("target/music-downloaded.png"));
            // At least three distinct progress texts are required out of the four parts, so the
            // row must have updated while the download ran.
            assertTrue("progress shown part by part: " + progress, progress.size() >= 3);
            // Every byte served must have arrived in the cached file.
            assertEquals(data.length, file.length());
            // The holder is fetched again rather than reused, for the same reason as in the
            // polling loop.
            row = (MusicAdapter.MusicViewHolder) list.findViewHolderForAdapterPosition(0);
            assertEquals(View.GONE, row.binding.ivDownload.getVisibility());

            // The cached track plays, and Add track makes it the editor's music.
            AppRun.clickItem(list, 0);
            AppRun.runUntil(() -> picker.binding.btnAddTrack.isShown(), 10_000);
            AppRun.click(picker.binding.btnAddTrack);
            AppRun.runUntil(() -> AppRun.currentScreen(activity) == editor, 5_000);
            // The editor's music is now the downloaded file, and Reset turns on.
            assertEquals(file.getPath(), editor.getEditorViewModel().getMusic().getValue().getPath());
            AppRun.runUntil(() -> page.binding.btnReset.isEnabled(), 5_000);
            // The page shows a title here, not the file name the library row showed.
            assertEquals("Love in the Air", page.binding.musicName.getText().toString());
            AppRun.screenshot(activity, new File("target/music-added.png"));

            // Reset brings the story's own music back.
            AppRun.click(page.binding.btnReset);
            // Reset puts the story's cached track back, turns itself off and shows the start time
            // as 00:00.
            assertEquals(editor.getEditorViewModel().getStory().getValue().getMusicCachePath(),
                    editor.getEditorViewModel().getMusic().getValue().getPath());
            assertFalse(page.binding.btnReset.isEnabled());
            assertEquals("00:00", page.binding.startTime.getText().toString());
        } finally {
            // This sits in finally, so the server stops even when an assert fails; 0 means no wait
            // for open exchanges.
            server.stop(0);
        }
    }

    /**
     * Runs ffmpeg with -v error and -y before the given arguments. -y lets it overwrite an output
     * file that already exists, as the one from createTempFile does. inheritIO passes its output
     * to the test's console, and the exit code must be 0.
     */
    static void ffmpeg(String... args) throws Exception {
        String[] command = new String[args.length + 4];
        command[0] = "ffmpeg";
        command[1] = "-v";
        command[2] = "error";
        command[3] = "-y";
        System.arraycopy(args, 0, command, 4, args.length);
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }
}
