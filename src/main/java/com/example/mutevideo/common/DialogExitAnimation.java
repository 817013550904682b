/*
 * Two kinds of exit animation that a dialog can be dismissed with.
 */
package com.example.mutevideo.common;

public enum DialogExitAnimation {
  SLIDE_OUT_FROM_LEFT, SLIDE_OUT_FROM_BOTTOM
}
