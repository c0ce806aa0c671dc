/*
 * Adapts a single source object to four callback interfaces, and each method casts source to what
 * it needs. apply groups cursor rows into a caller-supplied map from id to a set of metadata
 * pairs. onChanged pushes a new list into the studio fragment's adapter differ and shows or hides
 * the empty-state group. then logs a report-enqueue result and deletes the sent report file, and
 * onComplete wraps flags into events for a player listener.
 */
package app.util2;

import android.database.Cursor;
import android.util.Log;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.AsyncListDiffer;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.adapters.StudioAdapter;
import app.util.AppUtils;
import app.viewbinding.FragmentStudioBinding;
import eventstore.EventStore;
import listeners.ListenerNotifier;
import media.Flags;
import media.Player;
import reports.CrashReport;
import reports.ReportSender;
import app.favorites.StudioFragment;
import ads.core.AppInitializer;
import tasks.Continuation;
import tasks.Task;
import app.models.TextBuilder;
import transport.Encoding;

public final class SourceAdapter implements ListenerNotifier.CompletionEvent, Observer, EventStore.CursorFunction, Continuation {
    public final Object source;

    public SourceAdapter(Object source) {
        this.source = source;
    }

    @Override
    public final Object apply(Object value) {
        final Map map = (Map) this.source;
        final Cursor cursor = (Cursor) value;
        Encoding encoding = EventStore.DEFAULT_ENCODING;
        // Rows are read from the cursor's current position onward: column 0 is the id, and columns
        // 1 and 2 form a Metadata entry. The map is filled in place and null is returned, so the
        // caller reads the result from its own map.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(id));
            // The first row for an id creates and stores that id's set, and later rows with the
            // same id add to it.
            if (set == null) {
                set = new HashSet();
                map.put(Long.valueOf(id), set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final void onChanged(Object value) {
        StudioFragment studioFragment = (StudioFragment) this.source;
        List list = (List) value;
        int defaultIndex = StudioFragment.defaultIndex;
        AppInitializer.checkParameterNotNull(studioFragment, "this$0");
        AsyncListDiffer differ = ((StudioAdapter) studioFragment.videoAdapter.getValue()).differ;
        int generation = differ.g + 1;
        differ.g = generation;
        List currentList = differ.e;
        // A list that is the same object as the stored one skips every branch below, but the
        // empty-state visibility is still updated.
        if (list != currentList) {
            List previousList = differ.f;
            // A null new list, a null stored list and the general case each take their own path.
            // Only the general case posts work to an executor, passing the old list, the new list
            // and the incremented counter.
            if (list == null) {
                int size = currentList.size();
                differ.e = null;
                differ.f = Collections.emptyList();
                differ.a.c(0, size);
                differ.a(previousList, null);
            } else if (currentList == null) {
                differ.e = list;
                differ.f = Collections.unmodifiableList(list);
                differ.a.b(0, list.size());
                differ.a(previousList, null);
            } else {
                differ.b.a.execute(new androidx.recyclerview.widget.d_2(differ, currentList, list, generation));
            }
        }
        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so a hidden group takes no layout
        // space.
        Group group = ((FragmentStudioBinding) studioFragment.getBinding()).groupNoMedia;
        AppInitializer.checkValueNotNull(group, "binding.groupNoMedia");
        // The empty-state group is shown only when there is nothing to list
        group.setVisibility(list == null || list.isEmpty() ? 0 : 8);
    }

    @Override
    public final Object then(Task task) {
        Objects.requireNonNull((ReportSender) this.source);
        // A failed enqueue logs its exception and returns FALSE. getResult is reached only after a
        // successful task.
        if (!task.isSuccessful()) {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            return Boolean.FALSE;
        }
        CrashReport report = (CrashReport) task.getResult();
        AppUtils appUtils = AppUtils.DEFAULT_LISTENER;
        StringBuilder message = TextBuilder.of("Crashlytics report successfully enqueued to DataTransport: ");
        message.append(report.getSessionId());
        appUtils.logDebug(message.toString());
        File reportFile = report.getFile();
        // Success returns TRUE even when deleting the file fails; that case only logs a warning
        // and leaves the file in place.
        if (reportFile.delete()) {
            StringBuilder deletedMessage = TextBuilder.of("Deleted report file: ");
            deletedMessage.append(reportFile.getPath());
            appUtils.logDebug(deletedMessage.toString());
        } else {
            StringBuilder failedMessage = TextBuilder.of("Crashlytics could not delete report file: ");
            failedMessage.append(reportFile.getPath());
            appUtils.logWarning(failedMessage.toString(), null);
        }
        return Boolean.TRUE;
    }

    /**
     * Each listener receives the controller's player and a new Events wrapper over the same flags.
     */
    @Override
    public final void onComplete(Object listener, Flags flags) {
        ((Player.Listener) listener).onEvents(((PlayerController) this.source).player, new Player.Events(flags));
    }
}
