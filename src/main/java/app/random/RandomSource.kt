/*
 * Abstract integer source. The nested default implementation takes every value from the shared
 * DEFAULT instance, and ZERO is one such instance built with seed 0.
 */
package app.random

import java.io.Serializable

abstract class RandomSource {
    abstract fun next(): Int

    class RandomSourceDefault(seed: Int) : RandomSource(), Serializable {
        override fun next() = DEFAULT.next()
    }

    companion object {
        @JvmField
        val ZERO: RandomSourceDefault = RandomSourceDefault(0)

        @JvmField
        val DEFAULT: RandomSource = u7.b_2.a.b()
    }
}
