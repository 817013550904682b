/*
 * Four keys for sorting a list of videos, one per constant.
 */
package com.example.mutevideo.constants;

public enum OrderBy {
  TITLE, SIZE, DURATION, LAST_MODIFIED;
}
