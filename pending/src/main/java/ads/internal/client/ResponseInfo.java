/*
 * Binder interface exposing the details of an ad response; transaction codes 1 to 6 back these six
 * getters.
 */
package ads.internal.client;

import android.os.Bundle;
import android.os.IInterface;

import java.util.List;

public interface ResponseInfo extends IInterface {
    List getAdapterResponses();

    String getMediationAdapterClassName();

    Bundle getResponseExtras();

    String getResponseId();

    AdapterResponseInfo getLoadedAdapterResponseInfo();

    String getRequestId();
}
