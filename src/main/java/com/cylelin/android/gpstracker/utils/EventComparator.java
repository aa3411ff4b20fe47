package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.Event;

import java.util.Comparator;

/**
 * Orders events by their server time, oldest first.
 */
public class EventComparator implements Comparator<Event> {

    @Override
    public int compare(Event first, Event second) {
        return Long.compare(first.getServerTime().i(), second.getServerTime().i());
    }
}
