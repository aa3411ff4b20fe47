package com.cylelin.android.gpstracker.mvp.model;

import java.util.TimeZone;

/**
 * What the info window of a stop marker shows: a header, the positions where the stop started
 * and ended, the zone its times are shown in, and how long it lasted (ms).
 */
public class StopInfoWindowData {

    private final String header;
    private final Position startPosition;
    private final Position stopPosition;
    private final TimeZone timeZone;
    private final long timeDifference;

    public StopInfoWindowData(String header, Position startPosition, Position stopPosition,
            TimeZone timeZone, long timeDifference) {
        this.header = header;
        this.startPosition = startPosition;
        this.stopPosition = stopPosition;
        this.timeZone = timeZone;
        this.timeDifference = timeDifference;
    }

    public String getHeader() {
        return header;
    }

    public Position getStartPosition() {
        return startPosition;
    }

    public Position getStopPosition() {
        return stopPosition;
    }

    public TimeZone getTimeZone() {
        return timeZone;
    }

    public long getTimeDifference() {
        return timeDifference;
    }
}
