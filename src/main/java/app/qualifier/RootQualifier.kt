/*
 * Identifies the root scope by the fixed value _root_, so any two instances are equal and hash
 * alike.
 */
package app.qualifier

class  RootQualifier : Qualifier {
    override val value = "_root_"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RootQualifier) return false
        if (value != other.value) return false
        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
