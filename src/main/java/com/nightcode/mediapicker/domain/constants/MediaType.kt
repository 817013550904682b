/*
 * Kinds of media; the picker sets VIDEO and queries folders by name.
 */
package com.nightcode.mediapicker.domain.constants

enum class MediaType { AUDIO, IMAGE, VIDEO }
