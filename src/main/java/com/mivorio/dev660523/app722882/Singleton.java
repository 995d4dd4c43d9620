/*
 * Lazy-holder singleton: loading the nested Holder class on first access to INSTANCE creates the
 * only instance, as the constructor is private.
 */
package com.mivorio.dev660523.app722882;

public final class Singleton {
  private Singleton() { }

  static final class Holder {
    public static final Singleton INSTANCE = new Singleton();
  }
}
