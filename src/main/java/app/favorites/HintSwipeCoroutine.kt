/*
 * Waits one second in the calling coroutine, then starts the fragment's hint animation.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class HintSwipeCoroutine(private val fragment: StoryTiktokFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        fragment.startHintAnimation()
    }
}
