package com.cylelin.android.gpstracker.di.module;

/**
 * Passed to the map components' builders; it has no bindings of its own (the components take
 * each presenter from the module named in their initialize).
 */
public class PlaybackModule {
}
