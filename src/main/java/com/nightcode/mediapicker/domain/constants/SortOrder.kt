/*
 * Sort direction; the picker pairs one with each sort key.
 */
package com.nightcode.mediapicker.domain.constants

enum class SortOrder { ASC, DESC }
