/*
 * Converts and formats distances, speeds, volumes, durations and times for a user. Units and the
 * time zone come from the user's settings first, then AppConstants values, then a fixed default
 * (for the time zone, the device's default zone). Conversions go through UnitConverter or, for
 * volume, identity. Formatting uses formatDecimal or formatInteger before the unit label is
 * appended. Distance totals come from GPS coordinates, the odometer or totalDistance attributes,
 * and inactivity is judged against a per-user or server limit in minutes.
 */
package com.cylelin.android.gpstracker.utils;

import com.cylelin.android.gpstracker.mvp.model.AppConstants;
import com.cylelin.android.gpstracker.mvp.model.Position;
import com.cylelin.android.gpstracker.mvp.model.Server;
import com.cylelin.android.gpstracker.mvp.model.User;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class UnitFormatter {

    /**
     * Hours are not wrapped at 24 and seconds are dropped: 3,723,000 ms gives 01h: 02m and
     * 90,000,000 ms gives 25h: 00m.
     */
    public static String formatDuration(long durationMs) {
        return String.format("%02dh: %02dm",
                TimeUnit.MILLISECONDS.toHours(durationMs),
                TimeUnit.MILLISECONDS.toMinutes(durationMs) % TimeUnit.HOURS.toMinutes(1));
    }

    /**
     * Returns the current time run through CalendarFormatter, then a dash and a code from
     * randomFourDigitCode.
     */
    public static String buildFileName() {

        Calendar today = new GregorianCalendar();
        today.setTime(new Date());
        String dateFormat = "%d%%MM%%y%,%kk%:%ii%";

        String generatedString = CalendarFormatter.format(today, dateFormat);
        final int fourDigitCode = randomFourDigitCode();
        return generatedString + "-" + fourDigitCode;
    }

    public static String getSpeedUnit(User user) {
        // The user's speedUnit wins; otherwise the AppConstants server value is used, with kmh
        // passed as its fallback.
        return valueOrDefault(user.getString("speedUnit"), AppConstants.getStringValue(Server.SPEED_UNIT, "kmh"));
    }

    public static String valueOrDefault(String value, String defaultValue) {
        return value == null ? defaultValue : value;
    }


    /**
     * Builds a Joda DateTime for date in the zone from getUserTimeZone.
     */
    public static DateTime toUserTimeZone(User user, q.c.a.b date) {
        final TimeZone timeZone = getUserTimeZone(user);
        final DateTimeZone zone = DateTimeZone.forID(timeZone.getID());
        return new DateTime(date, zone);
    }

    public static TimeZone getUserTimeZone(User user) {
        // An unrecognised ID makes TimeZone.getTimeZone return GMT, not the device default.
        String userConfig = valueOrDefault(user.getString("timezone"), AppConstants.getStringValue("timezone", null));
        if (userConfig == null) {
            return TimeZone.getDefault();
        }
        return TimeZone.getTimeZone(userConfig);
    }

    public static String getVolumeUnit(User user) {
        return valueOrDefault(user.getString("volumeUnit"), AppConstants.getStringValue(Server.VOLUME_UNIT, "ltr"));
    }

    public static double calculateDistance(Position first, Position last, boolean useOdometer) {
        // A last fix earlier than the first gives 0 rather than a negative distance.
        if (last.getFixTime().getMillis() < first.getFixTime().getMillis()) {
            return 0.0;
        }

        double firstOdometer = first.getDouble("odometer");
        double lastOdometer = last.getDouble("odometer");

        double distance;
        // The odometer is used only when asked for and both readings are non-zero, e.g. 1500 and
        // 4200 give 2700. Otherwise the totalDistance difference is used, or 0 if either position
        // lacks that attribute.
        if (useOdometer && firstOdometer != 0.0 && lastOdometer != 0.0) {
            distance = (lastOdometer - firstOdometer);
        } else if (first.getAttributes().containsKey("totalDistance") && last.getAttributes().containsKey("totalDistance")) {
            distance = last.getDouble("totalDistance") - first.getDouble("totalDistance");
        } else {
            distance = 0.0;
        }
        return distance;
    }

    public static double totalDistance(List<Position> positions, boolean useOdometer, boolean useGeo) {
        double distance = 0.0;
        // Sums each consecutive pair, so a list with fewer than two positions gives 0.
        for (int index = 0; index < positions.size() - 1; index++) {
            Position first = positions.get(index);
            Position last = positions.get(index + 1);
            if (useGeo) {
                distance += GeoUtils.distanceBetween(first.getLatitude(), first.getLongitude(),
                        last.getLatitude(), last.getLongitude());
            } else {
                distance += calculateDistance(first, last, useOdometer);
            }
        }
        return distance;
    }

    public static boolean isDeviceInactive(User user, Position pos) {
        // The minute limit becomes milliseconds in two steps, times 1000 here and times 60 below.
        // The default of 60 minutes means 3,600,000 ms, so a position 61 minutes old counts as
        // inactive.
        Long maxInactiveMils = UnitFormatter.getDeviceInactiveMinutes(user) * 1000L;
        long serverTimeMils = nowInUserTimeZone(user).getMillis();
        long posTimeMils = toUserTimeZone(user, pos.getServerTime()).getMillis();
        return (serverTimeMils - posTimeMils) > maxInactiveMils * 60;
    }


    public static double toUserDistance(User user, double kmDistance) {
        return convertDistance(getDistanceUnit(user), kmDistance);
    }

    public static double convertDistance(String unitOfDistance, double distance) {
        // Unknown units fall into the km branch.
        switch (unitOfDistance) {
            case "mi": {
                return UnitConverter.toMiles(distance);
            }
            case "nmi": {
                return UnitConverter.toNauticalMiles(distance);
            }
            case "km":
            default: {
                return UnitConverter.toKilometers(distance);
            }
        }
    }

    public static String formatDistance(User user, double value, boolean compact) {
        String unit = UnitFormatter.getDistanceUnit(user);
        double distance = convertDistance(unit, value);
        // compact keeps up to two decimals; otherwise the value is rounded to a whole number.
        String fValue = compact ? formatDecimal(distance) : formatInteger(distance);
        return fValue + " " + unit;
    }

    /**
     * Same as formatDistance but reads the value from the position's attribute key.
     */
    public static String formatPositionDistance(User user, Position position, String key, boolean compact) {
        String unit = UnitFormatter.getDistanceUnit(user);
        double distance = convertDistance(unit, position.getDouble(key));
        String fValue = compact ? formatDecimal(distance) : formatInteger(distance);
        return fValue + " " + unit;
    }

    public static String formatDistanceWithUnit(String unit, double value, boolean compact) {
        double distance = convertDistance(unit, value);
        String fValue = compact ? formatDecimal(distance) : formatInteger(distance);
        return fValue + " " + unit;
    }

    /**
     * Up to two decimals with trailing zeros dropped: 3.456 gives 3.46 and 2.0 gives 2.
     */
    public static String formatDecimal(double value) {
        return new DecimalFormat("#.##").format(value);
    }

    /**
     * Rounds to a whole number, e.g. 12.7 gives 13.
     */
    public static String formatInteger(double value) {
        return new DecimalFormat("#").format(value);
    }

    public static double toUserSpeed(User user, double kmhSpeed) {
        return convertSpeed(getSpeedUnit(user), kmhSpeed);
    }

    public static double convertSpeed(String unitOfSpeed, double speed) {
        // kn and any unknown unit return the speed unchanged.
        switch (unitOfSpeed) {
            case "mph": {
                return UnitConverter.toMph(speed);
            }
            case "mps": {
                return UnitConverter.toMps(speed);
            }
            case "kmh": {
                return UnitConverter.toKmh(speed);
            }
            case "kn":
            default: {
                return speed;
            }
        }
    }

    /**
     * Reverse of convertSpeed for the user's unit; kn and unknown units return the value
     * unchanged.
     */
    public static double convertSpeedToBase(User user, double kmhSpeed) {
        String formatUnit = getSpeedUnit(user);
        switch (formatUnit) {
            case "mph": {
                return UnitConverter.fromMph(kmhSpeed);
            }
            case "mps": {
                return UnitConverter.fromMps(kmhSpeed);
            }
            case "kmh": {
                return UnitConverter.fromKmh(kmhSpeed);
            }
            case "kn":
            default: {
                return kmhSpeed;
            }
        }
    }

    public static String formatSpeed(User user, double kmhSpeed, boolean vertical) {
        String unitOfSpeed = getSpeedUnit(user);
        // vertical puts the unit on its own line under the number.
        String separator = vertical ? "\n" : " ";
        return formatInteger(convertSpeed(unitOfSpeed, kmhSpeed)) + separator + unitOfSpeed;
    }

    public static String formatPositionSpeed(User user, Position position, boolean vertical) {
        String unitOfSpeed = getSpeedUnit(user);
        String separator = vertical ? "\n" : " ";
        return formatInteger(convertSpeed(unitOfSpeed, position.getSpeed())) + separator + unitOfSpeed;
    }

    public static String formatServerTime(User user, Position position) {
        // The calendar is created in the user's zone so its fields give the server time in that
        // zone.
        Calendar today = new GregorianCalendar(getUserTimeZone(user));
        today.setTime(position.getServerTime().toDate());
        String dateFormat = "%d% %MM% %y%, %kk%:%ii% %AA%";
        return CalendarFormatter.format(today, dateFormat);
    }

    public static String formatTimeForUser(User user, q.c.a.b date) {
        Calendar today = new GregorianCalendar(getUserTimeZone(user));
        today.setTime(date.toDate());
        String dateFormat = "%d% %MM% %y%, %kk%:%ii% %AA%";
        return CalendarFormatter.format(today, dateFormat);
    }

    /**
     * Same format as formatTimeForUser but in an explicitly given zone.
     */
    public static String formatTimeInZone(TimeZone zone, q.c.a.b date) {
        Calendar today = new GregorianCalendar(zone);
        today.setTime(date.toDate());
        String dateFormat = "%d% %MM% %y%, %kk%:%ii% %AA%";
        return CalendarFormatter.format(today, dateFormat);
    }

    public static String formatTimeWithPattern(TimeZone zone, q.c.a.b date, String pattern) {
        Calendar today = new GregorianCalendar(zone);
        today.setTime(date.toDate());
        return CalendarFormatter.format(today, pattern);
    }

    /**
     * Ignores the unit and returns volume as given, so volumes are labelled but never converted.
     */
    public static double identity(String unitOfVolume, double volume) {
        return volume;
    }

    /**
     * Example: 42.567 with compact and unit ltr gives 42.57 ltr.
     */
    public static String formatVolume(User user, double volume, boolean compact) {
        String unitOfVolume = UnitFormatter.getVolumeUnit(user);
        double nVolume = identity(unitOfVolume, volume);
        String fValue = compact ? formatDecimal(nVolume) : formatInteger(nVolume);
        return fValue + " " + unitOfVolume;
    }

    public static String formatPositionVolume(User user, Position position, String key, boolean compact) {
        String unit = UnitFormatter.getVolumeUnit(user);
        double volume = position.getDouble(key);
        double nVolume = identity(unit, volume);
        String fValue = compact ? formatDecimal(nVolume) : formatInteger(nVolume);
        return fValue + " " + unit;
    }

    /**
     * The current instant as a DateTime in the user's zone.
     */
    public static DateTime nowInUserTimeZone(User mUser) {
        final TimeZone timeZone = UnitFormatter.getUserTimeZone(mUser);
        final DateTimeZone zone = DateTimeZone.forID(timeZone.getID());
        return new DateTime(zone);
    }

    public static int randomFourDigitCode() {
        final Random random = new Random();
        // nextInt(8999) yields 0 to 8998, so codes run from 1000 to 9998.
        return random.nextInt(8999) + 1000;
    }

    public static Long getDeviceInactiveMinutes(User user) {
        String key = "deviceInactiveTime";
        Long val;
        // A zero user value falls back to the server setting, which defaults to 60 minutes.
        if (user.getLong(key) != 0) {
            val = user.getLong(key);//minute scale
        } else {
            val = AppConstants.getLongValue(Server.DEVICE_INACTIVE_TIME, 60L);
        }
        return val;
    }

    public static String getDistanceUnit(User user) {
        // Same lookup order as the speed unit, with km as the final fallback.
        return valueOrDefault(user.getString("distanceUnit"), AppConstants.getStringValue(Server.DISTANCE_UNIT, "km"));
    }
}
