/*
 * Converts between the geofence's WKT area text and map shapes, besides holding the geofence's own
 * fields. Every reader goes through parsePairs, which cuts the text into arrays of numbers, and
 * then checks their shape: circleFromWkt wants a two-number centre and a one-number radius, while
 * toLatLngs wants two numbers in every item for polygons and lines. The writers build the same
 * text back, and joinPoints writes each point as latitude, space, longitude. Text of the wrong
 * kind, text without parentheses or text with a non-number throws ParseException.
 */
package com.cylelin.android.gpstracker.mvp.model;

import com.google.android.gms.maps.model.LatLng;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A tracking-server geofence. The area is WKT in the server's order, latitude before longitude:
 * "CIRCLE (lat lon, radius)", "POLYGON((lat lon, lat lon, ...))" or "LINESTRING (lat lon, ...)".
 * calendarName is only shown, never sent.
 */
public class Geofence extends ExtendedModel {

    private String name;
    private String description;
    private String area;
    private long calendarId;
    private transient String calendarName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getCalendarId() {
        return calendarId;
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    /**
     * For "CIRCLE (10.5 20.25, 300)", parsePairs gives [[10.5, 20.25], [300]], so the centre is
     * 10.5/20.25 and the radius is 300.
     */
    public GeofenceCircle circleFromWkt(String wkt) throws ParseException {
        List<double[]> values = parsePairs(wkt, "CIRCLE");
        // The centre is a pair; the radius stands alone in the second item
        if (values.size() != 2 || values.get(0).length != 2 || values.get(1).length != 1) {
            throw new ParseException("Not a circle: " + wkt, 0);
        }
        GeofenceCircle circle = new GeofenceCircle();
        circle.setCenterLatitude(values.get(0)[0]);
        circle.setCenterLongitude(values.get(0)[1]);
        circle.setRadius(values.get(1)[0]);
        return circle;
    }

    /**
     * Java's double-to-text conversion writes a radius of 300 as "300.0", which circleFromWkt
     * reads back unchanged.
     */
    public String circleToWkt(GeofenceCircle circle) {
        return "CIRCLE (" + circle.getCenterLatitude() + " " + circle.getCenterLongitude() + ", "
                + circle.getRadius() + ")";
    }

    /**
     * A closing point equal to the first is dropped, so the points are the drawn corners.
     */
    public LatLng[] polygonFromWkt(String wkt) throws ParseException {
        // For "POLYGON((1 2, 3 4, 5 6, 1 2))", four points are read and the last equals the first
        // by LatLng's coordinate equality, so three are returned. The size check keeps a lone
        // point.
        List<LatLng> points = toLatLngs(parsePairs(wkt, "POLYGON"), wkt);
        if (points.size() > 1 && points.get(0).equals(points.get(points.size() - 1))) {
            points.remove(points.size() - 1);
        }
        return points.toArray(new LatLng[0]);
    }

    public List<LatLng> polygonLatLngListFromWkt(String wkt) throws ParseException {
        // Copies into an ArrayList because the list from Arrays.asList is fixed-size, and callers
        // of this method can then add or remove points.
        return new ArrayList<>(Arrays.asList(polygonFromWkt(wkt)));
    }

    public String polygonToWkt(LatLng[] points) {
        // No closing point is appended, so the text holds exactly the points given.
        return "POLYGON((" + joinPoints(points) + "))";
    }

    public LatLng[] polylineFromWkt(String wkt) throws ParseException {
        return toLatLngs(parsePairs(wkt, "LINESTRING"), wkt).toArray(new LatLng[0]);
    }

    public List<LatLng> polylineLatLngFromWkt(String wkt) throws ParseException {
        return new ArrayList<>(Arrays.asList(polylineFromWkt(wkt)));
    }

    public String polylineToWkt(LatLng[] points) {
        return "LINESTRING (" + joinPoints(points) + ")";
    }

    /**
     * An empty array gives an empty string, which makes "POLYGON(())". parsePairs then fails on it
     * with ParseException, because the single empty item is not a number.
     */
    private static String joinPoints(LatLng[] points) {
        StringBuilder builder = new StringBuilder();
        for (LatLng point : points) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(point.latitude).append(' ').append(point.longitude);
        }
        return builder.toString();
    }

    /**
     * The wkt argument is used only in the error message.
     */
    private static List<LatLng> toLatLngs(List<double[]> values, String wkt) throws ParseException {
        List<LatLng> points = new ArrayList<>();
        for (double[] value : values) {
            if (value.length != 2) {
                throw new ParseException("Not a point list: " + wkt, 0);
            }
            points.add(new LatLng(value[0], value[1]));
        }
        return points;
    }

    /**
     * Splits the text inside the outer parentheses of a WKT of the given kind at commas, each item
     * into its space-separated numbers.
     */
    private static List<double[]> parsePairs(String wkt, String kind) throws ParseException {
        // Leading spaces are allowed by the trim, but startsWith is case-sensitive, so "circle
        // (...)" is refused.
        if (wkt == null || !wkt.trim().startsWith(kind)) {
            throw new ParseException("Not a " + kind + ": " + wkt, 0);
        }
        // Taking the first '(' and the last ')', then stripping any inner parentheses, gives the
        // same content for POLYGON's double pair and for the single pair of CIRCLE or LINESTRING.
        int start = wkt.indexOf('(');
        int end = wkt.lastIndexOf(')');
        if (start < 0 || end < start) {
            throw new ParseException("Missing parentheses: " + wkt, 0);
        }
        String content = wkt.substring(start + 1, end).replace("(", "").replace(")", "");
        List<double[]> values = new ArrayList<>();
        for (String item : content.split(",")) {
            // Splitting on runs of whitespace after the trim accepts several spaces between
            // numbers. Each item keeps however many numbers it had, and the callers check that
            // count.
            String[] parts = item.trim().split("\\s+");
            double[] numbers = new double[parts.length];
            try {
                for (int i = 0; i < parts.length; i++) {
                    numbers[i] = Double.parseDouble(parts[i]);
                }
            } catch (NumberFormatException e) {
                // The error offset is the position of the first '('.
                throw new ParseException("Not a number in: " + wkt, start);
            }
            values.add(numbers);
        }
        return values;
    }
}
