package core

import java.io.Serializable

/**
 * Represents a generic pair of two values.
 *
 * Two instances are equal if both components are equal.
 *
 * @param A type of the first value.
 * @param B type of the second value.
 * @property first First value.
 * @property second Second value.
 */
class KeyDefault<out A, out B>(
    val first: A,
    val second: B
) : Serializable {

    /**
     * Returns string representation including its [first] and [second] values.
     */
    override fun toString(): String = "($first, $second)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only the class is checked, and component values are compared through their own equals.
        if (other !is KeyDefault<*,*>) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    /**
     * Null components hash as 0, matching equals, which treats two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }


}
