package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * Adds no members to CoroutineScope.
 */
abstract class j_2 : CoroutineScope
