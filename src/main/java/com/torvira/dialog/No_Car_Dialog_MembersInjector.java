/*
 * Supplies No_Car_Dialog with its OkHttpClient: each injectMembers call takes one client from the
 * wrapped Provider and assigns it to the activity's package-visible field.
 */
package com.torvira.dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class No_Car_Dialog_MembersInjector implements MembersInjector<No_Car_Dialog> {
	private final Provider<OkHttpClient> okHttpClientProvider;

	public No_Car_Dialog_MembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
		this.okHttpClientProvider = okHttpClientProvider;
	}

	public static MembersInjector<No_Car_Dialog> create(Provider<OkHttpClient> okHttpClientProvider) {
		return new No_Car_Dialog_MembersInjector(okHttpClientProvider);
	}

	@Override
	public void injectMembers(No_Car_Dialog instance) {
		injectOkHttpClient(instance, this.okHttpClientProvider.get());
	}

	/**
	 * Assigns whatever client it is given, so a caller can inject without going through a
	 * Provider.
	 */
	public static void injectOkHttpClient(No_Car_Dialog instance, OkHttpClient okHttpClient) {
		instance.okHttpClient = okHttpClient;
	}
}
