/*
 * Enumerates three playback commands: RESET, PLAY and PAUSE, in that ordinal order.
 */
package app.models

enum class PlaybackAction {
    RESET, PLAY, PAUSE
}
