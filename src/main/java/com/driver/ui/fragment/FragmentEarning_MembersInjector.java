/*
 * Fills FragmentEarning's two @Inject fields, sharedPrefsHelper and apiService, from Dagger
 * providers. create and the constructor only keep the providers. Each injectMembers call takes one
 * value from each provider and assigns it through the static setters, which can reach the
 * package-private fields because they share the package.
 */
package com.driver.ui.fragment;

import com.driver.di.modules.SharedPrefsHelper;
import com.driver.manager.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FragmentEarning_MembersInjector
        implements MembersInjector<FragmentEarning> {
    private final Provider<SharedPrefsHelper> sharedPrefsHelperProvider;
    private final Provider<ApiService> apiServiceProvider;

    public FragmentEarning_MembersInjector(Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
                                           Provider<ApiService> apiServiceProvider) {
        this.sharedPrefsHelperProvider = sharedPrefsHelperProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static MembersInjector<FragmentEarning> create(
            Provider<SharedPrefsHelper> sharedPrefsHelperProvider,
            Provider<ApiService> apiServiceProvider) {
        return new FragmentEarning_MembersInjector(
                sharedPrefsHelperProvider, apiServiceProvider);
    }

    /**
     * Each call asks both providers again; whether that yields a new object or a shared one
     * depends on how each provider is bound.
     */
    @Override
    public void injectMembers(FragmentEarning instance) {
        injectSharedPrefsHelper(instance, sharedPrefsHelperProvider.get());
        injectApiService(instance, apiServiceProvider.get());
    }

    public static void injectSharedPrefsHelper(FragmentEarning instance,
                                               SharedPrefsHelper sharedPrefsHelper) {
        instance.sharedPrefsHelper = sharedPrefsHelper;
    }

    public static void injectApiService(FragmentEarning instance, ApiService apiService) {
        instance.apiService = apiService;
    }
}
