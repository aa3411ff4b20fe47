/** Replacement for ColorPicker (com.github.dhaval2404, not served): ColorListener under the obfuscated name the app uses. */
package com.github.dhaval2404.colorpicker.i;

/**
 * {@code a} = onColorSelected(colour, "#RRGGBB").
 */
public interface a {
    void a(int color, String colorHex);
}
