/** Replacement for CircleMenu (com.hitomi, not served): OnMenuStatusChangeListener under the obfuscated name the app uses. */
package com.hitomi.cmlibrary;

/**
 * {@code a} = the menu closed, {@code b} = the menu opened.
 */
public interface b {
    void a();

    void b();
}
