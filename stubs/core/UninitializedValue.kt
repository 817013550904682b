// Stand-in for the Kotlin stdlib's internal UNINITIALIZED_VALUE marker.
package core

internal object UninitializedValue
