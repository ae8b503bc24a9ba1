package app.pager.indicator

/**
 * A function that returns 2 for any input, shared through INSTANCE.
 */
class ConstantTwoFunction : (Int) -> Int {

    override operator fun invoke(i: Int): Int = 2

    companion object {
        @JvmField
        val INSTANCE = ConstantTwoFunction()
    }
}
