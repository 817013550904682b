package com.example.mutevideo.constants;

/**
 * Container or audio format, named after its usual file extension; OTHER for anything else.
 */
public enum FileFormat {
  MP4, MKV, AVI, MOV, WEBM, FLV, WMV, THREE_GP, MP3, MP2, AAC, M4A, WAV, OGG, OPUS, FLAC, WMA, AMR, AC3, OTHER;
}
