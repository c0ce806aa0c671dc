/*
 * Holds the event listener and a context, which subclasses must set before use.
 */
package player

import android.content.Context

abstract class BasePlayer {

    var listener: PlayerListener? = null
    lateinit var context: Context

}
