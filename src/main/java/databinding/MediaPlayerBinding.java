/*
 * Inflates the player screen and resolves its views once by id into final fields, which the
 * player's listeners and the full-screen subclass then read directly. The constructor fills the
 * id-named fields first and then points each alias at the same view object, so both names always
 * refer to one widget and a change made through either shows on it. Nothing is looked up again
 * after construction; each inflate gives a new, independent set of views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alroren.epicreel.storymaker.R;
import com.soltara.exoplayer.surface.ExpandableSurfaceView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for media_player, the video player screen. The Java listeners and the full-screen
 * subclass name some views differently: buttonLock = btnLock, buttonRotate = btnRotate,
 * layoutControls = groupControl, layoutTopBar = topLayout, layoutBottomBar = layoutButton,
 * layoutFullProgress = layoutDuration, layoutSimpleProgress = layoutControlLive, seekBar = exoProgress.
 */
public final class MediaPlayerBinding implements ViewBinding {
    /**
     * Typed as FrameLayout because inflate casts the inflated view, so media_player's top element
     * must be a FrameLayout or inflate throws ClassCastException.
     */
    public final FrameLayout root;
    public final ExpandableSurfaceView surfaceView;
    public final ImageView ivAudioThumbnail;
    public final View containerView;
    public final View progressBar;
    public final View groupControl;
    public final View topLayout;
    public final ImageView btnBack;
    public final TextView textFileName;
    public final View btnShare;
    public final View btnCopyLink;
    public final View btnInfo;
    public final View btnPlaylist;
    public final View ivPlaylist;
    public final View btnRotate;
    public final ImageView btnVolume;
    public final View buttonPrevious;
    public final View buttonNext;
    public final View btnFastRewind;
    public final ImageView btnPlayPause;
    public final View btnFastForward;
    public final View layoutDuration;
    public final TextView tvPosition;
    public final SeekBar exoProgress;
    public final TextView tvDuration;
    public final View layoutButton;
    public final ImageView btnLock;
    public final View btnRepeatOne;
    public final View btnReload;
    public final TextView tvPlaySpeed;
    /**
     * layoutControlLive holds the second, simpler control set; tvPlaySpeedLive is a different view
     * from tvPlaySpeed, so updating one label leaves the other as it was.
     */
    public final View layoutControlLive;
    public final ImageView btnPlayPauseLive;
    public final View progressLive;
    public final TextView tvPlaySpeedLive;

    /**
     * Alias fields: each is the very object held by its id-named counterpart, copied at the end of
     * the constructor rather than looked up a second time.
     */
    public final ImageView buttonLock;
    public final View buttonRotate;
    public final View layoutControls;
    public final View layoutTopBar;
    public final View layoutBottomBar;
    public final View layoutFullProgress;
    public final View layoutSimpleProgress;
    public final SeekBar seekBar;

    private MediaPlayerBinding(FrameLayout root) {
        this.root = root;
        // If media_player has no view with one of these ids, findViewById gives null and that
        // field stays null; nothing here checks for it.
        surfaceView = root.findViewById(R.id.surfaceView);
        ivAudioThumbnail = root.findViewById(R.id.ivAudioThumbnail);
        containerView = root.findViewById(R.id.containerView);
        progressBar = root.findViewById(R.id.progressBar);
        groupControl = root.findViewById(R.id.groupControl);
        topLayout = root.findViewById(R.id.topLayout);
        btnBack = root.findViewById(R.id.btnBack);
        textFileName = root.findViewById(R.id.textFileName);
        btnShare = root.findViewById(R.id.btnShare);
        btnCopyLink = root.findViewById(R.id.btnCopyLink);
        btnInfo = root.findViewById(R.id.btnInfo);
        btnPlaylist = root.findViewById(R.id.btnPlaylist);
        ivPlaylist = root.findViewById(R.id.ivPlaylist);
        btnRotate = root.findViewById(R.id.btnRotate);
        btnVolume = root.findViewById(R.id.btnVolume);
        buttonPrevious = root.findViewById(R.id.buttonPrevious);
        buttonNext = root.findViewById(R.id.buttonNext);
        btnFastRewind = root.findViewById(R.id.btnFastRewind);
        btnPlayPause = root.findViewById(R.id.btnPlayPause);
        btnFastForward = root.findViewById(R.id.btnFastForward);
        layoutDuration = root.findViewById(R.id.layoutDuration);
        tvPosition = root.findViewById(R.id.tvPosition);
        exoProgress = root.findViewById(R.id.exoProgress);
        tvDuration = root.findViewById(R.id.tvDuration);
        layoutButton = root.findViewById(R.id.layoutButton);
        btnLock = root.findViewById(R.id.btnLock);
        btnRepeatOne = root.findViewById(R.id.btnRepeatOne);
        btnReload = root.findViewById(R.id.btnReload);
        tvPlaySpeed = root.findViewById(R.id.tvPlaySpeed);
        layoutControlLive = root.findViewById(R.id.layoutControlLive);
        btnPlayPauseLive = root.findViewById(R.id.btnPlayPauseLive);
        progressLive = root.findViewById(R.id.progressLive);
        tvPlaySpeedLive = root.findViewById(R.id.tvPlaySpeedLive);

        // These copies must come after the lookups above, since reading a final field before it is
        // assigned is rejected by the compiler.
        buttonLock = btnLock;
        buttonRotate = btnRotate;
        layoutControls = groupControl;
        layoutTopBar = topLayout;
        layoutBottomBar = layoutButton;
        layoutFullProgress = layoutDuration;
        layoutSimpleProgress = layoutControlLive;
        seekBar = exoProgress;
    }

    public static MediaPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Same pattern as the row binding: inflate without attaching so parent's layout params
        // still apply, then add the view only when attachToParent is true.
        View view = inflater.inflate(R.layout.media_player, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // The cast is what ties this binding to a FrameLayout root; any other root type fails
        // here.
        return new MediaPlayerBinding((FrameLayout) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
