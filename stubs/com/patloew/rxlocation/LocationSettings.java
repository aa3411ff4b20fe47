/** Stand-in for RxLocation (com.patloew.rxlocation): LocationSettings, whether the device's location is on. */
package com.patloew.rxlocation;

import com.google.android.gms.location.LocationRequest;

import java.util.function.Function;

import i.c.i_2;

import io.reactivex.Observable;

public class LocationSettings {
    LocationSettings() {
    }

    /** checkAndHandleResolution: true when the device has a location (see {@link m_2}). */
    public Check a(LocationRequest request) {
        return new Check(m_2.deviceLocation() != null);
    }

    /** The settings answer (a Single&lt;Boolean&gt; in RxLocation). */
    public static class Check {
        private final boolean satisfied;

        Check(boolean satisfied) {
            this.satisfied = satisfied;
        }

        /** flatMapObservable: the stream the mapper makes from the answer, made on subscription. */
        public <R> i_2<R> c(Function<Boolean, i_2<R>> mapper) {
            return new i_2<>(Observable.defer(() -> mapper.apply(satisfied)));
        }
    }
}
