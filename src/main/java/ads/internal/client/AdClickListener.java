/*
 * Declares a single click callback, which AdClickListenerProxy sends as transaction code 1.
 */
package ads.internal.client;

import android.os.IInterface;

public interface AdClickListener extends IInterface {
    void onAdClicked();
}
