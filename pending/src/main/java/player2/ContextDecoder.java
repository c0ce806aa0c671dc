/*
 * Shared objects, one per integer kind, that decode stored or serialized data. readJson hands a
 * JSON record to ReportParser, and apply lists from SQLite the transport contexts that have
 * events. fromBundle uses the kind to rebuild a media side file, a group selection or a track
 * group array.
 */
package player2;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import primitives.IntArrays;
import serialization.ReportParser;
import source.TrackGroupArray;
import storage.EventStore;
import transport.Encoding;
import util.BundleLists;

public final class ContextDecoder implements BundleSerializable.Factory, EventStore.Function, ReportParser.ObjectReader {
    public static final ContextDecoder ZERO = new ContextDecoder(0);
    public static final ContextDecoder ONE = new ContextDecoder(1);
    public static final ContextDecoder TWO = new ContextDecoder(2);
    public static final ContextDecoder THREE = new ContextDecoder(3);
    public final int kind;

    /**
     * Delegates the whole record to ReportParser.readRecord; the kind does not matter here.
     */
    @Override
    public final Object readJson(JsonReader jsonReader) throws IOException {
        return ReportParser.readRecord(jsonReader);
    }

    @Override
    public final Object apply(Object obj) {
        Encoding encoding = EventStore.ENCODING;
        // The join with events and DISTINCT return each context once, and only if at least one
        // event refers to it. Rows go through RowMappers.CONTEXT_READER, and EventStore.withCursor
        // handles the cursor's lifetime.
        return (List) EventStore.withCursor(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), RowMappers.CONTEXT_READER);
    }

    @Override
    public final BundleSerializable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 1:
                Uri uri = (Uri) bundle.getParcelable(MediaItem.SideFile.FIELD_URI);
                // The URI is the only required side-file field, and a bundle without it fails here
                // with NullPointerException.
                Objects.requireNonNull(uri);
                String mimeType = bundle.getString(MediaItem.SideFile.FIELD_MIME_TYPE);
                String language = bundle.getString(MediaItem.SideFile.FIELD_LANGUAGE);
                // Flags and roles default to 0 when absent, while the string fields stay null.
                int flags = bundle.getInt(MediaItem.SideFile.FIELD_FLAGS, 0);
                int roles = bundle.getInt(MediaItem.SideFile.FIELD_ROLES, 0);
                String label = bundle.getString(MediaItem.SideFile.FIELD_LABEL);
                String id = bundle.getString(MediaItem.SideFile.FIELD_ID);
                MediaItem.SideFile.Builder builder = new MediaItem.SideFile.Builder(uri);
                builder.mimeType = mimeType;
                builder.language = language;
                builder.flags = flags;
                builder.roles = roles;
                builder.label = label;
                builder.id = id;
                return new MediaItem.SideFile(builder);
            case 2:
                Bundle groupBundle = bundle.getBundle(GroupSelection.FIELD_GROUP);
                // Both the group bundle and the index array are required, and a missing one throws
                // NullPointerException before anything is built.
                Objects.requireNonNull(groupBundle);
                FormatGroup group = (FormatGroup) FormatGroup.CREATOR.fromBundle(groupBundle);
                int[] intArray = bundle.getIntArray(GroupSelection.FIELD_INDICES);
                Objects.requireNonNull(intArray);
                // An empty index array maps to the shared empty list, and otherwise the array is
                // wrapped as a list view.
                return new GroupSelection(group, intArray.length == 0 ? Collections.emptyList() : new IntArrays.AsList(intArray));
            default:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(TrackGroupArray.FIELD_GROUPS);
                // A missing groups list gives an empty TrackGroupArray. Otherwise each stored
                // bundle goes through FormatGroup.CREATOR, in list order.
                if (parcelableArrayList == null) {
                    return new TrackGroupArray();
                }
                return new TrackGroupArray((FormatGroup[]) BundleLists.fromBundleList(FormatGroup.CREATOR, parcelableArrayList).toArray(new FormatGroup[0]));
        }
    }

    public ContextDecoder(int kind) {
        this.kind = kind;
    }
}
