/*
 * Metre and knot conversions: to methods multiply or divide by a fixed factor, and the from
 * methods undo the speed ones back to knots.
 */
package com.cylelin.android.gpstracker.utils;

/**
 * Unit conversions for UnitFormatter. Distances arrive in metres, speeds in knots.
 */
public class UnitConverter {
    /**
     * Each factor is per knot; 10 knots gives 18.52 km/h, and fromKmh(18.52) gives 10 again.
     */
    private static final double KMH_PER_KNOT = 1.852;
    private static final double MPH_PER_KNOT = 1.150779;
    private static final double MPS_PER_KNOT = 0.514444;

    public static double toKilometers(double meters) {
        return meters / 1000.0;
    }

    public static double toMiles(double meters) {
        // 1609.344 m is one international mile, so toMiles(1609.344) is 1.0.
        return meters / 1609.344;
    }

    public static double toNauticalMiles(double meters) {
        return meters / 1852.0;
    }

    public static double toKmh(double knots) {
        return knots * KMH_PER_KNOT;
    }

    public static double toMph(double knots) {
        return knots * MPH_PER_KNOT;
    }

    public static double toMps(double knots) {
        return knots * MPS_PER_KNOT;
    }

    public static double fromKmh(double kmh) {
        return kmh / KMH_PER_KNOT;
    }

    public static double fromMph(double mph) {
        return mph / MPH_PER_KNOT;
    }

    public static double fromMps(double mps) {
        return mps / MPS_PER_KNOT;
    }
}
