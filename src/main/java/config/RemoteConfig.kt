package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The editor's name for FirebaseRemoteConfig. */
typealias RemoteConfig = FirebaseRemoteConfig
