/*
 * Dagger members injector that fills the activity's @Inject OkHttpClient. injectMembers takes a
 * client from the provider on each call and passes it to the static setter.
 */
package com.torvira.norrilio;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class Passenger_Settings_Activity_MembersInjector implements MembersInjector<Passenger_Settings_Activity> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    public Passenger_Settings_Activity_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static MembersInjector<Passenger_Settings_Activity> create(
            Provider<OkHttpClient> okHttpClientProvider) {
        return new Passenger_Settings_Activity_MembersInjector(okHttpClientProvider);
    }

    @Override
    public void injectMembers(Passenger_Settings_Activity instance) {
        injectOkHttpClient(instance, okHttpClientProvider.get());
    }

    public static void injectOkHttpClient(
            Passenger_Settings_Activity instance, OkHttpClient okHttpClient) {
        // Writes the field directly, so the field must stay non-private and in this package.
        instance.okHttpClient = okHttpClient;
    }
}
