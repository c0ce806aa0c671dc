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
        StudioFragment this$0 = studioFragment;
        StudioVideo video = this.video;
        int showToolbar = StudioFragment.defaultIndex;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(video, "$video");
        FragmentActivity host = this$0.getActivity();
        // Nothing is deleted unless the host is a MainActivity.
        MainActivity activity = host instanceof MainActivity ? (MainActivity) host : null;
        if (activity != null) {
            // Runs off the main thread on a new cached pool for each confirmation. The 2 is the
            // action code given to VideoActionTask.
            Executors.newCachedThreadPool().execute(new VideoActionTask(activity, video, 2));
        }
    }

    public DeleteConfirmListener(StudioFragment this$0, StudioVideo video) {
        this.studioFragment = this$0;
        this.video = video;
    }
}
