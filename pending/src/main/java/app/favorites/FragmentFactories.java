/*
 * Static helpers: fetch a fragment's view-model factory with a null check labelled s, read a
 * RemoteObject from a parcel's strong binder, and join three strings.
 */
package app.favorites;

import android.os.Parcel;

import androidx.fragment.app.p_2;
import androidx.lifecycle.r0_2;

import kotlin.jvm.internal.Intrinsics;
import ads.core.be_2;

import wrapper.RemoteObject;

public final class FragmentFactories {
    public static r0_2.b_2 defaultViewModelFactoryOf(p_2 p, String s) {
        r0_2.b_2 f = p.J0().D();
        Intrinsics.checkNotNullExpressionValue(f, s);
        return f;
    }

    public static RemoteObject readBinder(Parcel parcel, Parcel parcel2) {
        RemoteObject remote = RemoteObject.Stub.fromBinder(parcel.readStrongBinder());
        be_2.b(parcel2);
        return remote;
    }

    /**
     * A null part appears as the text null, e.g. ("a", null, "c") gives "anullc".
     */
    public static String concat3(String p1, String p2, String p3) {
        return p1 + p2 + p3;
    }

}
