/*
 * Two subscription kinds: lifetime, or any other plan.
 */
package com.example.mutevideo.model

enum class SubscriptionStatus {
    LIFETIME, OTHERS
}
