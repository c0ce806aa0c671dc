package com.alroren.storymaker.ui

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback

/**
 * Registers a back-press callback on the activity's dispatcher, bound to its lifecycle.
 */
object BackPressHelper {

    fun addCallback(activity: ComponentActivity, callback: OnBackPressedCallback) {
        // With the activity as owner, the callback is active only while the activity is started
        // and is removed when it is destroyed.
        activity.onBackPressedDispatcher.addCallback(activity, callback)
    }
}
