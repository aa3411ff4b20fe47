/*
 * Two position callbacks; the update form also takes display text and a flag that says whether to
 * show a notification.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Position;

public interface PositionView extends BaseView {
    void showPosition(Position position);


    void showPositionUpdate(String text, Position position, boolean showNotification);
}
