package app.favorites

import fontloader.FontLoader

/**
 * Waits one second, then starts the swipe hint animation on the given fragment.
 */
internal suspend fun hintSwipeCoroutine(fragment: StoryTiktokFragment) {
    FontLoader.delay(1000L)
    StoryTiktokFragment.startHintAnimation(fragment)
}
