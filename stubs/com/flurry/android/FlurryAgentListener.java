/*
 * Stand-in for the Flurry analytics agent's session listener (a hosted service with an account
 * key): told when a session starts.
 */
package com.flurry.android;

public interface FlurryAgentListener {
    void onSessionStarted();
}
