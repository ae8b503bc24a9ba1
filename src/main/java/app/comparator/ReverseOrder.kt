/*
 * Sorts descending by swapping the compareTo arguments; reversed() returns NaturalOrder, so the
 * pair alternates.
 */
package app.comparator

internal object ReverseOrder : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int {
        return b.compareTo(a)
    }

    override fun reversed(): Comparator<Comparable<Any>> {
        return NaturalOrder
    }
}
