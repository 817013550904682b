/*
 * Three playback states a video player can be in at once.
 */
package com.example.mutevideo.players;

public enum VideoPlayer$State {PLAYING, PAUSED, IDLE}
