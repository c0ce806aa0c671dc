package app.reflect

import java.io.Serializable

/**
 * arity is set once at construction; toString is handled by SelectMusicFragment.factory.
 */
abstract class LambdaBase<out R>(override val arity: Int) : ArityFunction<R>, Serializable {
    override fun toString(): String = SelectMusicFragment.factory.renderLambdaToString(this)
}
