/*
 * Emits the fused location provider's last known location once, through an RxJava Observable.
 * createObservable hands a new instance to the library's ObservableFactory, and the library's base
 * class then calls onGoogleApiClientReady with a GoogleApiClient. There the code either emits the
 * location and completes, or fails with a GoogleAPILocationException.
 */
package com.driver.norrilio.rx;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import pl.charmas.android.reactivelocation2.observables.BaseLocationObservableOnSubscribe;
import pl.charmas.android.reactivelocation2.observables.ObservableContext;
import pl.charmas.android.reactivelocation2.observables.ObservableFactory;

public class MyLastKnownLocationObservableOnSubscribe
        extends BaseLocationObservableOnSubscribe<Location> {

    public static Observable<Location> createObservable(
            ObservableContext ctx,
            ObservableFactory factory) {

        return factory.createObservable(
                new MyLastKnownLocationObservableOnSubscribe(ctx));
    }

    private MyLastKnownLocationObservableOnSubscribe(ObservableContext ctx) {
        super(ctx);
    }

    @Override
    protected void onGoogleApiClientReady(final GoogleApiClient apiClient,
                                          final ObservableEmitter<? super Location> emitter) {

        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);

        // If the subscriber disposed while the lookup ran, nothing is emitted.
        if(emitter.isDisposed()) {
            return;
        }

        if(lastLocation != null) {
            emitter.onNext(lastLocation);
            emitter.onComplete();
        }
        else {
            // A null last location becomes an error with code LOCATION_NOT_AVAILABLE, so
            // subscribers never see an empty completion.
            emitter.onError(new GoogleAPILocationException("Not Able To Get Location.Please Go Outside And Check Again", GoogleAPILocationException.LOCATION_NOT_AVAILABLE));

        }
    }
}
