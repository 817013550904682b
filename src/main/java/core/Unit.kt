package core

/**
 * The type with only one value: the `Unit` object.
 */
object Unit {
    /**
     * Returns the same text as Kotlin's Unit, though this is a separate object.
     */
    override fun toString() = "kotlin.Unit"
}
