/*
 * Shared objects, one per integer kind, that act as a codec scorer, an empty release hook, a
 * database step, a JSON reader and a bundle factory. apply either wraps a throwable in a
 * SyncException or reads one long from a cursor. readJson builds a BuildIdInfo. fromBundle uses
 * the kind to rebuild a PercentSize, an EntryList or selector settings.
 */
package player2;

import android.database.Cursor;
import android.os.Bundle;
import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;

import checks.Checks;
import codecs.CodecInfo;
import codecs.CodecSelector;
import collections.ArrayFixedList;
import collections.FixedList;
import encoders.JsonEncoder;
import events.EventQueue;
import report.BuildIdInfo;
import selection.Selector;
import serialization.ReportParser;
import storage.EventStore;
import sync.SyncException;
import transport.Encoding;
import util.BundleLists;

public final class TypeDispatcher implements BundleSerializable.Factory, EventQueue.Releasable, CodecSelector.Scorer, EventStore.Function, ReportParser.ObjectReader {
    public static final TypeDispatcher ZERO = new TypeDispatcher(0);
    public static final TypeDispatcher TWO = new TypeDispatcher(2);
    public static final TypeDispatcher THREE = new TypeDispatcher(3);
    public static final TypeDispatcher SIX = new TypeDispatcher(6);
    public static final TypeDispatcher SEVEN = new TypeDispatcher(7);
    public final int kind;

    @Override
    public final int isGoogleOmxCodec(Object obj) {
        Pattern pattern = CodecSelector.NAME_PATTERN;
        // Scores 1 for any codec whose name starts with "OMX.google" and 0 for every other codec.
        return ((CodecInfo) obj).name.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public final void release() {
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 5 always throws SyncException wrapping the given throwable. Other kinds move the
        // cursor once and read its first column.
        switch (this.kind) {
            case 5:
                Throwable cause = (Throwable) obj;
                Encoding encoding = EventStore.ENCODING;
                throw new SyncException("Timed out while trying to open db.", cause);
            default:
                Cursor cursor = (Cursor) obj;
                Encoding storeEncoding = EventStore.ENCODING;
                // An empty cursor gives null rather than 0, so callers can tell no row apart from
                // a stored 0.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
        }
    }

    @Override
    public final Object readJson(JsonReader jsonReader) throws IOException {
        JsonEncoder encoder = ReportParser.ENCODER;
        BuildIdInfo.Builder builder = new BuildIdInfo.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            // Only libraryName, arch and buildId are kept, and any other key is skipped. A JSON
            // null for one of these three makes nextString throw before the null check is reached.
            switch (nextName) {
                case "libraryName": {
                    String nextString = jsonReader.nextString();
                    Objects.requireNonNull(nextString, "Null libraryName");
                    builder.libraryName = nextString;
                    break;
                }
                case "arch": {
                    String nextString2 = jsonReader.nextString();
                    Objects.requireNonNull(nextString2, "Null arch");
                    builder.arch = nextString2;
                    break;
                }
                case "buildId": {
                    String nextString3 = jsonReader.nextString();
                    Objects.requireNonNull(nextString3, "Null buildId");
                    builder.buildId = nextString3;
                    break;
                }
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final BundleSerializable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 0:
                String key = PercentSize.FIELD_PERCENT;
                boolean isPercentType = true;
                // The stored type must be 1, and a missing type reads as -1 and fails the check.
                if (bundle.getInt(RatingBase.FIELD_TYPE, -1) != 1) {
                    isPercentType = false;
                }
                Checks.check(isPercentType);
                float f = bundle.getFloat(PercentSize.FIELD_PERCENT, -1.0f);
                // A missing percent or a stored -1 gives the unset PercentSize. Any other value
                // goes through the range check, so 150 throws.
                if (f == -1.0f) {
                    return new PercentSize();
                }
                return new PercentSize(f);
            case 1:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(EntryList.FIELD_ENTRIES);
                FixedList entries;
                if (parcelableArrayList == null) {
                    // A missing entries list gives an empty EntryList; otherwise each bundle goes
                    // through EntryList.Entry.CREATOR in order.
                    entries = ArrayFixedList.EMPTY;
                } else {
                    entries = BundleLists.fromBundleList(EntryList.Entry.CREATOR, parcelableArrayList);
                }
                return new EntryList(entries);
            default:
                Selector.Settings defaults = Selector.Settings.DEFAULT;
                // Every other kind hands the whole bundle to the settings builder.
                return new Selector.Settings(new Selector.Settings.Builder(bundle));
        }
    }

    public TypeDispatcher(int kind) {
        this.kind = kind;
    }
}
