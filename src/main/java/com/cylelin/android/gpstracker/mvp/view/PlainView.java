/*
 * Declares no methods of its own, so an implementer supplies only the BaseView callbacks.
 */
package com.cylelin.android.gpstracker.mvp.view;

public interface PlainView extends BaseView {
}
