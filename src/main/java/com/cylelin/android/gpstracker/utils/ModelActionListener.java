package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.Permission;

/**
 * Told when a model is checked (its permission is to be added) or unchecked (removed) in a model
 * list.
 */
public interface ModelActionListener {
    void onPermissionAdded(Permission permission);

    void onPermissionRemoved(Permission permission);
}
