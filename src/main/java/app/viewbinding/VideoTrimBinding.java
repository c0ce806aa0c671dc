/*
 * Wraps an existing sticker/text control panel view and finds its buttons, labels, list and
 * timeline inside it once. There is no inflate: callers pass a view already in the editor to bind,
 * which runs the constructor.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alroren.epicreel.storymaker.R;
import com.alroren.storymaker.views.videotimeline.AppSMVideoTimelineView;

/** The editor's sticker/text control panel (controlSticker in fragment_video_editor). */
public final class VideoTrimBinding implements androidx.viewbinding.ViewBinding {
    public final View root;
    public final View buttonEdit;
    public final TextView textAdd;
    public final ImageView iconAdd;
    public final RecyclerView recyclerView;
    public final AppSMVideoTimelineView timelineView;
    public final AppSMVideoTimelineView timeline;
    public final View buttonDelete;
    public final View buttonAdd;
    public final View buttonBack;

    private VideoTrimBinding(View view) {
        root = view;
        // Unchecked lookups: a missing id gives null, and a view whose type differs from its field
        // throws ClassCastException.
        buttonEdit = view.findViewById(R.id.buttonEdit);
        textAdd = view.findViewById(R.id.textAdd);
        iconAdd = view.findViewById(R.id.iconAdd);
        recyclerView = view.findViewById(R.id.recyclerView);
        timelineView = view.findViewById(R.id.timelineView);
        // timeline copies the reference found for timelineView, so both names always point at one
        // view, or are both null when the id is absent.
        timeline = timelineView;
        buttonDelete = view.findViewById(R.id.buttonDelete);
        buttonAdd = view.findViewById(R.id.buttonAdd);
        buttonBack = view.findViewById(R.id.buttonBack);
    }

    public static VideoTrimBinding bind(View view) {
        return new VideoTrimBinding(view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
