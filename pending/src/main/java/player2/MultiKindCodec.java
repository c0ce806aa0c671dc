/*
 * Shared objects, one per integer kind, that plug into many unrelated callback interfaces. apply
 * turns a Report into UTF-8 bytes and readJson builds a FileInfo from JSON. fromBundle uses the
 * kind to rebuild a StreamInfo, a MediaItem.RequestInfo or a FormatGroup. The remaining callbacks
 * release a source handle, log a consent-form error to analytics or pass an invocation on, and
 * these do not depend on the kind.
 */
package player2;

import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;

import analytics.AnalyticsHub;
import checks.Checks;
import collections.ArrayFixedList;
import collections.FixedCollection;
import collections.FixedList;
import consent.FormErrorListener;
import encoders.JsonEncoder;
import encoding.ReportEncoding;
import functions.Mapper;
import measurement.MeasurementClient;
import report.FileInfo;
import report.Report;
import serialization.ReportParser;
import source.SourceList;
import transport.Transformer;
import util.BundleLists;
import util.Consumer;

public final class MultiKindCodec implements BundleSerializable.Factory, Consumer, Mapper, FormErrorListener, TextInputLayout.f_2, ReportParser.ObjectReader, Transformer, IInvocationCallbackInvoker {
    public static final MultiKindCodec ZERO = new MultiKindCodec(0);
    public static final MultiKindCodec ONE = new MultiKindCodec(1);
    public static final MultiKindCodec TWO = new MultiKindCodec(2);
    public static final MultiKindCodec THREE = new MultiKindCodec(3);
    public static final MultiKindCodec FOUR = new MultiKindCodec(4);
    public static final MultiKindCodec FIVE = new MultiKindCodec(5);
    public static final MultiKindCodec SIX = new MultiKindCodec(6);
    public static final MultiKindCodec SEVEN = new MultiKindCodec(7);
    public static final MultiKindCodec EIGHT = new MultiKindCodec(8);
    public static final MultiKindCodec NINE = new MultiKindCodec(9);
    public final int kind;

    /**
     * Does nothing.
     */
    @Override
    public final void a() {
    }

    @Override
    public final Object apply(Object obj) {
        // The encoder yields a String, and the bytes are always UTF-8 whatever the platform
        // default charset is.
        return ReportEncoding.ENCODER.encode((Report) obj).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public final Object readJson(JsonReader jsonReader) throws IOException {
        JsonEncoder encoder = ReportParser.ENCODER;
        FileInfo.Builder builder = new FileInfo.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            if (nextName.equals("filename")) {
                builder.setFilename(jsonReader.nextString());
            } else if (!nextName.equals("contents")) {
                jsonReader.skipValue();
            } else {
                // Flag 2 is Base64.NO_WRAP, so the contents are decoded as one unbroken Base64
                // string.
                builder.setContents(Base64.decode(jsonReader.nextString(), 2));
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final BundleSerializable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 0:
                String spaceKey = StreamInfo.FIELD_SPACE;
                // The three integer fields default to -1 when absent, and the byte array may be
                // null.
                return new StreamInfo(bundle.getInt(spaceKey, -1), bundle.getInt(StreamInfo.FIELD_RANGE, -1), bundle.getInt(StreamInfo.FIELD_TRANSFER, -1), bundle.getByteArray(StreamInfo.FIELD_DATA));
            case 1:
                // Each request field is copied as stored, and a missing one stays null in the
                // builder.
                MediaItem.RequestInfo.Builder builder = new MediaItem.RequestInfo.Builder();
                builder.uri = (Uri) bundle.getParcelable(MediaItem.RequestInfo.FIELD_URI);
                builder.query = bundle.getString(MediaItem.RequestInfo.FIELD_QUERY);
                builder.extras = bundle.getBundle(MediaItem.RequestInfo.FIELD_EXTRAS);
                return new MediaItem.RequestInfo(builder);
            default:
                ArrayList parcelableArrayList = bundle.getParcelableArrayList(FormatGroup.FIELD_FORMATS);
                FixedCollection formats;
                // Without a formats list the group gets no bindings; otherwise each bundle goes
                // through CustomStyleBinding.CREATOR in order.
                if (parcelableArrayList == null) {
                    FixedList.Iter emptyIterator = FixedList.EMPTY_ITERATOR;
                    formats = ArrayFixedList.EMPTY;
                } else {
                    formats = BundleLists.fromBundleList(CustomStyleBinding.CREATOR, parcelableArrayList);
                }
                // A missing id becomes the empty string, not null.
                String string = bundle.getString(FormatGroup.FIELD_ID, "");
                return new FormatGroup(string, (CustomStyleBinding[]) formats.toArray(new CustomStyleBinding[0]));
        }
    }

    @Override
    public final void onUmpFormError(Checks error) {
        FirebaseAnalytics firebaseAnalytics = AnalyticsHub.Instance.INSTANCE.firebaseAnalytics;
        // Logs only when the analytics hub already holds a FirebaseAnalytics instance; otherwise
        // the error is dropped without logging.
        if (firebaseAnalytics != null) {
            MeasurementClient client;
            MeasurementClient target = client = firebaseAnalytics.a;
            androidx.activity.n_2.g(client, target, null, "load_ump_form_error", null, false);
        }
    }

    /**
     * Releases the handle held by the given SourceList.Holder.
     */
    @Override
    public final void accept(Object obj) {
        ((SourceList.Holder) obj).handle.release();
    }

    public MultiKindCodec(int kind) {
        this.kind = kind;
    }

    /**
     * Passes the invocation straight to SharedInstances.a.
     */
    @Override
    public final void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }
}
