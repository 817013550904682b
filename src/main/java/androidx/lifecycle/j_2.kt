package androidx.lifecycle

import ja.z_2

/**
 * Adds no members to z_2.
 */
abstract class j_2 : z_2
