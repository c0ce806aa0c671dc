/*
 * Binds the editor screen by looking up each of its views by id in an already-inflated root, and
 * builds the three nested panel bindings from the included views found there. Instances come only
 * from bind, which runs the private constructor once per call. All fields are final, so a binding
 * keeps the views found at the time of binding.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alroren.epicreel.storymaker.R;
import com.bs.tech.hsticker.StickerView;
import com.ixtedex.surface.StorySurfaceView;

import androidx.viewbinding.ViewBinding;

/**
 * Editor screen binding (layout fragment_video_editor). The sticker control, sticker picker and
 * text panels are nested bindings, so their views are reached through those objects.
 */
public final class MainScreenBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final StorySurfaceView storySurfaceView;
    public final StickerView storyStickerView;
    public final TextView textWatermark;
    public final ImageView ivClearWatermark;
    public final ImageView ivSaveVip;
    public final Group groupWatermark;
    public final View buttonBack;
    public final ImageView buttonPlayPause;
    public final View buttonSave;
    public final ViewPager2 viewPager;
    public final RecyclerView recyclerViewControl;
    public final View progressLoading;
    public final View viewDragging;
    public final VideoTrimBinding controlSticker;
    public final SelectStickerBinding selectSticker;
    public final EditTextStickerBinding editTextSticker;

    private MainScreenBinding(View view) {
        // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
        // lookup runs.
        root = (ConstraintLayout) view;
        // Plain lookups are not checked, so an id absent from the tree leaves that field null
        // instead of failing the bind.
        storySurfaceView = view.findViewById(R.id.storySurfaceView);
        storyStickerView = view.findViewById(R.id.storyStickerView);
        textWatermark = view.findViewById(R.id.textWatermark);
        ivClearWatermark = view.findViewById(R.id.ivClearWatermark);
        ivSaveVip = view.findViewById(R.id.ivSaveVip);
        groupWatermark = view.findViewById(R.id.groupWatermark);
        buttonBack = view.findViewById(R.id.buttonBack);
        buttonPlayPause = view.findViewById(R.id.buttonPlayPause);
        buttonSave = view.findViewById(R.id.buttonSave);
        viewPager = view.findViewById(R.id.viewPager);
        recyclerViewControl = view.findViewById(R.id.recyclerViewControl);
        progressLoading = view.findViewById(R.id.progressLoading);
        viewDragging = view.findViewById(R.id.viewDragging);
        // Each nested bind receives the included panel's own root, so its lookups are scoped to
        // that panel rather than to the whole screen.
        controlSticker = VideoTrimBinding.bind(view.findViewById(R.id.controlSticker));
        selectSticker = SelectStickerBinding.bind(view.findViewById(R.id.selectSticker));
        editTextSticker = EditTextStickerBinding.bind(view.findViewById(R.id.editTextSticker));
    }

    /**
     * bind does no inflation; the view passed in must already hold the editor layout.
     */
    public static MainScreenBinding bind(View view) {
        return new MainScreenBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
