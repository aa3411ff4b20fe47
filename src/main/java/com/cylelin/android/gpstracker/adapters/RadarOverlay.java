package com.cylelin.android.gpstracker.adapters;

import android.app.Activity;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.e_2;
import com.cylelin.android.gpstracker.mvp.model.User;
import com.cylelin.android.gpstracker.utils.UnitFormatter;

/**
 * Info window of the map's markers that also tells how far the marker is from the phone: the
 * marker's title, then the distance in the user's unit. Without a phone location only the title
 * shows.
 */
public class RadarOverlay implements GoogleMap.InfoWindowAdapter {

    private final Activity activity;
    private final User user;
    private Location currentLocation;

    public RadarOverlay(Activity activity, Location currentLocation, User user) {
        this.activity = activity;
        this.currentLocation = currentLocation;
        this.user = user;
    }

    public void setCurrentLocation(Location location) {
        this.currentLocation = location;
    }

    /**
     * Same as setCurrentLocation: the next info window measures from this location.
     */
    public void updateLocation(Location location) {
        this.currentLocation = location;
    }

    @Override
    public View getInfoWindow(e_2 marker) {
        return null;
    }

    @Override
    public View getInfoContents(e_2 marker) {
        TextView view = new TextView(activity);
        String text = marker.d() != null ? marker.d() : "";
        if (currentLocation != null) {
            LatLng position = marker.a();
            float[] meters = new float[1];
            Location.distanceBetween(currentLocation.getLatitude(), currentLocation.getLongitude(),
                    position.latitude, position.longitude, meters);
            text = text + "\nDistance: " + UnitFormatter.formatDistance(user, meters[0], true);
        }
        view.setText(text);
        return view;
    }
}
