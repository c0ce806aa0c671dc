/*
 * On dialog confirmation, starts a delete task for the bound video from the studio screen,
 * provided the fragment's host activity is a MainActivity.
 */
package app.favorites;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.alroren.storymaker.ui.MainActivity;

import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

import app.util2.VideoActionTask;

import studio.StudioVideo;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final StudioFragment studioFragment;
    public final StudioVideo video;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        StudioFragment owner = studioFragment;
        StudioVideo video = this.video;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(video, "$video");
        FragmentActivity host = owner.getActivity();
        // A detached fragment yields a null host, and any other activity type fails the check; in
        // both cases nothing is deleted and no thread starts.
        MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
        if (activity != null) {
            // Runs off the main thread on a new cached pool for each confirmation.
            Executors.newCachedThreadPool().execute(new VideoActionTask(activity, video, VideoActionTask.DELETE));
        }
    }

    public DeleteConfirmListener(StudioFragment owner, StudioVideo video) {
        this.studioFragment = owner;
        this.video = video;
    }
}
