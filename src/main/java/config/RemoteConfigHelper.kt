package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's access to Firebase Remote Config, under the two names its callers use.
 */
object RemoteConfigHelper {

    @JvmStatic
    fun instance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    /**
     * Both names return the same FirebaseRemoteConfig.getInstance(); neither holds state of its
     * own.
     */
    @JvmStatic
    fun getInstance(): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
