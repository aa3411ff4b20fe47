/*
 * Picks marker icon resource names for a device from its category, orientation and latest position
 * state, and decides whether a marker turns with the course. Names are built from category_, an
 * optional top_, the category, then one state suffix.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.Device;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.User;

import java.util.ArrayList;
import java.util.List;

public class MarkerIconHelper {
    /**
     * Filled lazily on the first call to getMarkerIconName and never cleared; a category not in it
     * falls back to car.
     */
    private static List<String> vehicleCategories = new ArrayList<>();



    public static float zeroForPerson(String icon, float course) {
        return icon.contains("person") ? 0 : course;
    }

    /**
     * Example: category truck, isTop true, motion false and ignition true gives
     * category_top_truck_idle. The idle-event path never checks for a null position or inactivity,
     * so it only yields running, idle or stopped.
     */
    public static String getMarkerIconName(User user, Position position, Device device, boolean isTop, boolean isIdleEvent) {
        // fill the known categories only once
        if (vehicleCategories.isEmpty()) {
            vehicleCategories.add("car");
            vehicleCategories.add("truck");
            vehicleCategories.add("motorcycle");
            vehicleCategories.add("bus");
            vehicleCategories.add("person");
            vehicleCategories.add("arrow");
            vehicleCategories.add("tractor");
            vehicleCategories.add("pickup");
        }
        String category;
        if (device.getCategory() == null) {
            category = "car";
        } else
            category = device.getCategory();
        if (!vehicleCategories.contains(category))
            category = "car";
        String iconName = "category_" + (isTop ? "top_" : "") + category;

        if (isIdleEvent) {
            if (position.getBooleanValue("motion"))
                return iconName + "_running";
            else {
                if (position.getBooleanValue("ignition")) {
                    return iconName + "_idle";
                } else {
                    return iconName + "_stopped";
                }
            }
        } else {
            // A null position gives no_data, and a stale server time gives in_active, before
            // motion and ignition are looked at.
            if (position == null) {
                return iconName + "_no_data";
            } else if (position.getServerTime() != null && UnitFormatter.isDeviceInactive(user, position)) {
                return iconName + "_in_active";
            }
            if (position.getBooleanValue("motion")) {
                return iconName + "_running";
            } else {
                if (position.getBooleanValue("ignition")) {
                    return iconName + "_idle";
                } else {
                    return iconName + "_stopped";
                }
            }
        }
    }

    /**
     * Person icons stay upright; every other category turns by the position's course.
     */
    public static float getCourseRotation(String cat, Position pos) {
        return cat.contains("person") ? 0f : (float) pos.getCourse();
    }
}
