/** Stand-in for ExtraMapUtils (com.github.bkhezry:extramaputils): utils.MapUtils under its obfuscated name e.c.a.a.d.a. */
package e.c.a.a.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.github.bkhezry.extramaputils.model.ExtraMarker;
import com.github.bkhezry.extramaputils.model.ExtraPolygon;
import com.github.bkhezry.extramaputils.model.ExtraPolyline;
import com.github.bkhezry.extramaputils.model.ViewOption;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.Arrays;

public final class a {
    /** Padding in pixels around the shown elements. */
    private static final int PADDING = 50;

    private a() {
    }

    /**
     * showElements: puts the option's markers, polygons and polylines on the map and fits the
     * camera around all their points (one point: zoom 15 on it; none: the camera stays).
     */
    public static void w(ViewOption option, GoogleMap map, Context context) {
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        int count = 0;
        for (ExtraMarker marker : option.getMarkers()) {
            MarkerOptions markerOptions = new MarkerOptions().h2(marker.getCenter());
            Bitmap icon = iconBitmap(context, marker.getIcon());
            if (icon != null) {
                markerOptions.c2(com.google.android.gms.maps.model.b.b(icon));
            }
            map.c(markerOptions);
            bounds.include(marker.getCenter());
            count++;
        }
        for (ExtraPolygon polygon : option.getPolygons()) {
            map.addPolygon(new PolygonOptions().m0(Arrays.asList(polygon.getPoints()))
                    .Y0(polygon.getFillColor()).c2(polygon.getStrokeColor()).e2(polygon.getStrokeWidth()));
            for (LatLng point : polygon.getPoints()) {
                bounds.include(point);
                count++;
            }
        }
        for (ExtraPolyline polyline : option.getPolylines()) {
            map.addPolyline(new PolylineOptions().R0(Arrays.asList(polyline.getPoints()))
                    .d1(polyline.getColor()).g2(polyline.getWidth()));
            for (LatLng point : polyline.getPoints()) {
                bounds.include(point);
                count++;
            }
        }
        if (count == 1) {
            map.m(com.google.android.gms.maps.b.c(bounds.build().getCenter(), 15));
        } else if (count > 1) {
            map.m(com.google.android.gms.maps.b.b(bounds.build(), PADDING));
        }
    }

    private static Bitmap iconBitmap(Context context, int resId) {
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        if (drawable == null) {
            return null;
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
