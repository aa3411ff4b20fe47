/*
 * Derives roles from the user's own flags and user limit; no method reads other state, and every
 * method needs a non-null user. Several names share one test: hasFullAccess is isPrivileged,
 * isReadOnly equals isReadOnlyUser, canWrite equals canEdit.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.User;

/**
 * Role predicates on a user. A manager is a user allowed to have users of his own (a user limit
 * other than 0); a prepaid user spends points to create devices and users.
 */
public class UserRoles {

    public static boolean isAdmin(User user) {
        return user.isAdministrator();
    }

    /**
     * Any non-zero limit counts, negative ones included.
     */
    public static boolean isManager(User user) {
        return user.getUserLimit() != 0;
    }

    public static boolean isDistributor(User user) {
        return user.isDistributor();
    }

    /**
     * A distributor with limit 5 is a manager and a dealer but not a sub-manager; an administrator
     * is neither dealer nor sub-manager.
     */
    public static boolean isDealer(User user) {
        return user.isDistributor() && !user.isAdministrator();
    }

    public static boolean isSubManager(User user) {
        return isManager(user) && !user.isAdministrator() && !user.isDistributor();
    }

    /**
     * Exactly the users with none of administrator, distributor or a non-zero limit.
     */
    public static boolean isCustomer(User user) {
        return !user.isAdministrator() && !user.isDistributor() && !isManager(user);
    }

    public static boolean isPrivileged(User user) {
        return isAdmin(user) || isManager(user);
    }

    public static boolean hasFullAccess(User user) {
        return isPrivileged(user);
    }

    public static boolean hasPositionAccess(User user) {
        return !user.isDisabled();
    }

    public static boolean isRestricted(User user) {
        return user.isPrepaid() && !user.isAdministrator();
    }

    public static boolean isReadOnly(User user) {
        return user.isReadonly();
    }

    public static boolean isReadOnlyUser(User user) {
        return user.isReadonly();
    }

    public static boolean canWrite(User user) {
        return !user.isReadonly();
    }

    public static boolean canEdit(User user) {
        return !user.isReadonly();
    }

    public static boolean canEditDevices(User user) {
        return !user.isReadonly() && !user.isDeviceReadonly();
    }

    public static boolean isDeviceCreationReadonly(User user) {
        return user.isReadonly() || user.isDeviceReadonly();
    }

    /**
     * Only privileged users without the read-only flag may create users.
     */
    public static boolean isUserCreationReadonly(User user) {
        return user.isReadonly() || !isPrivileged(user);
    }

    /**
     * A user who is not prepaid never lacks points; a prepaid one lacks them at zero or below.
     */
    public static boolean lacksDevicePoints(User user) {
        return user.isPrepaid() && user.getDeviceMaidenPoints() <= 0;
    }

    public static boolean lacksUserPoints(User user) {
        return user.isPrepaid() && user.getUserMaidenPoints() <= 0;
    }
}
