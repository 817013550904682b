/*
 * Two ways the media picker lays out its items: grid or list.
 */
package com.nightcode.mediapicker.domain.constants

enum class LayoutMode { GRID, LIST }
