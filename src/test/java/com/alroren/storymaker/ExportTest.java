package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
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
import android.os.SystemClock;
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
import app.viewbinding.MainScreenBinding;
import sticker.Sticker;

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
        // 1,000,000 blocks, half of them free and available, so a free-space query on the data
        // directory finds room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 500_000, 500_000);
        // Public folders then resolve under the external storage directory, as on a device.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        StoryMakerExportService service = Robolectric.buildService(StoryMakerExportService.class).create().get();
        // Binding to the service's component returns this instance's binder, so the export screen
        // and the test share one service.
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
            // Started services are only queued here, so every queued intent is handed over on each
            // pass. startId is 1 each time.
            for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
                service.onStartCommand(intent, 0, 1);
            }
            return until.getAsBoolean();
        }, timeoutMs);
    }

    private static List<String> ffprobe(File video) throws Exception {
        // With nw=1:nk=1 each value prints bare on its own line: one codec type per stream, then
        // the format's duration last.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "format=duration:stream=codec_type", "-of", "default=nw=1:nk=1", video.getAbsolutePath())
                .redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line.trim());
            }
        }
        // Waiting only after the output is read, so a full pipe cannot stall the process.
        process.waitFor();
        return lines;
    }

    private static Bitmap frameAt(File video, double seconds) throws Exception {
        File frame = new File("target/export-frame.png");
        // With -ss before -i, ffmpeg seeks the input before decoding. One frame is written to a
        // fixed file that every call shares.
        EditorMusicTest.ffmpeg("-ss", String.valueOf(seconds), "-i", video.getAbsolutePath(), "-frames:v", "1",
                frame.getAbsolutePath());
        try (FileInputStream in = new FileInputStream(frame)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** How far apart two colours are: the sum of their red, green and blue differences. */
    private static int distance(int a, int b) {
        // Ranges from 0 to 765; alpha is ignored.
        return Math.abs(Color.red(a) - Color.red(b)) + Math.abs(Color.green(a) - Color.green(b))
                + Math.abs(Color.blue(a) - Color.blue(b));
    }

    /** The box around the pixels near this colour (every other pixel looked at). */
    private static RectF boxOf(Bitmap bitmap, int color) {
        RectF box = new RectF();
        // Every other row and column is looked at, and each hit adds its 2 × 2 cell, so the box
        // still covers skipped pixels. With no hit, the box stays empty at 0,0,0,0.
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                // A difference under 40 counts as this colour.
                if (distance(bitmap.getPixel(x, y), color) < 40) {
                    box.union(x, y, x + 2, y + 2);
                }
            }
        }
        return box;
    }

    /** A point of the sticker (as fractions of its width and height) on the sticker layer. */
    private static float[] at(Sticker sticker, float x, float y) {
        // (0, 0) is the upper-left corner and (1, 1) the lower-right, before the matrix places
        // them on the layer.
        float[] point = {x * sticker.getWidth(), y * sticker.getHeight()};
        sticker.matrix.mapPoints(point);
        return point;
    }

    /** Where the point goes when turned by these degrees about the sticker's centre and scaled from it. */
    private static float[] turned(Sticker sticker, float[] point, double degrees, float scale) {
        float[] centre = at(sticker, 0.5f, 0.5f);
        // Screen y grows downward, so positive degrees turn clockwise on screen. At 90° and scale
        // 1, a point 100 px right of the centre goes to 100 px below it.
        double angle = Math.toRadians(degrees), dx = point[0] - centre[0], dy = point[1] - centre[1];
        return new float[]{(float) (centre[0] + scale * (dx * Math.cos(angle) - dy * Math.sin(angle))),
                (float) (centre[1] + scale * (dx * Math.sin(angle) + dy * Math.cos(angle)))};
    }

    /** A finger on the sticker layer from one point to another (the same point: a tap). */
    private static void swipe(MainScreenBinding binding, float[] from, float[] to) throws InterruptedException {
        // The frame the finger aims at: the handles sit where the layer last drew them.
        EditorStickerTextTest.drawLayer(binding);
        View layer = binding.storyStickerView;
        long time = SystemClock.uptimeMillis();
        // Down, move and up come at one time with no pause between; equal from and to points make
        // a tap.
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, to[0], to[1], 0));
        layer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, to[0], to[1], 0));
        // The condition never holds, so the looper runs the full 400 ms for the layer to apply the
        // gesture.
        AppRun.runUntil(() -> false, 400);
    }

    /** The sticker as the editor draws it on its layer, scaled to the frame. */
    private static Bitmap drawnAsFrame(MainScreenBinding binding, Sticker sticker, Bitmap frame) {
        Bitmap drawn = EditorStickerTextTest.drawnOnLayer(binding, sticker);
        // Filtered scaling blends the edges into partial alpha, and shareShown skips those pixels.
        return Bitmap.createScaledBitmap(drawn, frame.getWidth(), frame.getHeight(), true);
    }

    /** The share of the drawing's solid pixels that the frame shows in their colour. */
    private static float shareShown(Bitmap frame, Bitmap drawn) {
        int solid = 0, same = 0;
        for (int y = 0; y < frame.getHeight(); y++) {
            for (int x = 0; x < frame.getWidth(); x++) {
                int pixel = drawn.getPixel(x, y), shown = frame.getPixel(x, y);
                // Only fully opaque pixels count; a difference under 90 counts as shown.
                if (Color.alpha(pixel) == 255) {
                    solid++;
                    same += distance(pixel, shown) < 90 ? 1 : 0;
                }
            }
        }
        // With no opaque pixel this is 0/0, which is NaN, and NaN > 0.9 is false, so the caller's
        // check fails.
        return (float) same / solid;
    }

    @Test
    public void backDuringTheExportAsksThenStopsItAndLetsGoOfTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoryMakerExportService service = serviceFor(app);
        VideoEditorFragment editor = EditorMusicTest.openEditor();
        MainActivity activity = (MainActivity) editor.requireActivity();
        ExportVideoFragment export = save(activity);
        // The frames are being drawn (the progress has left 0 %).
        runExport(app, service, () -> export.binding.textSaving.getText().toString().matches("Exporting\\.\\.\\.[1-9].*"), 20_000);
        // The export screen's binding is the only connection.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());

        // Back -> "Stop exporting?" -> Stop: the editor shows again, and the export screen no
        // longer holds the service.
        activity.getOnBackPressedDispatcher().onBackPressed();
        // button1 is the dialog's positive button, Stop.
        AppRun.click(AppRun.popupView(android.R.id.button1));
        // (and the export's thread has ended, on the service's cancel)
        runExport(app, service, () -> AppRun.currentScreen(activity) == editor && service.getProgressCallback() == null, 10_000);
        assertSame(editor, AppRun.currentScreen(activity));
        assertTrue("unbound", shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void saveExportsTheStoryWithItsPhotosAndMusicThenSharesAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StoryMakerExportService service = serviceFor(app);
        VideoEditorFragment editor = EditorMusicTest.openEditor();
        MainActivity activity = (MainActivity) editor.requireActivity();
        // A sticker over the whole story: Sticker tab -> the butterfly pack's first sticker (a
        // triangle), dragged off the centre, turned by its zoom handle (the lower right corner) and
        // flipped by its flip handle (the lower left corner) -> Done.
        EditorMusicTest.openTab(editor, 5);
        AppRun.clickItem(editor.binding.selectSticker.recyclerViewPackName, 3);
        AppRun.clickItem(editor.binding.selectSticker.recyclerViewPackDetail, 0);
        StickerItem item = editor.getEditorViewModel().getImageStickers().get(0);
        assertEquals("sticker/butterfly/1.webp", item.getAssetPath());
        Sticker sticker = item.getSticker();
        View layer = editor.binding.storyStickerView;
        float[] centre = at(sticker, 0.5f, 0.5f);
        // Dragged left by 20 % of the layer's width and down by 20 % of its height.
        swipe(editor.binding, centre, new float[]{centre[0] - 0.2f * layer.getWidth(), centre[1] + 0.2f * layer.getHeight()});
        float[] handle = at(sticker, 1, 1);
        // The zoom handle goes to where the corner would lie after a 45° turn at 0.8 of its
        // distance from the centre.
        swipe(editor.binding, handle, turned(sticker, handle, 45, 0.8f));
        float[] flip = at(sticker, 0, 1);
        // A tap on the lower-left corner, where the flip handle sits.
        swipe(editor.binding, flip, flip);
        assertTrue(sticker.isFlipped);
        AppRun.click(editor.binding.selectSticker.buttonDone);
        Bitmap art = BitmapFactory.decodeStream(app.getAssets().open(item.getAssetPath()));
        // The art's centre colour is what boxOf looks for, in the frame and in the editor's
        // drawing.
        int stickerColor = art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
        // A text, dragged up, turned the other way and enlarged by its zoom handle.
        EditorMusicTest.openTab(editor, 4);
        editor.binding.editTextSticker.editText.setText("Hey");
        AppRun.click(editor.binding.editTextSticker.buttonDone);
        Sticker text = editor.getEditorViewModel().getTextStickers().get(0).getSticker();
        centre = at(text, 0.5f, 0.5f);
        // 15 % of the width to the right and 25 % of the height up.
        swipe(editor.binding, centre, new float[]{centre[0] + 0.15f * layer.getWidth(), centre[1] - 0.25f * layer.getHeight()});
        handle = at(text, 1, 1);
        // -30° turns counterclockwise on screen; 1.5 pulls the corner to one and a half times its
        // distance.
        swipe(editor.binding, handle, turned(text, handle, -30, 1.5f));
        AppRun.screenshot(activity, new File("target/export-editor.png"));

        ExportVideoFragment export = save(activity);
        runExport(app, service, () -> export.binding.textSaving.getText().toString().startsWith("Exporting..."), 10_000);
        AppRun.screenshot(activity, new File("target/export-progress.png"));

        // The share apps show once the export is done, which is allowed up to two minutes.
        runExport(app, service, () -> export.binding.layoutApp.isShown(), 120_000);
        AppRun.screenshot(activity, new File("target/export-done.png"));
        File video = new File(export.getOutputPath());
        List<String> probe = ffprobe(video);
        assertTrue(probe.toString(), probe.contains("video") && probe.contains("audio"));
        // The duration is ffprobe's last line.
        double seconds = Double.parseDouble(probe.get(probe.size() - 1));
        // Expected 4 s, within 0.5 s either way.
        assertEquals(probe.toString(), 4.0, seconds, 0.5);
        // A frame halfway through shows the sticker where, as large as, and turned and flipped as the
        // editor showed it, and the text where and turned as the editor showed it.
        Bitmap frame = frameAt(video, seconds / 2);
        Bitmap shownSticker = drawnAsFrame(editor.binding, sticker, frame);
        RectF exported = boxOf(frame, stickerColor), shown = boxOf(shownSticker, stickerColor);
        float[] expected = {shown.left, shown.top, shown.right, shown.bottom};
        float[] found = {exported.left, exported.top, exported.right, exported.bottom};
        for (int i = 0; i < 4; i++) {
            // Each edge may be off by 3 % of the frame width, e.g. 21.6 px on a 720-px-wide frame.
            assertEquals("exported at " + exported + ", shown at " + shown, expected[i], found[i], 0.03f * frame.getWidth());
        }
        float stickerShare = shareShown(frame, shownSticker), textShare = shareShown(frame, drawnAsFrame(editor.binding, text, frame));
        // Over 90 % of each drawing's opaque pixels must match the frame.
        assertTrue("sticker " + stickerShare + ", text " + textShare, stickerShare > 0.9f && textShare > 0.9f);

        // "Other" shares the video through the chooser, as a content URI.
        AppRun.click(export.binding.appOther);
        // Read from the application's queue; the preview's intent below is read from the
        // activity's queue.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());

        // The preview plays the video in the player, whose "open with" hands it on as a content URI.
        AppRun.click(export.binding.videoPreview);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExoPlayerUltraPowerActivity.class.getName(), play.getComponent().getClassName());
        // Built with the started intent, so the player receives the exported video.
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
