// A stand-in for Google's User Messaging Platform (UMP is not served here): hands out the consent
// information, for which no consent form is ever required.
package com.google.android.ump;

import android.content.Context;

public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return ConsentInformation.INSTANCE;
    }
}
