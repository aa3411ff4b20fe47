/** Stand-in for android-maps-utils: clustering.ClusterManager under its obfuscated name e.d.d.a.h.c_2, grouping items on the stand-in map. */
package e.d.d.a.h;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.e_2;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Groups the items lying in the same 100 dp square of the map's view into one cluster and has
 * the renderer show them. The app registers it as the map's camera-idle listener (re-clusters
 * when the zoom changed) and marker-click listener (hands item clicks on).
 */
public class c_2<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    public interface OnClusterItemClickListener<T extends ClusterItem> {
        /** Returns true when the click is handled. */
        boolean onClusterItemClick(T item);
    }

    private static final int CELL_DP = 100;
    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> itemClickListener;
    /** The zoom the items were last grouped for. */
    private float clusteredZoom = Float.NaN;

    public c_2(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    /** addItem. */
    public void e(T item) {
        items.add(item);
    }

    /** clearItems; the map shows the old markers until the next cluster(). */
    public void f() {
        items.clear();
    }

    /** cluster: groups the items for the current camera and renders them. */
    public void g() {
        clusteredZoom = map.i().c;
        Projection projection = map.getProjection();
        double cell = CELL_DP * Resources.getSystem().getDisplayMetrics().density;
        Map<Long, StaticCluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            Point p = projection.toScreenLocation(item.getPosition());
            long key = ((long) Math.floor(p.x / cell) << 32) ^ ((long) Math.floor(p.y / cell) & 0xffffffffL);
            cells.computeIfAbsent(key, k -> new StaticCluster<>()).items.add(item);
        }
        renderer.onClustersChanged(new LinkedHashSet<>(cells.values()));
    }

    /** setOnClusterItemClickListener. */
    public void k(OnClusterItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    /** setRenderer: the old renderer's markers go, and the items are rendered anew. */
    public void l(ClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
        g();
    }

    /** Groups the items anew when the zoom has changed. */
    @Override
    public void onCameraIdle() {
        if (map.i().c != clusteredZoom) {
            g();
        }
    }

    @Override
    public boolean onMarkerClick(e_2 marker) {
        T item = renderer.getClusterItem(marker);
        return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
    }

    /** Items of one square; placed at their mean position. */
    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<>();

        @Override
        public LatLng getPosition() {
            double latitude = 0;
            double longitude = 0;
            for (T item : items) {
                latitude += item.getPosition().latitude;
                longitude += item.getPosition().longitude;
            }
            return new LatLng(latitude / items.size(), longitude / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
