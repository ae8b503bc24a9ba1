package ranges

import java.util.NoSuchElementException

/**
 * Iterates from `first` towards `last` by `step`; when the progression is empty it starts at `last`.
 */
class IntProgressionIterator(first: Int, last: Int, val step: Int) : IntIterator() {
    val last = last

    var remaining = if (step > 0) first <= last else first >= last
    var next = if (remaining) first else last

    override fun hasNext(): Boolean = remaining

    override fun nextInt(): Int {
        val value = next
        // Reaching last ends iteration. An empty progression starts at last with remaining false,
        // so its first call throws.
        if (value == last) {
            if (!remaining) throw NoSuchElementException()
            remaining = false
        }
        else {
            next += step
        }
        return value
    }
}
