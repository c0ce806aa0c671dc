package com.alroren.storymaker;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.ui.editor.VideoEditorFragment;

/** The sticker tab's picker: a tap on a sticker of the pack picks that sticker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StickerPickTest {

    @Test
    public void aTapOnAStickerOfThePackPicksIt() throws Exception {
        DeviceMedia.addPhotos(RuntimeEnvironment.getApplication());
        MainActivity activity = AppRun.openViewer();
        VideoEditorFragment editor = AppRun.openEditor(activity);

        // Sticker tab (no sticker placed yet): the picker shows the first pack's stickers.
        AppRun.clickItem(editor.binding.recyclerViewControl, 5);
        RecyclerView stickers = editor.binding.selectSticker.recyclerViewPackDetail;
        AppRun.runUntil(() -> stickers.findViewHolderForAdapterPosition(1) != null, 5_000);
        assertTrue(stickers.isShown());
        AppRun.screenshot(activity, new File("target/sticker-picker.png"));

        AppRun.clickItem(stickers, 1);
        assertSame(editor.getReferToItemStickerList().get(1), editor.getSelectedPackStickerRef().get());
    }
}
