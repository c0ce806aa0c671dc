package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.alroren.storymaker.services.StoryMakerExportService;
import com.alroren.storymaker.ui.ExoPlayerUltraPowerActivity;
import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.clicks.MediaPlayerFragment;
import app.models.StickerItem;
import app.ui.editor.ExportVideoFragment;
import app.ui.editor.VideoEditorFragment;

/** Editor -> Save -> the export screen, the video written by the export service, then sharing it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ExportTest {

    /**
     * The host's part of an export: free space, the public folders under external storage as on a
     * device, and the export service bound as the system does.
     */
    static StoryMakerExportService serviceFor(Application app) {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        StoryMakerExportService service = Robolectric.buildService(StoryMakerExportService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, StoryMakerExportService.class), service.onBind(new Intent()));
        return service;
    }

    /** The editor's Save -> the export screen. */
    static ExportVideoFragment save(MainActivity activity) throws InterruptedException {
        AppRun.click(AppRun.find(activity, com.alroren.epicreel.storymaker.R.id.buttonSave));
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof ExportVideoFragment, 5_000);
        return (ExportVideoFragment) AppRun.currentScreen(activity);
    }

    /** Runs the looper, handing the service each intent the app starts, until the condition holds. */
    static void runExport(Application app, StoryMakerExportService service, BooleanSupplier until, long timeoutMs)
            throws InterruptedException {
        AppRun.runUntil(() -> {
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                service.onStartCommand(intent, 0, 1);
            }
            return until.getAsBoolean();
        }, timeoutMs);
    }

    private static List<String> ffprobe(File video) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "format=duration:stream=codec_type", "-of", "default=nw=1:nk=1", video.getAbsolutePath())
                .redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line.trim());
            }
        }
        process.waitFor();
        return lines;
    }

    private static Bitmap frameAt(File video, double seconds) throws Exception {
        File frame = new File("target/export-frame.png");
        EditorMusicTest.ffmpeg("-ss", String.valueOf(seconds), "-i", video.getAbsolutePath(), "-frames:v", "1",
                frame.getAbsolutePath());
        try (FileInputStream in = new FileInputStream(frame)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The box around the pixels near this colour (every other pixel looked at). */
    private static RectF boxOf(Bitmap bitmap, int color) {
        RectF box = new RectF();
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                int pixel = bitmap.getPixel(x, y);
                if (Math.abs(Color.red(pixel) - Color.red(color)) + Math.abs(Color.green(pixel) - Color.green(color))
                        + Math.abs(Color.blue(pixel) - Color.blue(color)) < 40) {
                    box.union(x, y, x + 2, y + 2);
                }
            }
        }
        return box;
    }

    @Test
    public void saveExportsTheStoryWithItsPhotosAndMusicThenSharesAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoryMakerExportService service = serviceFor(app);
        VideoEditorFragment editor = EditorMusicTest.openEditor();
        MainActivity activity = (MainActivity) editor.requireActivity();
        // A sticker over the whole story: Sticker tab -> the first sticker, dragged off the centre -> Done.
        EditorMusicTest.openTab(editor, 5);
        AppRun.clickItem(editor.binding.selectSticker.recyclerViewPackDetail, 0);
        StickerItem item = editor.getEditorViewModel().getImageStickers().get(0);
        View layer = editor.binding.storyStickerView;
        float[] at = {item.getSticker().getWidth() / 2f, item.getSticker().getHeight() / 2f};
        item.getSticker().matrix.mapPoints(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            float step = action == MotionEvent.ACTION_DOWN ? 0 : 0.2f;
            layer.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] - step * layer.getWidth(), at[1] + step * layer.getHeight(), 0));
        }
        AppRun.click(editor.binding.selectSticker.buttonDone);
        Bitmap art = BitmapFactory.decodeStream(app.getAssets().open(item.getAssetPath()));
        int stickerColor = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        // Where and how large the editor shows the sticker's art on the sticker layer.
        RectF shown = boxOf(art, stickerColor);
        item.getSticker().matrix.mapRect(shown);

        ExportVideoFragment export = save(activity);
        runExport(app, service, () -> export.binding.textSaving.getText().toString().startsWith("Exporting..."), 10_000);
        AppRun.screenshot(activity, new File("target/export-progress.png"));

        runExport(app, service, () -> export.binding.layoutApp.isShown(), 120_000);
        AppRun.screenshot(activity, new File("target/export-done.png"));
        File video = new File(export.getOutputPath());
        List<String> probe = ffprobe(video);
        assertTrue(probe.toString(), probe.contains("video") && probe.contains("audio"));
        double seconds = Double.parseDouble(probe.get(probe.size() - 1));
        assertEquals(probe.toString(), 4.0, seconds, 0.5);
        // A frame halfway through shows the sticker where, and as large as, the editor showed it.
        Bitmap frame = frameAt(video, seconds / 2);
        RectF exported = boxOf(frame, stickerColor);
        float sx = (float) frame.getWidth() / layer.getWidth(), sy = (float) frame.getHeight() / layer.getHeight();
        shown.set(shown.left * sx, shown.top * sy, shown.right * sx, shown.bottom * sy);
        float[] expected = {shown.left, shown.top, shown.right, shown.bottom};
        float[] found = {exported.left, exported.top, exported.right, exported.bottom};
        for (int i = 0; i < 4; i++) {
            assertEquals("exported at " + exported + ", shown at " + shown, expected[i], found[i], 0.03f * frame.getWidth());
        }

        // "Other" shares the video through the chooser, as a content URI.
        AppRun.click(export.binding.appOther);
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());

        // The preview plays the video in the player, whose "open with" hands it on as a content URI.
        AppRun.click(export.binding.videoPreview);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerUltraPowerActivity.class.getName(), play.getComponent().getClassName());
        ExoPlayerUltraPowerActivity screen = Robolectric.buildActivity(ExoPlayerUltraPowerActivity.class, play).setup().get();
        AppRun.runUntil(() -> false, 500);
        MediaPlayerFragment player = (MediaPlayerFragment) screen.getSupportFragmentManager()
                .findFragmentById(com.alroren.epicreel.storymaker.R.id.layout_container);
        PlayerTest.tap(player, player.binding.btnShare);
        Intent openWith = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, openWith.getAction());
        Intent view = openWith.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content", view.getData().getScheme());
    }
}
