package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope as z_2

/**
 * Adds no members to z_2.
 */
abstract class j_2 : z_2
