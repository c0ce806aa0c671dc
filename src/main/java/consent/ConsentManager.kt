package consent

import android.app.Activity
import app.utils.DebugLog
import com.google.android.ump.ConsentInformation

/**
 * Follows the UMP consent state for the home screen: once the consent info is updated it records
 * whether the user still has to give consent and whether a consent form could be shown.
 */
class ConsentManager(private val activity: Activity?) {

    var consentInformation: ConsentInformation? = null

    /** True once an update reported that consent is required and no form could collect it. */
    var consentPending = false
        private set

    fun onConsentInfoUpdated() {
        // Nothing is recorded until consentInformation is set, and consentPending keeps its last
        // value.
        val info = consentInformation ?: return
        // A required status with a form available leaves this false, because the form can still
        // collect consent.
        consentPending = info.consentStatus == ConsentInformation.ConsentStatus.REQUIRED &&
            !info.isConsentFormAvailable
        DebugLog.d("consent status ${info.consentStatus}, form available ${info.isConsentFormAvailable}, activity $activity")
    }
}
