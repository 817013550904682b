package com.example.mutevideo;

/**
 * What happens to the video's own sound in the chosen range: silenced, or kept while the rest is
 * silenced.
 */
public enum MuteOptions {
    MUTE_VIDEO, KEEP_ORIGINAL
}
