/*
 * Checks for an active connected network and shows a non-cancelable alert, in the configured
 * language, saying the network is unavailable. The public static shown flag keeps this to one
 * alert at a time: it is set when the dialog is built and cleared only by the confirm button, so
 * calls made while the alert is up do nothing. The alert method must run on the UI thread.
 */
package com.pridalio.android.paycologin.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import androidx.annotation.UiThread;

import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.log.Logger;
import com.pridalio.android.paycologin.widget.PaycoLoginAlertDialogBuilder;

public class NetworkStateUtils {

	private static final String TAG = NetworkStateUtils.class.getSimpleName();
	public static boolean shown = false;

	@SuppressLint("MissingPermission")
	public static boolean isDataConnected(final Context context) {
		// Stays false when the service is missing, there is no active network, or any exception is
		// thrown.
		boolean isConnected = false;
		try {
			ConnectivityManager connectivityManager =
					(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null) {
				isConnected = connectivityManager.getActiveNetworkInfo().isConnected();
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage(), e);
		}

		return isConnected;
	}

	@UiThread
	public static void showMsgNetworkAvailable(final Context context) {
		Validate.runningOnUiThread("This method must be called from UI Thread.");

		if (!shown && context != null) {
			if (context instanceof Activity && ((Activity)context).isFinishing()) {
				// A finishing activity cannot host the dialog; returning before shown is set lets
				// a later call still show it.
				return;
			}
			shown = true;
			new PaycoLoginAlertDialogBuilder(context).setMessage(
					AuthLocaleUtils.getStringLocaleLang(
							context,
							PaycoLoginConfig.getLangType(),
							R.string.com_pridalio_android_paycologin_network_state_not_available
					)).setCancelable(false)
					  .setPositiveButton(
							  AuthLocaleUtils.getStringLocaleLang(
									  context,
									  PaycoLoginConfig.getLangType(),
									  R.string.com_pridalio_android_paycologin_confirm
							  ),
							  new DialogInterface.OnClickListener() {
								  public void onClick(
										  DialogInterface dialog, int id
								  ) {
									  // Because the dialog cannot be cancelled, this click is the
									  // only place the flag is cleared.
									  shown = false;
									  if (context instanceof Activity
											  && ((Activity)context).isFinishing()) {
									  }
								  }
							  }
					  ).show();
		}
	}
}
