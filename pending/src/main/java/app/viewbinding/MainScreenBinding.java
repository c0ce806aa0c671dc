package app.viewbinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bs.tech.hsticker.StickerView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ixtedex.surface.StorySurfaceView;

import binding.ViewBinding;

/**
 * Editor screen binding. The toolbar, top edit bar and sticker panel are nested bindings, so their
 * views are reached through those objects rather than directly.
 */
public final class MainScreenBinding implements ViewBinding {
    public final AppCompatImageView btnBack;
    public final AppCompatImageView btnSave;
    public final LinearLayout camEditV;
    public final EditorToolbarBinding camEditorToolbar;
    public final TopEditBinding clTopEdit;
    public final Group flipGroup;
    public final AppCompatImageView flipHorizontal;
    public final AppCompatImageView flipVertical;
    public final LinearProgressIndicator progressBar;
    public final ProgressBar progressBarSaving;
    public final TextView txtCamNoStickers;
    public final RecyclerView txtCamStickerRecyclerView;
    public final PanelBinding txtCamStickersLayout;
    public final StickerView txtCamStickersView;
    public final StorySurfaceView txtCamSurfaceView;
    public final AppCompatImageView txtCloseIcon;
    public final TextView txtCloseTip;
    public final View txtDivider;
    public final ViewPager2 viewPager;
    public final ConstraintLayout root;

    /**
     * Argument order must match the field assignments below. Several arguments share a type, such
     * as the five image views, so a swap still compiles and only fails at runtime.
     */
    public MainScreenBinding(ConstraintLayout constraintLayout,
            AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
            LinearLayout linearLayout, EditorToolbarBinding toolbar, TopEditBinding clEdit, Group link, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4,
            LinearProgressIndicator linearProgressIndicator,
            ProgressBar progressBar, TextView textView, RecyclerView recyclerView,
            PanelBinding txtStickersLayout, StickerView txtStickerView,
            StorySurfaceView txtSurfaceView,
            AppCompatImageView appCompatImageView5, TextView textView2, View view,
            ViewPager2 viewPager2) {
        this.root = constraintLayout;
        this.btnBack = appCompatImageView;
        this.btnSave = appCompatImageView2;
        this.camEditV = linearLayout;
        this.camEditorToolbar = toolbar;
        this.clTopEdit = clEdit;
        // The group passed as link controls both flip buttons together.
        this.flipGroup = link;
        this.flipHorizontal = appCompatImageView3;
        this.flipVertical = appCompatImageView4;
        this.progressBar = linearProgressIndicator;
        this.progressBarSaving = progressBar;
        this.txtCamNoStickers = textView;
        this.txtCamStickerRecyclerView = recyclerView;
        this.txtCamStickersLayout = txtStickersLayout;
        this.txtCamStickersView = txtStickerView;
        this.txtCamSurfaceView = txtSurfaceView;
        this.txtCloseIcon = appCompatImageView5;
        this.txtCloseTip = textView2;
        this.txtDivider = view;
        this.viewPager = viewPager2;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
