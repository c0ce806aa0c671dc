/*
 * Objects of this class, one per integer kind, each serve as one of several callback types, and
 * the kind picks the branch that runs in apply and fromBundle. apply either wraps a throwable in a
 * SyncException or reports whether a cursor has rows. fromBundle rebuilds a command set, a Caption
 * or a TrackOverride from a Bundle. The other methods forward to a listener, a component registrar
 * or the report parser and do not look at the kind. Any throwable raised while reading a bundle is
 * rethrown unchanged as an unchecked throw.
 */
package player2;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.util.JsonReader;
import android.util.SparseBooleanArray;

import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import components.RegistrarProcessor;
import events.EventSource;
import serialization.ReportParser;
import storage.EventStore;
import sync.SyncException;
import text.Caption;
import tracks.TrackOverride;
import transport.Encoding;
import util.Consumer;

public final class BundleFactory implements BundleSerializable.Factory, Consumer, EventStore.Function, RegistrarProcessor, ReportParser.ObjectReader {
    public static final BundleFactory ONE = new BundleFactory(1);
    public static final BundleFactory TWO = new BundleFactory(2);
    public static final BundleFactory SIX = new BundleFactory(6);
    public static final BundleFactory SEVEN = new BundleFactory(7);
    public static final BundleFactory EIGHT = new BundleFactory(8);
    /**
     * Chosen once by the constructor and never changed; selects the branch in apply and
     * fromBundle, while accept, process and readJson ignore it.
     */
    public final int kind;

    /**
     * Treats the argument as an EventSource.Listener and fires its onEvent; a different type fails
     * the cast with ClassCastException.
     */
    @Override
    public final void accept(Object obj) {
        ((EventSource.Listener) obj).onEvent();
    }

    @Override
    public final Object apply(Object obj) {
        // Kind 5 never returns: it throws SyncException with the given throwable as cause. Every
        // other kind treats the argument as a Cursor.
        switch (this.kind) {
            case 5:
                Throwable cause = (Throwable) obj;
                Encoding encoding = EventStore.ENCODING;
                throw new SyncException("Timed out while trying to acquire the lock.", cause);
            default:
                boolean hasRows = false;
                Cursor cursor = (Cursor) obj;
                Encoding storeEncoding = EventStore.ENCODING;
                // Only the row count is checked and the cursor is not moved, so a cursor with 3
                // rows gives TRUE and an empty one gives FALSE.
                if (cursor.getCount() > 0) {
                    hasRows = true;
                }
                return Boolean.valueOf(hasRows);
        }
    }

    /**
     * Returns the registrar's component list as is, with nothing added or removed.
     */
    @Override
    public final List process(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final Object readJson(JsonReader jsonReader) throws IOException {
        return ReportParser.readEntry(jsonReader);
    }

    /**
     * Dispatches on kind: 0 gives a command set, 1 gives a Caption, and any other kind gives a
     * TrackOverride built from the whole bundle.
     */
    @Override
    public final BundleSerializable fromBundle(Bundle bundle) {
        try {
            switch (this.kind) {
                case 0: {
                    // A missing list gives the shared empty command set instead of a new object.
                    ArrayList<Integer> integerArrayList = bundle.getIntegerArrayList(Controls.CommandSet.FIELD_COMMANDS);
                    if (integerArrayList == null) {
                        return Controls.CommandSet.EMPTY;
                    }
                    SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
                    // Each stored integer becomes a key set to true; a list of [3, 7] yields a set
                    // holding commands 3 and 7. SparseBooleanArray.append also accepts keys that
                    // are not in ascending order.
                    for (int i = 0; i < integerArrayList.size(); i++) {
                        sparseBooleanArray.append(integerArrayList.get(i).intValue(), true);
                    }
                    return new Controls.CommandSet(new FlagSet(sparseBooleanArray));
                }
                case 1: {
                    // Absent numeric caption fields fall back to -Float.MAX_VALUE or
                    // Integer.MIN_VALUE, and these are the values Caption receives when a key is
                    // missing.
                    boolean hasWindowColor = true;
                    float unsetFloat = -3.4028235E38f;
                    int unsetInt = Integer.MIN_VALUE;
                    int windowColor = -16777216;
                    CharSequence charSequence = bundle.getCharSequence(Caption.FIELD_TEXT);
                    CharSequence text = charSequence != null ? charSequence : null;
                    Layout.Alignment serializable = (Layout.Alignment) bundle.getSerializable(Caption.FIELD_ALIGNMENT);
                    Layout.Alignment alignment = serializable != null ? serializable : null;
                    Layout.Alignment serializable1 = (Layout.Alignment) bundle.getSerializable(Caption.FIELD_SECOND_ALIGNMENT);
                    Layout.Alignment secondAlignment = serializable1 != null ? serializable1 : null;
                    Bitmap parcelable = (Bitmap) bundle.getParcelable(Caption.FIELD_BITMAP);
                    Bitmap bitmap = parcelable != null ? parcelable : null;
                    String lineKey = Caption.FIELD_LINE;
                    float line;
                    int lineType;
                    // Line and line type are taken only as a pair: a bundle with the line key set
                    // to 0.5 but no line-type key gives line -Float.MAX_VALUE and line type
                    // Integer.MIN_VALUE.
                    if (bundle.containsKey(lineKey)) {
                        String lineTypeKey = Caption.FIELD_LINE_TYPE;
                        if (bundle.containsKey(lineTypeKey)) {
                            line = bundle.getFloat(lineKey);
                            lineType = bundle.getInt(lineTypeKey);
                        } else {
                            line = -3.4028235E38f;
                            lineType = Integer.MIN_VALUE;
                        }
                    } else {
                        line = -3.4028235E38f;
                        lineType = Integer.MIN_VALUE;
                    }
                    String lineAnchorKey = Caption.FIELD_LINE_ANCHOR;
                    int lineAnchor = bundle.containsKey(lineAnchorKey) ? bundle.getInt(lineAnchorKey) : Integer.MIN_VALUE;
                    String positionKey = Caption.FIELD_POSITION;
                    float position = bundle.containsKey(positionKey) ? bundle.getFloat(positionKey) : -3.4028235E38f;
                    String positionAnchorKey = Caption.FIELD_POSITION_ANCHOR;
                    int positionAnchor = bundle.containsKey(positionAnchorKey) ? bundle.getInt(positionAnchorKey) : Integer.MIN_VALUE;
                    String textSizeKey = Caption.FIELD_TEXT_SIZE;
                    float textSize;
                    int textSizeType;
                    // Text size and its type follow the same both-or-neither rule as line and line
                    // type.
                    if (bundle.containsKey(textSizeKey)) {
                        String textSizeTypeKey = Caption.FIELD_TEXT_SIZE_TYPE;
                        if (bundle.containsKey(textSizeTypeKey)) {
                            textSize = bundle.getFloat(textSizeKey);
                            textSizeType = bundle.getInt(textSizeTypeKey);
                        } else {
                            textSize = -3.4028235E38f;
                            textSizeType = Integer.MIN_VALUE;
                        }
                    } else {
                        textSize = -3.4028235E38f;
                        textSizeType = Integer.MIN_VALUE;
                    }
                    String sizeKey = Caption.FIELD_SIZE;
                    float size = bundle.containsKey(sizeKey) ? bundle.getFloat(sizeKey) : -3.4028235E38f;
                    String bitmapHeightKey = Caption.FIELD_BITMAP_HEIGHT;
                    float bitmapHeight = bundle.containsKey(bitmapHeightKey) ? bundle.getFloat(bitmapHeightKey) : unsetFloat;
                    String windowColorKey = Caption.FIELD_WINDOW_COLOR;
                    // Without the window color key the color stays at its default and
                    // hasWindowColor turns false.
                    if (bundle.containsKey(windowColorKey)) {
                        windowColor = bundle.getInt(windowColorKey);
                    } else {
                        hasWindowColor = false;
                    }
                    // The color counts as set only if the set flag is true and the color key is
                    // present, so a true flag with no color still gives false.
                    boolean windowColorSet = !bundle.getBoolean(Caption.FIELD_WINDOW_COLOR_SET, false) ? false : hasWindowColor;
                    String verticalTypeKey = Caption.FIELD_VERTICAL_TYPE;
                    int verticalType = bundle.containsKey(verticalTypeKey) ? bundle.getInt(verticalTypeKey) : unsetInt;
                    String shearDegreesKey = Caption.FIELD_SHEAR_DEGREES;
                    // A missing shear angle gives 0 rather than the unset sentinel that the other
                    // floats use.
                    float shearDegrees = bundle.containsKey(shearDegreesKey) ? bundle.getFloat(shearDegreesKey) : 0.0f;
                    // Constructor order matters here: textSizeType comes before textSize, and
                    // windowColorSet before windowColor.
                    return new Caption(text, alignment, secondAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees);
                }
                default:
                    return new TrackOverride(bundle);
            }
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public BundleFactory(int kind) {
        this.kind = kind;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable is thrown as
        // is. The method never returns normally, and its return type exists only so that callers
        // can write "throw rethrowUnchecked(th)".
        throw (T) thrown;
    }
}
