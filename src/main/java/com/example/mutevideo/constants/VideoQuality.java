/*
 * Three quality levels, ordered from HIGH down to LOW by declaration.
 */
package com.example.mutevideo.constants;

public enum VideoQuality {
  HIGH, MEDIUM, LOW;
}
