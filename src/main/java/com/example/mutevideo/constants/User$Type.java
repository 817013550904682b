/*
 * Two kinds of user: FREE or SUBSCRIBED, with no other states.
 */
package com.example.mutevideo.constants;

public enum User$Type {FREE, SUBSCRIBED}
