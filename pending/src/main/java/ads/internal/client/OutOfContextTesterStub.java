/*
 * Handles transaction 1 by reading a String, a binder and a second object wrapper, then passes
 * them to the OutOfContextTesterDelegate that this stub is cast to.
 */
package ads.internal.client;

import android.os.Parcel;

import ads.BinderStub;
import ads.OutOfContextTesterDelegate;
import app.favorites.FragmentFactories;
import remote.IObjectWrapper;

public abstract class OutOfContextTesterStub extends BinderStub implements OutOfContextTester {
    public OutOfContextTesterStub() {
        super("com.google.android.gms.ads.internal.client.IOutOfContextTester");
    }

    @Override // ads.BinderStub
    public final boolean onTransact(int code, Parcel parcel, Parcel reply) {
        if (code != 1) {
            return false;
        }
        ((OutOfContextTesterDelegate) this).runOutOfContextTest(parcel.readString(), IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()), FragmentFactories.readObjectWrapper(parcel, parcel));
        reply.writeNoException();
        return true;
    }
}
