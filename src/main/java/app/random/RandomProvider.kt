/*
 * Supplies the java.util.Random held in its RandomStorage whenever RandomBase asks for a random
 * source.
 */
package app.random

import java.util.Random

class RandomProvider : RandomBase() {
    val storage = RandomStorage()

    override fun random(): Random {
        return storage.get()
    }
}
