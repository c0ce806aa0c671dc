/*
 * Robolectric tests that read single preview pixels with ImageEditorTest.previewPixel. They
 * classify each pixel as photo, background or black by comparing it with ImageEditorTest.near
 * against DeviceMedia's photo colours. One test picks a background and checks it shows near the
 * top in the default scale mode, then switches the Scale tab to Fill and checks a photo covers
 * that point. The other pauses the preview and applies a filter, then checks the centre colour
 * moves away from the photo's colour and comes back after None.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.models.PlaybackAction;
import app.story.adapter.BackgroundGroupAdapter;
import app.story.adapter.FilterGroupAdapter;
import app.ui.editor.EditorBgFragment;
import app.ui.editor.EditorFilterFragment;
import app.ui.editor.EditorScaleFragment;
import app.ui.editor.VideoEditorFragment;

/**
 * The editor's tabs that change the whole preview: a filter recolours it, the Scale tab's mode
 * decides how the photos fill it, and the background shows where they leave room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class EditorScaleTest {

    @Test
    public void fitLeavesRoomForTheBackgroundAndFillCoversIt() throws Exception {
        DeviceMedia.addPhotos(RuntimeEnvironment.getApplication());
        MainActivity activity = AppRun.openViewer();
        VideoEditorFragment editor = AppRun.openEditor(activity);

        // BG tab -> the first gradient. The 3:4 photos fit in the 9:16 frame ("Fit", the
        // default), so the gradient shows above them.
        AppRun.clickItem(editor.binding.recyclerViewControl, 2);
        EditorBgFragment bg = (EditorBgFragment) editor.getChildFragmentManager().findFragmentByTag("f2");
        RecyclerView groups = bg.binding.recyclerView;
        AppRun.runUntil(() -> groups.findViewHolderForAdapterPosition(0) != null, 5_000);
        // Each background group row holds its own list; this clicks the first item of the first
        // group.
        AppRun.clickItem(((BackgroundGroupAdapter.BackgroundGroupViewHolder) groups.findViewHolderForAdapterPosition(0)).getBinding().list, 0);
        // Fit scales a 3:4 photo to the 9:16 frame's width, making it 12 of the frame's 16 units
        // tall. The 4 units left over are where the background shows, and the sample 5 % from the
        // top is taken there.
        AppRun.runUntil(() -> isBackground(ImageEditorTest.previewPixel(activity, editor, 0.5f, 0.05f)), 10_000);
        AppRun.screenshot(activity, new File("target/editor-bg-fit.png"));
        assertTrue(isBackground(ImageEditorTest.previewPixel(activity, editor, 0.5f, 0.05f)));

        // Scale tab -> "Fill": the photos cover the frame.
        AppRun.clickItem(editor.binding.recyclerViewControl, 6);
        EditorScaleFragment scale = (EditorScaleFragment) editor.getChildFragmentManager().findFragmentByTag("f6");
        // The center-crop button is the Fill mode, which must turn the same top point into a photo
        // colour.
        AppRun.click(scale.getScaleBinding().buttonScaleCenterCrop);
        AppRun.runUntil(() -> isPhoto(ImageEditorTest.previewPixel(activity, editor, 0.5f, 0.05f)), 10_000);
        AppRun.screenshot(activity, new File("target/editor-scale-fill.png"));
        assertTrue(isPhoto(ImageEditorTest.previewPixel(activity, editor, 0.5f, 0.05f)));
        // The two mode buttons mark the chosen mode by their selected state, one at a time.
        assertTrue(scale.getScaleBinding().buttonScaleCenterCrop.isSelected());
        assertFalse(scale.getScaleBinding().buttonScaleDefault.isSelected());
    }

    @Test
    public void aFilterRecoloursThePreviewAndNoneRestoresIt() throws Exception {
        VideoEditorFragment editor = EditorMusicTest.openEditor();
        MainActivity activity = (MainActivity) editor.requireActivity();
        // Paused, the preview holds one photo.
        AppRun.runUntil(() -> isPhoto(ImageEditorTest.previewPixel(activity, editor, 0.5f, 0.5f)), 10_000);
        AppRun.click(editor.binding.buttonPlayPause);
        // The state is checked right after the click, so the pause must be set synchronously.
        assertEquals(PlaybackAction.PAUSE, editor.getEditorViewModel().getPlaybackState().getValue());
        // This is the reference colour for the filter checks, taken while paused so the same photo
        // stays in view.
        int photo = ImageEditorTest.previewPixel(activity, editor, 0.5f, 0.5f);

        // Filter tab -> the second filter of the first pack.
        EditorMusicTest.openTab(editor, 1);
        EditorFilterFragment filter = (EditorFilterFragment) editor.getChildFragmentManager().findFragmentByTag("f1");
        RecyclerView packs = filter.binding.recyclerView;
        AppRun.runUntil(() -> packs.findViewHolderForAdapterPosition(0) != null, 5_000);
        // Item 1 of the first pack's list is the second filter.
        AppRun.clickItem(((FilterGroupAdapter.FilterGroupViewHolder) packs.findViewHolderForAdapterPosition(0)).getBinding().list, 1);
        // Any move away from the reference counts as recoloured. near is used rather than ==, so a
        // pixel near the reference still counts as unchanged.
        AppRun.runUntil(() -> !ImageEditorTest.near(photo, ImageEditorTest.previewPixel(activity, editor, 0.5f, 0.5f)), 10_000);
        AppRun.screenshot(activity, new File("target/editor-filter.png"));
        assertFalse(ImageEditorTest.near(photo, ImageEditorTest.previewPixel(activity, editor, 0.5f, 0.5f)));

        // None must bring the centre back near the reference colour.
        AppRun.click(filter.binding.filterNone);
        AppRun.runUntil(() -> ImageEditorTest.near(photo, ImageEditorTest.previewPixel(activity, editor, 0.5f, 0.5f)), 10_000);
        AppRun.screenshot(activity, new File("target/editor-filter-none.png"));
        assertTrue(ImageEditorTest.near(photo, ImageEditorTest.previewPixel(activity, editor, 0.5f, 0.5f)));
    }

    /**
     * True when the pixel is near any of the six photo colours; for example, a pure red pixel
     * matches the first entry.
     */
    private static boolean isPhoto(int pixel) {
        for (int color : DeviceMedia.COLORS) {
            if (ImageEditorTest.near(color, pixel)) {
                return true;
            }
        }
        return false;
    }

    /** Neither a photo nor the empty (black) frame. */
    private static boolean isBackground(int pixel) {
        // A gradient colour away from all six photo colours and from black counts as background,
        // while a red or black pixel does not.
        return !isPhoto(pixel) && !ImageEditorTest.near(Color.BLACK, pixel);
    }
}
