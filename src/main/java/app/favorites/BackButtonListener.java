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

/**
 * index selects the branch, and target must match it or a ClassCastException follows: 0
 * MainFragment, 1 ExportFragment, 2 StudioFragment, 3 CropFragment, 4 EditorMusicFragment, any
 * other value ExportVideoFragment.
 */
public final class BackButtonListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                MainFragment this$0 = (MainFragment) target;
                int defaultIndex = MainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // The crown opens the premium screen (with both optional arguments at their
                // defaults).
                this$0.showInterstitialAd(true, null);
                break;
            case 1:
                ExportFragment this$02 = (ExportFragment) target;
                int featureTestedCount = ExportFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                BaseActivity baseActivity = this$02.getBaseActivity();
                if (baseActivity != null) {
                    String title = this$02.getString(R.string.privacy_policy);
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
                StudioFragment this$03 = (StudioFragment) target;
                int studioIndex = StudioFragment.defaultIndex;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                this$03.navigateBack();
                // The back navigation runs before the ad step.
                this$03.runAfterAd("back from studio screen", null);
                break;
            case 3:
                CropFragment this$04 = (CropFragment) target;
                int pixelWidth = CropFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Fragment value = this$04.getParentFragment();
                // When M is not an EditImageFragment, the click does nothing.
                EditImageFragment editFragment = value instanceof EditImageFragment ? (EditImageFragment) value : null;
                if (editFragment != null) {
                    ImageEditorBinding binding = (ImageEditorBinding) editFragment.getBinding();
                    binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;
                }
                break;
            case 4:
                EditorMusicFragment this$05 = (EditorMusicFragment) target;
                int showToolbar = EditorMusicFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Fragment value2 = this$05.getParentFragment();
                // When M is not a VideoEditorFragment, the click does nothing. Otherwise the
                // action runs only through runIfNotResetting.
                VideoEditorFragment videoEditor = value2 instanceof VideoEditorFragment ? (VideoEditorFragment) value2 : null;
                if (videoEditor != null) {
                    videoEditor.runIfNotResetting(new EditorMusicFragment.LocalTapAction(this$05));
                    break;
                }
                break;
            default:
                ExportVideoFragment this$06 = (ExportVideoFragment) target;
                int SOURCE_TYPE_NAME = ExportVideoFragment.ZERO_INDEX;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                this$06.shareToApp(view);
                break;
        }
    }

    public BackButtonListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }
}
