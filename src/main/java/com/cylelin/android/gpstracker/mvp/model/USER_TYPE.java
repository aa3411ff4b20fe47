package com.cylelin.android.gpstracker.mvp.model;

/**
 * Kinds of user to list or search for; ALL means any kind. Sent by name.
 */
public enum USER_TYPE {
    ALL,
    DISTRIBUTOR,
    MANAGER,
    CUSTOMER
}
