/*
 * Account tier; VideoSelectingScreenActivity shows banner ads only to FREE users.
 */
package com.example.mutevideo.model

enum class User{
    FREE,
    SUBSCRIBED
}
