/*
 * Yields a view, then, for a ViewGroup, every descendant, into the enclosing sequence.
 */
package app.views

import android.view.View
import android.view.ViewGroup
import androidx.core.view.descendants
import kotlin.sequences.SequenceScope
import kotlin.sequences.sequence

suspend fun SequenceScope<View>.allViews(view: View) {
  yield(view)
  if (view is ViewGroup) {
    yieldAll(view.descendants)
  }
}
