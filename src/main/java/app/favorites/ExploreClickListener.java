/*
 * One click listener class serves seven behaviours chosen by index. Each behaviour casts target to
 * the fragment type its branch needs, so a mismatched pair fails with ClassCastException on click.
 * The branches open the studio, show the terms-of-use page, open the ExportFragment screen, toggle
 * bold on the selected text sticker, mirror the crop image, forward a mute tap and share the
 * exported video. An index outside 0 to 6 matches no case, so the click does nothing.
 */
package app.favorites;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alroren.epicreel.storymaker.R;
import com.isseiaoki.simplecropview.CropImageView;

import app.style.PopularStyleFragment;
import sticker.TextSticker;
import app.ui.editor.CropFragment;
import app.ui.editor.EditImageFragment;
import app.ui.editor.EditorMusicFragment;
import app.ui.editor.ExportVideoFragment;
import app.ui.editor.VideoEditorFragment;
import app.viewbinding.ImageEditorBinding;

import kotlin.jvm.internal.Intrinsics;


import ui.BaseActivity;

public final class ExploreClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                MainFragment mainFragment = (MainFragment) target;
                Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                mainFragment.openStudio();
                break;
            case 1:
                ExportFragment exportFragment = (ExportFragment) target;
                Intrinsics.checkNotNullParameter(exportFragment, "this$0");
                // As with the privacy page, the terms page opens only with an attached
                // BaseActivity and takes its URL and localized title as arguments.
                BaseActivity baseActivity = exportFragment.getBaseActivity();
                if (baseActivity != null) {
                    String title = exportFragment.getString(R.string.terms_of_use);
                    Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.terms_of_use)");
                    PrivacyTermsFragment fragment = new PrivacyTermsFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("key_url", "https://policies.example/terms");
                    bundle.putString("key_type_name", title);
                    fragment.setArguments(bundle);
                    BaseActivity.openFragment(baseActivity, fragment, false);
                }
                break;
            case 2:
                StudioFragment studioFragment = (StudioFragment) target;
                Intrinsics.checkNotNullParameter(studioFragment, "this$0");
                BaseActivity baseActivity2 = studioFragment.getBaseActivity();
                if (baseActivity2 != null) {
                    // The settings screen opens only when a BaseActivity is attached, but the ad
                    // step runs either way.
                    BaseActivity.openFragment(baseActivity2, new ExportFragment(), false);
                }
                studioFragment.runAfterAd("show setting screen", null);
                break;
            case 3:
                PopularStyleFragment popularStyleFragment = (PopularStyleFragment) target;
                Intrinsics.checkNotNullParameter(popularStyleFragment, "this$0");
                // With no selected sticker the click does nothing.
                TextSticker sticker = popularStyleFragment.getViewModel().getSelectedSticker();
                if (sticker != null) {
                    PopularStyleFragment.BoldToggleCallback callback = new PopularStyleFragment.BoldToggleCallback(popularStyleFragment);
                    // toggles bold while keeping italic
                    switch (sticker.fontStyle) {
                        // fontStyle values pair up, 0 with 1 and 2 with 3, and any unknown value
                        // resets to 0; for example 2 becomes 3 and 1 becomes 0.
                        case 0:
                            sticker.fontStyle = 1;
                            break;
                        case 1:
                        default:
                            sticker.fontStyle = 0;
                            break;
                        case 2:
                            sticker.fontStyle = 3;
                            break;
                        case 3:
                            sticker.fontStyle = 2;
                            break;
                    }
                    // Typeface and layout are refreshed before the callback, so it runs against
                    // the new style. The callback receives true when the result is 1 or 3, so 0
                    // becoming 1 gives true and 3 becoming 2 gives false.
                    sticker.applyTypeface(sticker.textPaint);
                    sticker.updateLayout();
                    callback.invoke(sticker.fontStyle == 1 || sticker.fontStyle == 3);
                    break;
                }
                break;
            case 4:
                CropFragment cropFragment = (CropFragment) target;
                Intrinsics.checkNotNullParameter(cropFragment, "this$0");
                // Mirroring flips the current state, so two clicks restore it; without an
                // EditImageFragment parent nothing changes.
                Fragment value = cropFragment.getParentFragment();
                EditImageFragment editFragment = value instanceof EditImageFragment ? (EditImageFragment) value : null;
                if (editFragment != null) {
                    ImageEditorBinding binding = (ImageEditorBinding) editFragment.getBinding();
                    CropImageView crop = binding.cropImageView;
                    crop.setMirrored(!crop.isMirrored());
                }
                break;
            case 5:
                EditorMusicFragment editorMusicFragment = (EditorMusicFragment) target;
                Intrinsics.checkNotNullParameter(editorMusicFragment, "this$0");
                Fragment value2 = editorMusicFragment.getParentFragment();
                VideoEditorFragment videoEditor = value2 instanceof VideoEditorFragment ? (VideoEditorFragment) value2 : null;
                if (videoEditor != null) {
                    // The mute tap goes through runIfNotResetting, leaving the decision to run it
                    // to the video editor.
                    videoEditor.runIfNotResetting(new EditorMusicFragment.MuteTapAction(editorMusicFragment));
                    break;
                }
                break;
            case 6:
                ExportVideoFragment exportVideoFragment = (ExportVideoFragment) target;
                Intrinsics.checkNotNullParameter(exportVideoFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                exportVideoFragment.shareToApp(view);
                break;
        }
    }

    /**
     * Binds the behaviour index and the object its branch will cast; a wrong pairing shows only
     * when clicked.
     */
    public ExploreClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }
}
