package app.util.observable

import kotlin.reflect.KProperty

/**
 * Custom delegate to observe property changes and apply action if changed
 * @param T value holder type
 * @param initialValue initial value for the property
 * @param onChange callback to run when property changed
 */
class ObservableProperty<T>(initialValue: T, private val onChange: () -> Unit) {
  private var value: T = initialValue

  operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
    return value
  }

  operator fun setValue(thisRef: Any?, property: KProperty<*>, newValue: T) {
    // Setting a value equal to the current one does not call onChange.
    if (value != newValue) {
      value = newValue
      onChange()
    }
  }
}
