/** Stand-in for MapDrawingTools (com.github.bkhezry:mapdrawingtools): DataModel, the drawn points, with the member names the app calls (obfuscated). */
package com.github.bkhezry.mapdrawingtools.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * The points the drawing screen returns (intent extra {@code points}).
 */
public class DataModel implements Parcelable {
    private LatLng[] points = new LatLng[0];
    private int count;

    public DataModel() {
    }

    /** getPoints. */
    public LatLng[] a() {
        return points;
    }

    /** setCount. */
    public void b(int count) {
        this.count = count;
    }

    /** setPoints. */
    public void c(LatLng[] points) {
        this.points = points;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeInt(points.length);
        for (LatLng point : points) {
            dest.writeDouble(point.latitude);
            dest.writeDouble(point.longitude);
        }
    }

    public static final Creator<DataModel> CREATOR = new Creator<DataModel>() {
        @Override
        public DataModel createFromParcel(Parcel in) {
            DataModel model = new DataModel();
            model.count = in.readInt();
            model.points = new LatLng[in.readInt()];
            for (int i = 0; i < model.points.length; i++) {
                model.points[i] = new LatLng(in.readDouble(), in.readDouble());
            }
            return model;
        }

        @Override
        public DataModel[] newArray(int size) {
            return new DataModel[size];
        }
    };
}
