package com.cylelin.android.gpstracker.di.component;

import com.cylelin.android.gpstracker.DeviceCheckAPIActivity;

/**
 * Declares the single entry point that fills a DeviceCheckAPIActivity's dependencies.
 */
public interface DeviceCheckInjector {
  void inject(DeviceCheckAPIActivity activity);
}
