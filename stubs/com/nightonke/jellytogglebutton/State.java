/** Replacement for JellyToggleButton (com.nightonke, not served): the side a toggle rests on. */
package com.nightonke.jellytogglebutton;

public enum State {
    /** Off. */
    LEFT,
    /** On. */
    RIGHT
}
