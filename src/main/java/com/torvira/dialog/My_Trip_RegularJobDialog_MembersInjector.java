/*
 * Supplies My_Trip_RegularJobDialog with its OkHttpClient. create wraps a Provider, and each
 * injectMembers call takes one client from that Provider and writes it directly into the
 * activity's package-visible okHttpClient field.
 */
package com.torvira.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class My_Trip_RegularJobDialog_MembersInjector implements MembersInjector<My_Trip_RegularJobDialog> {
	private final Provider<OkHttpClient> okHttpClientProvider;

	public My_Trip_RegularJobDialog_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
		this.okHttpClientProvider = okHttpClientProvider;
	}

	public static MembersInjector<My_Trip_RegularJobDialog> create(Provider<OkHttpClient> okHttpClientProvider) {
		return new My_Trip_RegularJobDialog_MembersInjector(okHttpClientProvider);
	}

	@Override
	public void injectMembers(My_Trip_RegularJobDialog instance) {
		injectOkHttpClient(instance, this.okHttpClientProvider.get());
	}

	/**
	 * Static, so the field can be set without an injector instance; it assigns whatever client it
	 * is given.
	 */
	public static void injectOkHttpClient(My_Trip_RegularJobDialog instance, OkHttpClient okHttpClient) {
		instance.okHttpClient = okHttpClient;
	}
}
