/*
 * Declares a single remote call that takes a String and two object wrappers.
 */
package ads.internal.client;

import android.os.IInterface;

import remote.IObjectWrapper;

public interface OutOfContextTester extends IInterface {
    void runOutOfContextTest(String str, IObjectWrapper iObjectWrapper, IObjectWrapper otherObjectWrapper);
}
