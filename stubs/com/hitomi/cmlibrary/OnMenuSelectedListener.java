/** Replacement for CircleMenu (com.hitomi, not served): told which sub-menu item was tapped. */
package com.hitomi.cmlibrary;

public interface OnMenuSelectedListener {
    void onMenuSelected(int index);
}
