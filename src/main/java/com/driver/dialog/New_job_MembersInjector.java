/*
 * Dagger member injector that sets New_job's package-private okHttpClient field from a Provider.
 */
package com.driver.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class New_job_MembersInjector implements MembersInjector<New_job> {

    private final Provider<OkHttpClient> okHttpClientProvider;

    public New_job_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {

        this.okHttpClientProvider = okHttpClientProvider;
    }

    public static MembersInjector<New_job> create(Provider<OkHttpClient> okHttpClientProvider) {

        return new New_job_MembersInjector(okHttpClientProvider);
    }

    @Override
    public void injectMembers(New_job instance) {

        // A new get() is made for each injected instance, so whether screens share one client
        // depends on the provider.
        injectOkHttpClient(instance, okHttpClientProvider.get());
    }

    public static void injectOkHttpClient(New_job instance, OkHttpClient okHttpClient) {

        instance.okHttpClient = okHttpClient;
    }
}
