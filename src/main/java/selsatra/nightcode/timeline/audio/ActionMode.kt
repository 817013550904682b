/*
 * Names four states: no action, either thumb moving, or the whole track moving.
 */
package selsatra.nightcode.timeline.audio

enum class ActionMode {
    NONE, MOVING_LEFT_THUMB, MOVING_RIGHT_THUMB, MOVE_TRACK
}
