/*
 * Sealed root for state values; UnspecifiedState is one subclass.
 */
package app.datastore

sealed class State<T : Any?> {

}
