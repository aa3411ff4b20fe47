package com.cylelin.android.gpstracker.presenter;

import android.location.Address;
import android.location.Location;
import android.util.Log;

import com.google.android.gms.location.LocationRequest;
import com.patloew.rxlocation.m_2;
import com.cylelin.android.gpstracker.mvp.view.LocationView;

import i.c.i_2;
import i.c.t.a;

import java.util.concurrent.TimeUnit;

/**
 * Implementation of basic presentation functions for the current location of the device.
 *
 */

public class LocationPresenter {
  private final m_2 locationProvider;
  private  LocationView view;
  /**
   * Created by attachView; calling startLocationUpdates before attachView throws a
   * NullPointerException.
   */
  private a subscription;
  private final LocationRequest locationRequest;

  public LocationPresenter(m_2 locationProvider) {
        this.locationProvider = locationProvider;
        this.locationProvider.b(20, TimeUnit.SECONDS);
        LocationRequest request = LocationRequest.E();
        // high accuracy priority
        request.d1(100);
        request.R0(20000);
        locationRequest = request;
    }

  // Address lookup is not implemented; always returns null.
  private i_2<Address> addressForLocation(final Location location) {
      return null;
  }

  /**
   * When enabled, streams location updates to the view and maps them to addresses;
   * otherwise clears the subscriptions and shows that no location is available.
   */
  private i_2<Address> fetchAddress(final boolean onNetwork) {
      if (onNetwork) {
          view.showLocating();
          LocationPresenter locationPresenter = this;
          return locationProvider.a()
                  .a(locationRequest)
                  .U(i.c.z.a.b())
                  .H(i.c.s.b.a.a())
                  .u(view::showLocation)
                  .x(location -> locationPresenter.addressForLocation(location));
      }
      subscription.d();
      view.showNoLocation();
      return i_2.v();
  }

    public void attachView(final LocationView view) {
        this.view = view;
        subscription = new a();
    }

    public void detachView() {
        // The field is cleared before the stream is stopped; method references already bound keep
        // their own view.
        this.view = null;
        if (subscription != null && !subscription.g())
            subscription.f();
    }

    public void startLocationUpdates() {
        LocationPresenter locationPresenter = this;

        // start running requests for the current address for the location request
        subscription.c(locationProvider.c().a(locationRequest)
                .c(value -> locationPresenter.fetchAddress((boolean) value))
                .H(i.c.s.b.a.a())
                .R(view::showAddress, error -> Log.e("LocationPresenter", "Error fetching location/address updates", error))
        );
    }
}
