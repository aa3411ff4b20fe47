package com.cylelin.android.gpstracker.di.module;

import com.cylelin.android.gpstracker.GPSTrackerApplication;

/**
 * The application module of the root component: it supplies AppComponent.getApplication().
 */
public class ContextModule2 {
    private final GPSTrackerApplication application;

    public ContextModule2(GPSTrackerApplication application) {
        this.application = application;
    }

    public GPSTrackerApplication provideApplication() {
        return application;
    }
}
