package app.favorites;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.i0_2;
import androidx.fragment.app.p_2;
import androidx.fragment.app.w;

import com.alroren.epicreel.storymaker.R;

import app.ui.editor.EditAdjustFragment;
import app.ui.editor.EditorMusicFragment;
import app.ui.editor.ExportVideoFragment;
import app.ui.editor.VideoEditorFragment;

import flow.MutableValueFlow;

import ads.core.a5_2;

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
                a5_2.w(this$0, "this$0");
                Context context = this$0.b0();
                String appName = this$0.j0(R.string.app_name);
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
                a5_2.w(this$02, "this$0");
                this$02.getViewModel().reset();
                // Runs after the reset so the sliders show the reset values.
                this$02.syncSliderValue();
                break;
            case 2:
                EditorMusicFragment this$03 = (EditorMusicFragment) target;
                int showToolbar = EditorMusicFragment.DEFAULT_INDEX;
                a5_2.w(this$03, "this$0");
                p_2 value = this$03.M;
                VideoEditorFragment videoEditor = value instanceof VideoEditorFragment ? (VideoEditorFragment) value : null;
                if (videoEditor != null) {
                    videoEditor.runIfNotResetting(new EditorMusicFragment.ExtractTapAction(this$03));
                    break;
                }
                break;
            default:
                ExportVideoFragment this$04 = (ExportVideoFragment) target;
                int SOURCE_TYPE_NAME = ExportVideoFragment.ZERO_INDEX;
                a5_2.w(this$04, "this$0");
                MutableValueFlow doneCount = ((AlbumViewModel) this$04.exportViewModel.getValue()).doneCount;
                Object current;
                // increments the counter atomically
                while (!doneCount.compareAndSet(current = doneCount.getValue(), ((Number) current).intValue() + 1)) {
                }
                // The back-stack pop is skipped when there is no host or no F() result, but the ad
                // step still runs.
                w host = this$04.Z();
                if (host != null) {
                    i0_2 supportFragmentManager = host.F();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.y(supportFragmentManager.new n_2("MainFragment", -1, 0), false);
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
