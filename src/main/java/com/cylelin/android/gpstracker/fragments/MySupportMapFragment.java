/*
 * Wraps the view that SupportMapFragment creates in a MapContainerLayout. m0 keeps the parent's
 * view in mapContentView, adds it to a new container and returns the container, while O returns
 * the inner map view, not the container.
 */
package com.cylelin.android.gpstracker.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import com.cylelin.android.gpstracker.views.MapContainerLayout;

public class MySupportMapFragment extends SupportMapFragment {

    public View mapContentView;
    public MapContainerLayout mapContainer;

    @Override
    public View O() {
        return mapContentView;
    }

    @Override
    public View m0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapContentView = super.m0(inflater, container, savedInstanceState);
        mapContainer = new MapContainerLayout(j());
        mapContainer.addView(mapContentView);
        return mapContainer;
    }
}
