/*
 * Declares the application-wide objects a parent component exposes; every activity component shown
 * holds one and calls its getApiService and getEventBus.
 */
package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.GPSTrackerApplication;
import com.cylelin.android.gpstracker.di.data.ApplicationDataComponent;
import com.cylelin.android.gpstracker.network.ApiService;
import e.d.c.f_2;

/**
 * Interface for dependency injection
 */
public interface AppComponent {

    GPSTrackerApplication getApplication();
    ApiService getApiService();
    f_2 getEventBus();
    ApplicationDataComponent getDataComponent();
}
