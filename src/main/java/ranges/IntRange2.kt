package ranges

/**
 * A range of values of type `Int`.
 *
 * This range has a constant `step` value of `1`.
 */
public class  IntRange2(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ComparableRange<Int> {
    /** The minimum value in the range. */
    public override val start: Int get() = first

    /** The maximum value in the range (inclusive). */
    public override val endInclusive get() = last

    /**
     * Checks if the specified [value] belongs to this range.
     */
    public operator fun contains(value: Int): Boolean = first <= value && value <= last

    /**
     * Checks if the range is empty.
     *
     * The range is empty if its start value is greater than the end value.
     */
    override fun isEmpty(): Boolean = first > last

    /**
     * Every empty range equals every other empty range, whatever its bounds, so EMPTY equals
     * IntRange2(5, 2).
     */
    override fun equals(other: Any?): Boolean {
        return other is IntRange2 && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)
    }

    override fun hashCode(): Int {
        // All empty ranges hash to -1 so hashing agrees with equals. For example, 1..2 hashes to
        // 31 * 1 + 2 = 33.
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override fun toString() = "$first..$last"

    companion object {
        /**
         * An empty range of values of type `Int`.
         */
        public val EMPTY: IntRange2 = IntRange2(1, 0)
    }
}
