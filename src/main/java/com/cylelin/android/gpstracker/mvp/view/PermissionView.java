/*
 * Callbacks for one Permission in show and edit forms, plus a separate short error callback taking
 * the message text.
 */
package com.cylelin.android.gpstracker.mvp.view;

import com.cylelin.android.gpstracker.mvp.model.Permission;

public interface PermissionView extends BaseView {
    void showPermissionEdit(Permission permission);

    void showPermission(Permission permission);

    void showShortErrorToast(String errorMessage);
}
