/** Replacement for ColorPicker (com.github.dhaval2404, not served): the shape of the colour swatches (spelling as in the library). */
package com.github.dhaval2404.colorpicker.model;

public enum ColorShape {
    CIRCLE, SQAURE
}
