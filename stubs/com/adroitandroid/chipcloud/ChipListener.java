/** Replacement for ChipCloud (com.adroitandroid, not served): selection callbacks of a chip cloud. */
package com.adroitandroid.chipcloud;

/**
 * Names as the app calls them (obfuscated copy): {@code a} = chip deselected, {@code b} = chip
 * selected.
 */
public interface ChipListener {
    void a(int index);

    void b(int index);
}
