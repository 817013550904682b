package core

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
class Result<out T> : Serializable {

    companion object {

        /**
         * Returns the exception held by [result] if it is a [Failure], or `null` otherwise.
         */
        fun exceptionOrNull(result: Any?): Throwable?  =
            when {
                // Any value that is not a Failure, including null, yields null.
                result is Failure -> result.exception
                else -> null
            }
    }

    class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {

        /**
         * Throwable keeps identity equality, so two failures usually match only when they hold the
         * same exception instance.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
