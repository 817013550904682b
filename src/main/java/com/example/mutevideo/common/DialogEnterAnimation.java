/*
 * Three kinds of entrance animation that a dialog can be shown with.
 */
package com.example.mutevideo.common;

public enum DialogEnterAnimation {
  SLIDE_IN_FROM_RIGHT, SLIDE_IN_AND_BOUNCE_FROM_TOP, SLIDE_UP_FROM_BOTTOM,
}
