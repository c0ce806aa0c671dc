/*
 * Enumerates three media edit kinds: ADD, REPLACE and CHANGE_RATIO.
 */
package app.models

enum class MediaEditAction {
    ADD, REPLACE, CHANGE_RATIO
}
