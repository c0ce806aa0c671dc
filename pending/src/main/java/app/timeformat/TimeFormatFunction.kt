package app.timeformat

import ge.d_2

/**
 * A stateless function of arity 2, shared through INSTANCE.
 */
class TimeFormatFunction : d_2(2) {

    companion object {
        @JvmField
        val INSTANCE = TimeFormatFunction()
    }
}
