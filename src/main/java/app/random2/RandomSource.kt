/*
 * Supplies the calling thread's ThreadLocalRandom as the Random instance.
 */
package app.random2

import app.random.RandomBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomSource : RandomBase() {
    override fun random(): Random {
        return ThreadLocalRandom.current()
    }
}
