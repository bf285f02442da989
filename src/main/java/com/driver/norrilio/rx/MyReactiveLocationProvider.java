/*
 * Combines an Android Context and a ReactiveLocationProviderConfiguration into one
 * ObservableContext and one ObservableFactory. Both are built once per provider and reused by
 * every getLastKnownLocation call, which returns the last-known-location Observable.
 */
package com.driver.norrilio.rx;

import android.content.Context;
import android.location.Location;

import io.reactivex.Observable;

import pl.charmas.android.reactivelocation2.ReactiveLocationProviderConfiguration;
import pl.charmas.android.reactivelocation2.observables.ObservableContext;
import pl.charmas.android.reactivelocation2.observables.ObservableFactory;

public class MyReactiveLocationProvider {
    private final ObservableContext ctx;
    private final ObservableFactory factory;

    public MyReactiveLocationProvider(Context ctx) {
        // Falls back to the library's default configuration, taken from an empty builder.
        this(ctx, ReactiveLocationProviderConfiguration.builder().build());
    }

    public MyReactiveLocationProvider(Context ctx,
                                    ReactiveLocationProviderConfiguration configuration) {

        this.ctx = new ObservableContext(ctx, configuration);
        this.factory = new ObservableFactory(this.ctx);
    }

    public Observable<Location> getLastKnownLocation() {
        return MyLastKnownLocationObservableOnSubscribe.createObservable(ctx, factory);
    }

}
