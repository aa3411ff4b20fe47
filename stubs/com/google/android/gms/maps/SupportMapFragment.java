/** Stand-in for Google Maps (play-services-maps): SupportMapFragment, with the member names the app calls (real and obfuscated). */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * A fragment showing a {@link MapView} of its map. The map exists from the start; as with the
 * real fragment, a callback gets it on the main thread once the caller's turn is over (the app
 * asks for the map in onCreate before it attaches its presenters).
 */
public class SupportMapFragment extends Fragment {
    /**
     * What D1 takes: the app hands it methods taking the map as {@link GoogleMap} or as
     * {@link c_2}.
     */
    public interface MapReadyCallback {
        void onMapReady(c_2 map);
    }

    private final c_2 map = new c_2();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return m0(inflater, container, savedInstanceState);
    }

    /** onCreateView under its obfuscated name (subclasses override this one). */
    public View m0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new MapView(requireContext(), map);
    }

    /** getView under its obfuscated name. */
    public View O() {
        return getView();
    }

    /** getActivity under its obfuscated name. */
    public FragmentActivity j() {
        return getActivity();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> callback.onMapReady(map));
    }

    /** getMapAsync. */
    public void D1(MapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> callback.onMapReady(map));
    }
}
