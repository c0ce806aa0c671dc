package app.util.observable

import android.view.View

/**
 * Converts simple value to observable value that invalidates this view when the property changes
 * @param initialValue initial value of the property
 */
fun <T> View.invalidatingObservable(initialValue: T) = ObservableProperty(initialValue) {
  // Every real change to the value redraws this view.
  invalidate()
}
