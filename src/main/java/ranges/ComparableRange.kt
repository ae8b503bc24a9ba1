package ranges

/**
 * A range of values of type `T` that includes both its [start] and [endInclusive] values.
 */
public interface ComparableRange<T : Comparable<T>> {

    /** The minimum value in the range. */
    public val start: T

    /** The maximum value in the range (inclusive). */
    public val endInclusive: T

}
