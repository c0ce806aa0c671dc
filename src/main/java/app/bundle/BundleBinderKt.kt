/*
 * Adds a Bundle extension whose body resolves to Bundle's own member putBinder.
 */
package app.bundle

import android.os.Bundle
import android.os.IBinder

fun Bundle.putBinder(key: String, value: IBinder?) = putBinder(key, value)
