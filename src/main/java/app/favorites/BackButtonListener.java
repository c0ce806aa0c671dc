/*
 * One click listener class serves six behaviours. The index picks the behaviour, and target must
 * be the fragment type that behaviour casts to, or the click fails with ClassCastException. Index
 * 0 calls into the main fragment, 1 opens the privacy policy page, 2 leaves the studio screen, 3
 * rotates the crop image and 4 forwards a music tap. Any other index shares the exported video.
 * Each branch first null-checks the target under the name this$0.
 */
package app.favorites;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.isseiaoki.simplecropview.CropImageView;

import com.alroren.epicreel.storymaker.R;

import app.ui.editor.CropFragment;
import app.ui.editor.EditImageFragment;
import app.ui.editor.EditorMusicFragment;
import app.ui.editor.ExportVideoFragment;
import app.ui.editor.VideoEditorFragment;
import app.viewbinding.ImageEditorBinding;

import kotlin.jvm.internal.Intrinsics;

import ui.BaseActivity;
import ui.BaseFragment;

public final class BackButtonListener implements View.OnClickListener {
    /**
     * Values 0 to 4 have their own case; every other value reaches the ExportVideoFragment branch.
     */
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                MainFragment mainFragment = (MainFragment) target;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // The crown opens the premium screen (with both optional arguments at their
                // defaults).
                mainFragment.showInterstitialAd(true, null);
                break;
            case 1:
                ExportFragment exportFragment = (ExportFragment) target;
                Intrinsics.checkNotNullParameter(exportFragment, "this$0");
                // The policy page opens only while a BaseActivity is attached; otherwise the click
                // does nothing. The page gets its URL and the localized title as arguments under
                // key_url and key_type_name.
                BaseActivity baseActivity = exportFragment.getBaseActivity();
                if (baseActivity != null) {
                    String title = exportFragment.getString(R.string.privacy_policy);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.privacy_policy)");
                    Fragment fragment = new PrivacyTermsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_url", "https://policies.example/privacy");
                    bundle.putString("key_type_name", title);
                    fragment.setArguments(bundle);
                    BaseActivity.openFragment(baseActivity, fragment, false);
                }
                break;
            case 2:
                StudioFragment studioFragment = (StudioFragment) target;
                Intrinsics.checkNotNullParameter(studioFragment, "this$0");
                // Navigation back happens before the ad step, which runs with a reason label and
                // no callback.
                studioFragment.navigateBack();
                studioFragment.runAfterAd("back from studio screen", null);
                break;
            case 3:
                CropFragment cropFragment = (CropFragment) target;
                Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                // The 90-degree rotation applies only when the crop screen sits inside an
                // EditImageFragment; with any other parent, or none, the click is ignored.
                Fragment value = cropFragment.getParentFragment();
                EditImageFragment editFragment = value instanceof EditImageFragment ? (EditImageFragment) value : null;
                if (editFragment != null) {
                    ImageEditorBinding binding = (ImageEditorBinding) editFragment.getBinding();
                    binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                }
                break;
            case 4:
                EditorMusicFragment editorMusicFragment = (EditorMusicFragment) target;
                Intrinsics.checkNotNullParameter(editorMusicFragment, "this$0");
                Fragment value2 = editorMusicFragment.getParentFragment();
                VideoEditorFragment videoEditor = value2 instanceof VideoEditorFragment ? (VideoEditorFragment) value2 : null;
                if (videoEditor != null) {
                    // The tap is wrapped so the video editor decides whether to run it while
                    // resetting; without that parent nothing runs.
                    videoEditor.runIfNotResetting(new EditorMusicFragment.LocalTapAction(editorMusicFragment));
                    break;
                }
                break;
            default:
                ExportVideoFragment exportVideoFragment = (ExportVideoFragment) target;
                Intrinsics.checkNotNullParameter(exportVideoFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                exportVideoFragment.shareToApp(view);
                break;
        }
    }

    /**
     * Binds the behaviour index and the object its branch will cast; nothing is checked until a
     * click arrives.
     */
    public BackButtonListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }
}
