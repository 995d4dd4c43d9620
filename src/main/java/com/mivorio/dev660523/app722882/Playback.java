/*
 * Holds the four states of a playback lifecycle as a nested enum with no behavior.
 */
package com.mivorio.dev660523.app722882;

public final class Playback {
  enum PlaybackState { Stopped, Preparing, Playing, Paused; }
}
