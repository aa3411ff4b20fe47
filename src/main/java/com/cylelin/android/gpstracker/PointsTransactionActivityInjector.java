/*
 * Static setters, named set rather than inject, that store an AppStates, an f_2 instance, a
 * PointsTransactionPresenter and a User into PointsTransactionActivity with one unchecked
 * assignment each.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.PointsTransactionPresenter;

import e.d.c.f_2;

public final class PointsTransactionActivityInjector {

    public static void setAppStates(PointsTransactionActivity base, AppStates obj) {
        base.appStates = obj;
    }

    public static void setSerializer(PointsTransactionActivity base, f_2 obj) {
        base.serializer = obj;
    }

    /**
     * setSettingsPresenter takes the PointsTransactionPresenter and writes it to
     * pointsTransactionPresenter.
     */
    public static void setSettingsPresenter(PointsTransactionActivity base, PointsTransactionPresenter obj) {
        base.pointsTransactionPresenter = obj;
    }

    public static void setUser(PointsTransactionActivity base, User obj) {
        base.user = obj;
    }
}
