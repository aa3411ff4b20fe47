/** Stand-in for RxLocation (com.patloew.rxlocation): RxLocation under its obfuscated name m_2; the device's location comes from a setting. */
package com.patloew.rxlocation;

import android.content.Context;
import android.location.Location;

import java.util.concurrent.TimeUnit;

/**
 * Setting: the system property {@code device.location} = {@code "latitude,longitude"} (degrees)
 * is where the device is. Unset or unreadable: the device has location turned off (the settings
 * check answers false and no location comes).
 */
public class m_2 {
    private final FusedLocation location = new FusedLocation();
    private final LocationSettings settings = new LocationSettings();

    public m_2(Context context) {
    }

    /** location(). */
    public FusedLocation a() {
        return location;
    }

    /** setDefaultTimeout: the stand-in answers at once, so there is nothing to time out. */
    public void b(long timeout, TimeUnit unit) {
    }

    /** settings(). */
    public LocationSettings c() {
        return settings;
    }

    /** The device's location from the setting, or null. */
    static Location deviceLocation() {
        String value = System.getProperty("device.location");
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            Location location = new Location("fused");
            location.setLatitude(Double.parseDouble(parts[0].trim()));
            location.setLongitude(Double.parseDouble(parts[1].trim()));
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }
}
