/*
 * Sort keys; the picker dialog indexes these in their declared order.
 */
package com.nightcode.mediapicker.domain.constants

enum class SortMode { BY_TITLE, BY_SIZE, BY_DATE_MODIFIED }
