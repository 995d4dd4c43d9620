/*
 * Single bit test: true when bit 3 (mask 8) is set, e.g. for 12 but not 7.
 */
package com.mivorio.dev660523.app722882;

public final class Flags {

  public static boolean hasBit3Set(int value) {
    return (value & 8) != 0;
  }
}
