/*
 * States of a processing job; MuteService marks the job RUNNING just before starting FFmpeg.
 */
package com.example.mutevideo.services

enum class ProcessStatus {
    IDLE, IN_QUEUE, RUNNING, FAILED, SUCCESSFUL, CANCELLED
}
