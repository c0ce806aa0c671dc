/*
 * One click listener class serves four behaviours chosen by index, with target cast to the
 * fragment type of each branch. Index 0 shares a store link to the app, 1 resets the adjustment
 * values and 2 forwards an extract tap to the video editor. Any other index finishes the export
 * flow: it counts the export, returns to MainFragment and runs the ad step.
 */
package app.favorites;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alroren.epicreel.storymaker.R;

import app.ui.editor.EditAdjustFragment;
import app.ui.editor.EditorMusicFragment;
import app.ui.editor.ExportVideoFragment;
import app.ui.editor.VideoEditorFragment;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.jvm.internal.Intrinsics;

import app.viewmodels.AlbumViewModel;

import ui.BaseFragment;

public final class MenuClickListener implements View.OnClickListener {
    public final int index;
    public final BaseFragment target;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                ExportFragment exportFragment = (ExportFragment) target;
                Intrinsics.checkNotNullParameter(exportFragment, "this$0");
                // The shared text is the app name followed by a store link built from this package
                // name. A chooser titled with the share string lets the user pick the receiving
                // app.
                Context context = exportFragment.getContext();
                String appName = exportFragment.getString(R.string.app_name);
                Intent sendIntent = new Intent();
                // A new task allows the start from a context that may not be an Activity.
                sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.putExtra("android.intent.extra.TEXT", appName + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
                sendIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share)));
                break;
            case 1:
                EditAdjustFragment editAdjustFragment = (EditAdjustFragment) target;
                Intrinsics.checkNotNullParameter(editAdjustFragment, "this$0");
                // The reset comes first, so the slider sync runs after the values have changed.
                editAdjustFragment.getViewModel().reset();
                editAdjustFragment.syncSliderValue();
                break;
            case 2:
                EditorMusicFragment editorMusicFragment = (EditorMusicFragment) target;
                Intrinsics.checkNotNullParameter(editorMusicFragment, "this$0");
                Fragment value = editorMusicFragment.getParentFragment();
                VideoEditorFragment videoEditor = value instanceof VideoEditorFragment ? (VideoEditorFragment) value : null;
                if (videoEditor != null) {
                    videoEditor.runIfNotResetting(new EditorMusicFragment.ExtractTapAction(editorMusicFragment));
                    break;
                }
                break;
            default:
                ExportVideoFragment exportVideoFragment = (ExportVideoFragment) target;
                Intrinsics.checkNotNullParameter(exportVideoFragment, "this$0");
                // compareAndSet fails and the loop retries when another writer changed the value
                // in between; a count of 3 ends as 4.
                MutableStateFlow<Integer> doneCount = exportVideoFragment.getExportViewModel().doneCount;
                Object current;
                // increments the counter atomically
                while (!doneCount.compareAndSet((Integer) (current = doneCount.getValue()), ((Number) current).intValue() + 1)) {
                }
                // The back-stack pop is skipped when there is no host or no fragment manager, but
                // the ad step still runs.
                FragmentActivity host = exportVideoFragment.getActivity();
                if (host != null) {
                    FragmentManager supportFragmentManager = host.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        // Flag 0 pops everything above the entry named MainFragment and keeps that
                        // entry on the stack.
                        supportFragmentManager.popBackStack("MainFragment", 0);
                    }
                }
                exportVideoFragment.runAfterAd("click_export_screen_done", null);
                break;
        }
    }

    public MenuClickListener(BaseFragment target, int index) {
        this.index = index;
        this.target = target;
    }
}
