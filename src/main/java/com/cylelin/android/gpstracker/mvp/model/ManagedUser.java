package com.cylelin.android.gpstracker.mvp.model;

/**
 * A user listed in a permission picker. Its properties are copied from a User, so it has the same
 * ones.
 */
public class ManagedUser extends User {
}
