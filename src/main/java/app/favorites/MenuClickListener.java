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
                ExportFragment this$0 = (ExportFragment) target;
                int featureTestedCount = ExportFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Context context = this$0.getContext();
                String appName = this$0.getString(R.string.app_name);
                Intent sendIntent = new Intent();
                // 268435456 is 0x10000000, FLAG_ACTIVITY_NEW_TASK. It allows the start from a
                // context that may not be an Activity.
                sendIntent.addFlags(268435456);
                sendIntent.setAction("android.intent.action.SEND");
                // The shared link is built from the running package name, so it follows the
                // build's application id.
                sendIntent.putExtra("android.intent.extra.TEXT", appName + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
                sendIntent.setType("text/plain");
                context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share)));
                break;
            case 1:
                EditAdjustFragment this$02 = (EditAdjustFragment) target;
                int REQUEST_CODE_NONE = EditAdjustFragment.REQUEST_CODE_NONE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.getViewModel().reset();
                // Runs after the reset so the sliders show the reset values.
                this$02.syncSliderValue();
                break;
            case 2:
                EditorMusicFragment this$03 = (EditorMusicFragment) target;
                int showToolbar = EditorMusicFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Fragment value = this$03.getParentFragment();
                VideoEditorFragment videoEditor = value instanceof VideoEditorFragment ? (VideoEditorFragment) value : null;
                if (videoEditor != null) {
                    videoEditor.runIfNotResetting(new EditorMusicFragment.ExtractTapAction(this$03));
                    break;
                }
                break;
            default:
                ExportVideoFragment this$04 = (ExportVideoFragment) target;
                int SOURCE_TYPE_NAME = ExportVideoFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                MutableStateFlow<Integer> doneCount = this$04.getExportViewModel().doneCount;
                Object current;
                // increments the counter atomically
                while (!doneCount.compareAndSet((Integer) (current = doneCount.getValue()), ((Number) current).intValue() + 1)) {
                }
                // The back-stack pop is skipped when there is no host or no F() result, but the ad
                // step still runs.
                FragmentActivity host = this$04.getActivity();
                if (host != null) {
                    FragmentManager supportFragmentManager = host.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.popBackStack("MainFragment", 0);
                    }
                }
                this$04.runAfterAd("click_export_screen_done", null);
                break;
        }
    }

    public MenuClickListener(BaseFragment target, int index) {
        this.index = index;
        this.target = target;
    }
}
