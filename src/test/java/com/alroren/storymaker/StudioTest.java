/*
 * Runs a full export through the editor and export service, starts the app again, and checks My
 * Studio: the exported file is listed under its name without ".mp4", Rename stays disabled for an
 * empty name, a stored name longer than 50 characters opens Rename cut to 50, and Delete removes
 * both the row and the file. openStudio is also used by the settings and player tests to reach My
 * Studio from a fresh start, and row waits for the first row to be bound before returning it.
 */
package com.alroren.storymaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.dao.AppDatabase;
import com.alroren.storymaker.services.StoryMakerExportService;
import com.alroren.storymaker.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import app.adapters.StudioAdapter;
import app.favorites.MainFragment;
import app.favorites.StudioFragment;
import app.ui.editor.ExportVideoFragment;
import app.ui.editor.VideoEditorFragment;

/** My Studio: the exported video is listed, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StudioTest {

    /** Home -> the studio button -> My Studio. */
    static StudioFragment openStudio(MainActivity activity) throws InterruptedException {
        // 30 s because a fresh start passes the start screen before the home screen shows.
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof MainFragment, 30_000);
        // The studio button sits in the home screen's horizontal layout binding.
        AppRun.click(((MainFragment) AppRun.currentScreen(activity)).binding.layoutHorizontal.buttonStudio);
        AppRun.runUntil(() -> AppRun.currentScreen(activity) instanceof StudioFragment, 5_000);
        return (StudioFragment) AppRun.currentScreen(activity);
    }

    private static StudioAdapter.StudioViewHolder row(RecyclerView list) throws InterruptedException {
        // The first row is waited for because an unbound position gives no view holder.
        AppRun.runUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5_000);
        return (StudioAdapter.StudioViewHolder) list.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void theExportedVideoIsListedRenamedAndDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The service is set up for the application before the export starts and is then run by
        // ExportTest.runExport.
        StoryMakerExportService service = ExportTest.serviceFor(app);
        VideoEditorFragment editor = EditorMusicTest.openEditor();
        ExportVideoFragment export = ExportTest.save((MainActivity) editor.requireActivity());
        // The export may take up to 120 s; it counts as done once layoutApp on the export screen
        // shows.
        ExportTest.runExport(app, service, () -> export.binding.layoutApp.isShown(), 120_000);
        File video = new File(export.getOutputPath());

        // The app opened again: My Studio lists the video.
        MainActivity again = AppRun.start();
        RecyclerView list = openStudio(again).binding.recyclerView;
        StudioAdapter.StudioViewHolder row = row(list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The row shows the file name with every ".mp4" removed; "clip.mp4" would show as "clip".
        assertEquals(video.getName().replace(".mp4", ""), row.binding.body.getText().toString());
        AppRun.screenshot(again, new File("target/studio-list.png"));

        // More -> Rename: an empty name keeps Rename disabled; a valid one shows on the row.
        AppRun.click(row.binding.icon);
        // The row's More icon opens a popup, and its views are found through popupView.
        AppRun.click(AppRun.popupView(R.id.buttonRename));
        EditText name = (EditText) AppRun.popupView(R.id.editText);
        TextView rename = (TextView) AppRun.popupView(R.id.buttonRename);
        // An empty name must disable Rename, and any non-empty one here enables it.
        name.setText("");
        assertFalse(rename.isEnabled());
        name.setText("Trip");
        assertTrue(rename.isEnabled());
        AppRun.click(rename);
        // Waits until the list shows the new name before checking the row itself.
        AppRun.runUntil(() -> AppRun.visibleTexts(list).contains("Trip"), 5_000);
        assertEquals("Trip", row(list).binding.body.getText().toString());

        // A name longer than the field's 50 characters (one the database holds, not typed here)
        // opens Rename with its first 50 characters, the cursor after them.
        String longName = "A story from a summer by the sea with friends, family and the dog";
        AppDatabase database = AppDatabase.Companion.getInstance(again);
        // Written straight through SQL so the long name bypasses the field's limit; with no WHERE
        // clause every row is renamed, here the only one.
        database.getOpenHelper().getWritableDatabase().execSQL("UPDATE studio_video SET name = ?", new Object[]{longName});
        // Room's invalidation tracker is told to refresh so observers of the table, and with them
        // the list, reload.
        database.getInvalidationTracker().refreshVersionsAsync();
        AppRun.runUntil(() -> AppRun.visibleTexts(list).contains(longName), 5_000);
        AppRun.click(row(list).binding.icon);
        AppRun.click(AppRun.popupView(R.id.buttonRename));
        EditText longField = (EditText) AppRun.popupView(R.id.editText);
        // The field shows the first 50 of the stored name's 65 characters.
        assertEquals(longName.substring(0, 50), longField.getText().toString());
        // The cursor sits after the 50th character, at the end of the shown text.
        assertEquals(50, longField.getSelectionStart());
        // Cancel closes Rename and leaves the stored name as it is.
        AppRun.click(AppRun.popupView(R.id.buttonCancel));

        // More -> Delete -> confirm: the row and the file go.
        AppRun.click(row(list).binding.icon);
        AppRun.click(AppRun.popupView(R.id.buttonDelete));
        // android.R.id.button1 is the positive button of the confirm dialog.
        AppRun.click(AppRun.popupView(android.R.id.button1));
        AppRun.runUntil(() -> list.getAdapter().getItemCount() == 0, 5_000);
        assertEquals(0, list.getAdapter().getItemCount());
        // Deleting the row must also remove the exported file from storage.
        assertFalse(video.exists());
    }
}
