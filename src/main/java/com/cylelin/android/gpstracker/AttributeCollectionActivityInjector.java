/*
 * Static setters that each write one dependency into a field of AttributeCollectionActivity.
 * Nothing is checked, so a null is stored as given and a repeated call replaces the earlier value.
 */
package com.cylelin.android.gpstracker;

import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.mvp.model.utils.AppStates;
import com.cylelin.android.gpstracker.presenter.AttributesPresenter;

import e.d.c.f_2;

public final class AttributeCollectionActivityInjector {
    public static void setAttributeData(AttributeCollectionActivity injectedTarget, AttributesPresenter attributeData) {
        injectedTarget.presenter = attributeData;
    }

    public static void setApiClient(AttributeCollectionActivity injectedTarget, f_2 apiClient) {
        // The api client goes into the field named router.
        injectedTarget.router = apiClient;
    }

    public static void setUser(AttributeCollectionActivity injectedTarget, User user) {
        injectedTarget.user = user;
    }

    public static void setAppStates(AttributeCollectionActivity injectedTarget, AppStates appStates) {
        injectedTarget.appStates = appStates;
    }
}
