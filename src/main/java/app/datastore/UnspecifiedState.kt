/*
 * Singleton State with a nullable type argument, holding no value.
 */
package app.datastore

object UnspecifiedState : State<Any?>() {

}
