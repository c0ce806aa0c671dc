/*
 * Drives the image editor end to end on a device with added photos. The test opens the story
 * editor, edits the last photo of the Edit tab's strip with brightness, a filter and a square
 * crop, and applies it. It then checks that the saved file is square and that its centre matches
 * the editor's picture, the original preview and the redrawn preview. The helpers below read
 * colours straight from the editor's bitmap or from a drawing of the whole window, and send raw
 * touch events to the slider.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.models.MediaItem;
import com.alroren.storymaker.ui.MainActivity;
import com.google.android.material.slider.Slider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import app.story.adapter.FilterGroupAdapter;
import app.ui.editor.CropFragment;
import app.ui.editor.EditImageFragment;
import app.ui.editor.EditorEditFragment;
import app.ui.editor.FilterFragment;
import app.ui.editor.VideoEditorFragment;

/** The Edit tab's image editor: adjust, filter and crop change its picture; apply changes the story. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ImageEditorTest {

    @Test
    public void adjustFilterAndCropChangeThePictureAndApplyPutsItInThePreview() throws Exception {
        DeviceMedia.addPhotos(RuntimeEnvironment.getApplication());
        MainActivity activity = AppRun.openViewer();
        VideoEditorFragment editor = AppRun.openEditor(activity);
        List<MediaItem> medias = editor.getEditorViewModel().getMedias().getValue();
        // The first slot of the story shows the last photo of the strip.
        int last = medias.size() - 1;
        // The preview's centre reads black until the story has been drawn, so `before` is only
        // taken once it has a real colour; the test later checks that this colour has changed.
        AppRun.runUntil(() -> previewPixel(activity, editor, 0.5f, 0.5f) != Color.BLACK, 10_000);
        int before = previewPixel(activity, editor, 0.5f, 0.5f);

        // Edit tab -> the last photo (selected by a first tap) -> its balloon -> Edit.
        AppRun.clickItem(editor.binding.recyclerViewControl, 0);
        EditorEditFragment edit = (EditorEditFragment) editor.getChildFragmentManager().findFragmentByTag("f0");
        AppRun.clickItem(edit.binding.recyclerView, last);
        AppRun.clickItem(edit.binding.recyclerView, last);
        AppRun.screenshot(activity, new File("target/edit-tab-balloon.png"));
        AppRun.click(AppRun.popupView(R.id.buttonEdit));
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof EditImageFragment, 5_000);
        EditImageFragment imageEditor = (EditImageFragment) AppRun.currentScreen(activity);
        // Waits for the editor's image to load its bitmap, since `picture` gives 0 until then.
        AppRun.runUntil(() -> picture(imageEditor) != 0, 5_000);
        int original = picture(imageEditor);
        AppRun.screenshot(activity, new File("target/image-editor-adjust.png"));

        // Adjust: brightness dragged to its end.
        Slider slider = imageEditor.getChildFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.slider);
        drag(slider, 0.5f, 0.98f);
        // Polls because the changed picture may not show at once after the drag.
        AppRun.runUntil(() -> picture(imageEditor) != original, 5_000);
        int adjusted = picture(imageEditor);
        assertNotEquals(original, adjusted);

        // Filter: the second filter of the first pack.
        AppRun.click(imageEditor.binding.tabLayout.getTabAt(1).view);
        FilterFragment filter = (FilterFragment) imageEditor.getChildFragmentManager().findFragmentByTag("f1");
        RecyclerView packs = filter.binding.recyclerView;
        // The view holder exists only once the pack list is laid out, so the nested list inside it
        // is looked up only after this wait.
        AppRun.runUntil(() -> packs.findViewHolderForAdapterPosition(0) != null, 5_000);
        RecyclerView pack = ((FilterGroupAdapter.FilterGroupViewHolder) packs.findViewHolderForAdapterPosition(0)).getBinding().list;
        AppRun.clickItem(pack, 1);
        AppRun.runUntil(() -> picture(imageEditor) != adjusted, 5_000);
        assertNotEquals(adjusted, picture(imageEditor));
        AppRun.screenshot(activity, new File("target/image-editor-filter.png"));

        // Crop: the free frame takes the whole 3:4 photo; "1:1" makes it square.
        AppRun.click(imageEditor.binding.tabLayout.getTabAt(2).view);
        CropFragment crop = (CropFragment) imageEditor.getChildFragmentManager().findFragmentByTag("f2");
        Bitmap free = imageEditor.binding.cropImageView.getCroppedBitmap();
        // This holds only when the height is 320, the height of a 3:4 photo 240 pixels wide, so
        // the free frame covers the whole photo.
        assertEquals(240 * 4, free.getHeight() * 3);
        AppRun.clickItem(crop.binding.recyclerView, 1);
        Bitmap square = imageEditor.binding.cropImageView.getCroppedBitmap();
        assertEquals(square.getWidth(), square.getHeight());
        AppRun.screenshot(activity, new File("target/image-editor-crop.png"));

        // Apply: the slot's photo is the edited picture under the square frame, and the preview
        // draws it.
        int picture = picture(imageEditor);
        AppRun.click(imageEditor.binding.buttonApplyOne);
        AppRun.runUntil(() -> AppRun.currentScreen(activity) == editor, 5_000);
        MediaItem edited = editor.getEditorViewModel().getMedias().getValue().get(last);
        // The saved file is named after the slot's index: with three medias, `last` is 2 and the
        // path ends in Image_2.jpg.
        assertTrue(edited.getPath(), edited.getPath().endsWith("Image_" + last + ".jpg"));
        Bitmap file;
        try (FileInputStream in = new FileInputStream(edited.getPath())) {
            file = BitmapFactory.decodeStream(in);
        }
        assertEquals(file.getWidth(), file.getHeight());
        int applied = file.getPixel(file.getWidth() / 2, file.getHeight() / 2);
        // The file keeps the edited picture, within JPEG error, and no longer the colour the
        // preview first showed.
        assertTrue(near(picture, applied));
        assertFalse(near(before, applied));
        // The preview is redrawn some time after the return, so the test polls before it compares.
        AppRun.runUntil(() -> near(applied, previewPixel(activity, editor, 0.5f, 0.5f)), 10_000);
        AppRun.screenshot(activity, new File("target/preview-after-apply.png"));
        assertTrue(near(applied, previewPixel(activity, editor, 0.5f, 0.5f)));
    }

    /** Whether two colours differ by at most a few steps in each channel (JPEG, scaling). */
    static boolean near(int a, int b) {
        // Each channel may differ by up to 6: (100,100,100) and (106,94,100) are near, but a red
        // of 107 is not.
        return Math.abs(Color.red(a) - Color.red(b)) <= 6 && Math.abs(Color.green(a) - Color.green(b)) <= 6
                && Math.abs(Color.blue(a) - Color.blue(b)) <= 6;
    }

    /** The image editor's picture, at its centre (0 while there is none). */
    private static int picture(EditImageFragment imageEditor) {
        // A null drawable, or one of another type, counts as no picture yet.
        if (!(imageEditor.binding.image.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) imageEditor.binding.image.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Drags the slider's thumb from one share of its width to another, as a finger does. */
    private static void drag(View view, float from, float to) throws InterruptedException {
        long time = SystemClock.uptimeMillis();
        // Touches run along the slider's vertical middle.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() * from, y, 0));
        // Ten moves, each 16 ms later, walk the finger evenly: from 0.5 to 0.98 of a 1000-pixel
        // width, the first lands at 548 and the last at 980.
        for (int i = 1; i <= 10; i++) {
            float x = view.getWidth() * (from + (to - from) * i / 10);
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 16, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, view.getWidth() * to, y, 0));
        // Runs the looper for 300 ms, so the slider's listeners and the picture update can act on
        // the drag.
        AppRun.runUntil(() -> false, 300);
    }

    /**
     * The editor's preview as a window screenshot shows it: the pixel at this share of the preview's
     * width and height.
     */
    static int previewPixel(MainActivity activity, VideoEditorFragment editor, float x, float y) {
        View root = activity.getWindow().getDecorView();
        // Drawing the decor view into one bitmap captures the preview as composed in the window,
        // with whatever is drawn over it.
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(window));
        View preview = editor.binding.storySurfaceView;
        int[] at = new int[2];
        // The offset turns the preview's shares into window pixels: with x = 0.5, a
        // 1000-pixel-wide preview at window x 20 is read at 520.
        preview.getLocationInWindow(at);
        return window.getPixel(at[0] + (int) (preview.getWidth() * x), at[1] + (int) (preview.getHeight() * y));
    }
}
