/*
 * Abstracts the component that runs ad HTTP requests. It exposes the Android context, the user
 * agent and a shared cookie store, and it executes a Request as an Action that reports to an
 * Observer. In Action, a success calls onNext and then onCompleted, while a failure calls only
 * onError.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.content.Context;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdError;

public interface AdsRequestClient {

	Context getContext();

	void setUserAgent(String userAgent);

	PersistentCookieStore getCookieStore();

	void prepareRequest(Request request);

    <T> Action<T> execute(Request request, Observer<T> callback);

	<T> Action<T> execute(Request request, Action.Factory<T> factory, Observer<T> observer);

	interface Observer<T> {
		void onCompleted();

		void onError(DACMASDKAdError adError);

		void onNext(T result);
	}
}
