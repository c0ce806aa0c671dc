package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

import com.alroren.epicreel.storymaker.R;

import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.models.PlaybackAction;
import app.models.StickerItem;
import app.ui.editor.VideoEditorFragment;
import app.viewbinding.MainScreenBinding;
import sticker.Sticker;
import sticker.TextSticker;

/** The editor's text and sticker tools: the text panel and its style pages, stickers during playback. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EditorStickerTextTest {

    @Test
    public void theTextTabOpensAndItsStylePagesShow() throws Exception {
        VideoEditorFragment editor = EditorMusicTest.openEditor();
        MainActivity activity = (MainActivity) editor.requireActivity();
        MainScreenBinding binding = editor.binding;

        // Tab 4 is the text tool; its input panel shows at once, with Save hidden.
        EditorMusicTest.openTab(editor, 4);
        assertTrue(binding.editTextSticker.root.isShown());
        assertFalse("Save hides while the text is typed", binding.buttonSave.isShown());
        AppRun.screenshot(activity, new File("target/text-input.png"));

        // Type a text, Done places it and Save shows again; Edit opens the style pages, then the custom style page.
        binding.editTextSticker.editText.setText("Hello");
        AppRun.click(binding.editTextSticker.buttonDone);
        assertEquals(1, editor.getEditorViewModel().getTextStickers().size());
        assertTrue("Save shows again", binding.buttonSave.isShown());
        AppRun.screenshot(activity, new File("target/text-done.png"));
        // More than 50 pixels with any alpha at all, so a blank or near-blank drawing fails.
        assertTrue("the text is drawn", inkOf(binding, editor.getEditorViewModel().getTextStickers().get(0)) > 50);
        // Add text -> "World" -> Done: the panel's list shows both texts side by side; a tap on the
        // second selects it and marks its row alone.
        AppRun.click(binding.controlSticker.buttonAdd);
        binding.editTextSticker.editText.setText("World");
        AppRun.click(binding.editTextSticker.buttonDone);
        RecyclerView list = binding.controlSticker.recyclerView;
        AppRun.clickItem(list, 1);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        // The rows lie left to right without overlapping, and the second ends within the list's
        // width.
        assertTrue(first.isShown() && second.isShown() && first.getRight() <= second.getLeft() && second.getRight() <= list.getWidth());
        assertEquals("World", ((TextView) second.findViewById(R.id.textSticker)).getText().toString());
        // The same instance: the selection is the list's own item.
        assertSame(editor.getEditorViewModel().getTextStickers().get(1), editor.getEditorViewModel().getStickerItem().getValue());
        View mark = second.findViewById(R.id.viewSelected);
        assertTrue("the second row is marked", mark.isShown() && mark.getWidth() > 0 && mark.getHeight() > 0);
        assertFalse("the first row is not", first.findViewById(R.id.viewSelected).isShown());
        AppRun.screenshot(activity, new File("target/text-list.png"));
        // Selecting the first row is what makes Edit open Hello rather than World.
        AppRun.clickItem(binding.controlSticker.recyclerView, 0);
        AppRun.click(binding.controlSticker.buttonEdit);
        AppRun.click(binding.editTextSticker.buttonCustomStyle);
        assertEquals(2, binding.editTextSticker.viewPager.getCurrentItem());
        assertEquals("Edit shows the selected text", "Hello", binding.editTextSticker.editText.getText().toString());
        AppRun.screenshot(activity, new File("target/text-custom-style.png"));
        // Colour (the first category): its opacity slider dragged to the start (20 %) draws Hello faint.
        TextSticker hello = (TextSticker) editor.getEditorViewModel().getTextStickers().get(0).getSticker();
        dragToStart(activity.findViewById(R.id.sliderOpacityColor));
        // 20 % of 255 is 51.
        assertEquals(51, hello.alpha);
        Bitmap faint = drawnOnLayer(binding, hello);
        int strongest = 0;
        // Every other pixel of every other row is sampled; a single pixel is enough to raise the
        // maximum.
        for (int x = 0; x < faint.getWidth(); x += 2) {
            for (int y = 0; y < faint.getHeight(); y += 2) {
                strongest = Math.max(strongest, Color.alpha(faint.getPixel(x, y)));
            }
        }
        // Above 0 shows that Hello is drawn at all; 60 leaves a few steps above 51 for blending.
        assertTrue("drawn at the text's opacity: " + strongest, strongest > 0 && strongest <= 60);
        // Shadow -> a colour -> the X offset slider dragged to its left end gives Hello's shadow
        // that offset.
        AppRun.clickItem(activity.findViewById(R.id.recyclerViewCategory), 3);
        AppRun.clickItem(activity.findViewById(R.id.recyclerViewColor), 1);
        Slider offsetX = activity.findViewById(R.id.sliderX);
        assertTrue(offsetX.isShown());
        dragToStart(offsetX);
        // -15 is the value the slider's left end gives.
        assertEquals(-15, hello.shadowDx);
        AppRun.screenshot(activity, new File("target/text-shadow-offset.png"));
        // Done without typing keeps both texts; no row stays marked and nothing is selected.
        AppRun.click(binding.editTextSticker.buttonDone);
        // Read back through the list, not through hello, so a replaced sticker object would show
        // here.
        assertEquals("Hello", ((TextSticker) editor.getEditorViewModel().getTextStickers().get(0).getSticker()).text);
        assertEquals("World", ((TextSticker) editor.getEditorViewModel().getTextStickers().get(1).getSticker()).text);
        for (int row = 0; row < 2; row++) {
            assertFalse("row " + row + " is not marked", list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.viewSelected).isShown());
        }
        // Done also clears the selection.
        assertNull(editor.getEditorViewModel().getStickerItem().getValue());
        AppRun.screenshot(activity, new File("target/text-edit-done.png"));
        // World's style page shows World's own shadow offsets, not those last set on Hello.
        TextSticker world = (TextSticker) editor.getEditorViewModel().getTextStickers().get(1).getSticker();
        AppRun.clickItem(list, 1);
        AppRun.click(binding.controlSticker.buttonEdit);
        AppRun.click(binding.editTextSticker.buttonCustomStyle);
        // Slider values are floats, so they are compared as ints. offsetX is the view found
        // earlier, so this relies on the page keeping that slider.
        assertEquals(world.shadowDx, (int) offsetX.getValue());
        assertEquals(world.shadowDy, (int) ((Slider) activity.findViewById(R.id.sliderY)).getValue());
    }

    /** Drags the slider's thumb from its middle to the start of its track, as a finger would. */
    private static void dragToStart(Slider slider) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        float y = slider.getHeight() / 2f;
        // All events share one down time, as the events of one gesture do.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y, 0));
        // A midway move makes this a drag rather than a jump to the end.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, slider.getWidth() / 4f, y, 0));
        // The last events sit at x 0, the view's left edge, at or before the track start, so the
        // value ends at its lowest.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 0, y, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 0, y, 0));
        // The condition never holds, so the looper runs for the full 300 ms and the slider's
        // change reaches the sticker.
        AppRun.runUntil(() -> false, 300);
    }

    @Test
    public void aPlacedStickerStaysVisibleThroughItsTimeRangeDuringPlayback() throws Exception {
        VideoEditorFragment editor = EditorMusicTest.openEditor();
        MainActivity activity = (MainActivity) editor.requireActivity();
        MainScreenBinding binding = editor.binding;

        // Sticker tab -> the picker -> the first sticker of the first pack, then Done.
        EditorMusicTest.openTab(editor, 5);
        assertTrue(binding.selectSticker.root.isShown());
        AppRun.clickItem(binding.selectSticker.recyclerViewPackDetail, 0);
        // The wait ends once the list holds the picked sticker.
        AppRun.runUntil(() -> editor.getEditorViewModel().getImageStickers().size() == 1, 5_000);
        AppRun.screenshot(activity, new File("target/sticker-picker.png"));
        AppRun.click(binding.selectSticker.buttonDone);
        StickerItem item = editor.getEditorViewModel().getImageStickers().get(0);
        assertEquals("sticker/abstract/1.webp", item.getAssetPath());
        // The unsigned shift leaves the alpha byte as 0 to 255. 0xFF means the centre pixel is
        // fully opaque, i.e. the art has been drawn.
        AppRun.runUntil(() -> stickerPixel(binding, item) >>> 24 == 0xFF, 5_000);
        int color = stickerPixel(binding, item);
        assertEquals("the sticker shows its art", 0xFF, color >>> 24);

        // Once the preview has played to its end, play the whole story again: the sticker
        // (placed over all of it) never hides.
        AppRun.runUntil(() -> editor.getEditorViewModel().getPlaybackState().getValue() == PlaybackAction.PAUSE, 10_000);
        AppRun.click(binding.buttonPlayPause);
        // This holds the lowest and highest progress sampled. They start at 1 and 0, so the first
        // sample replaces both.
        float[] seen = {1f, 0f};
        // Single-slot arrays, because the lambda can only capture effectively final locals.
        boolean[] hidden = {false};
        AppRun.runUntil(() -> {
            float progress = binding.storySurfaceView.renderer.progressRef.get();
            // Or-ed over every sample, so one hidden frame anywhere in the play fails the test.
            hidden[0] |= item.getSticker().hidden;
            // The pixel is checked once, on the first sample past 0.4, because seen[1] is raised
            // only after this test. With samples 0.35, 0.45 and 0.5, the check runs at 0.45 and is
            // skipped at 0.5.
            if (progress > 0.4f && seen[1] <= 0.4f) {
                assertEquals("drawn while playing", color, stickerPixel(binding, item));
            }
            seen[0] = Math.min(seen[0], progress);
            seen[1] = Math.max(seen[1], progress);
            return editor.getEditorViewModel().getPlaybackState().getValue() == PlaybackAction.PAUSE;
        }, 20_000);
        // A lowest value under 0.4 shows the play started near the beginning, not at the end. The
        // highest must reach exactly 1.
        assertTrue("played from the start to the end: " + seen[0] + ".." + seen[1], seen[0] < 0.4f && seen[1] == 1f);
        assertFalse("the sticker hid during its time range", hidden[0]);
        AppRun.screenshot(activity, new File("target/sticker-played.png"));

        // Deleting it leaves no sticker selected.
        assertSame(item, editor.getEditorViewModel().getStickerItem().getValue());
        AppRun.click(binding.controlSticker.buttonDelete);
        assertTrue(editor.getEditorViewModel().getImageStickers().isEmpty());
        assertNull(editor.getEditorViewModel().getStickerItem().getValue());
    }

    /** How many pixels the sticker itself draws (the sticker layer's frame and icons aside). */
    private static int inkOf(MainScreenBinding binding, StickerItem item) {
        Bitmap bitmap = drawnOnLayer(binding, item.getSticker());
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int ink = 0;
        for (int pixel : pixels) {
            // Any alpha counts, so anti-aliased edges add to the count.
            ink += Color.alpha(pixel) > 0 ? 1 : 0;
        }
        return ink;
    }

    /** The sticker alone, as the editor draws it on its sticker layer. */
    static Bitmap drawnOnLayer(MainScreenBinding binding, Sticker sticker) {
        View layer = binding.storyStickerView;
        Bitmap bitmap = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        // Only the sticker draws, not the layer, so the frame and icons stay out of the bitmap.
        sticker.draw(new Canvas(bitmap));
        return bitmap;
    }

    static Bitmap drawLayer(MainScreenBinding binding) {
        View layer = binding.storyStickerView;
        Bitmap bitmap = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
        // The whole layer, including the frame and icons it draws around the selected sticker.
        layer.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour at the sticker's centre on the sticker layer. */
    private static int stickerPixel(MainScreenBinding binding, StickerItem item) {
        Bitmap bitmap = drawLayer(binding);
        // The centre in the sticker's own coordinates, mapped by its matrix onto the layer. A
        // centre off the layer makes getPixel throw.
        float[] centre = {item.getSticker().getWidth() / 2f, item.getSticker().getHeight() / 2f};
        item.getSticker().matrix.mapPoints(centre);
        return bitmap.getPixel((int) centre[0], (int) centre[1]);
    }
}
