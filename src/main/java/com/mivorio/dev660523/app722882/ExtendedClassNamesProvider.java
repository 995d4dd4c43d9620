/*
 * Adds no members; it is a ClassNamesProvider under another type name.
 */
package com.mivorio.dev660523.app722882;

public interface ExtendedClassNamesProvider extends ClassNamesProvider {
}
