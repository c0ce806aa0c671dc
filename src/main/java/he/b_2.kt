package he

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Firebase Remote Config under its renamed name: b() is getInstance(), a(key) getBoolean and
 * c(key) getLong.
 */
class b_2 private constructor(private val config: FirebaseRemoteConfig) {

    fun a(key: String): Boolean = config.getBoolean(key)

    fun c(key: String): Long = config.getLong(key)

    companion object {
        @JvmStatic
        fun b(): b_2 = b_2(FirebaseRemoteConfig.getInstance())
    }
}
