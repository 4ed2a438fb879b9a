/*
 * Shows and hides one shared loading dialog held in static fields. isRequested blocks a second
 * show while one is up; showProcessingDialog posts its work to the UI thread, and
 * hideProcessingDialog clears the flag and dismisses the stored dialog.
 */
package com.pridalio.android.paycologin.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.pridalio.android.paycologin.R;
import com.pridalio.android.paycologin.auth.PaycoLoginConfig;
import com.pridalio.android.paycologin.log.Logger;

public class ProgressDialogHelper {

	private static final String TAG = ProgressDialogHelper.class.getSimpleName();
	private static boolean isRequested;
	private static ProgressDialog mProgressDialog;

	public static void hideProcessingDialog() {
		// The flag is cleared before the dismissal, so a later show is allowed even when dismiss
		// throws.
		isRequested = false;
		try {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
				mProgressDialog = null;
			}
		} catch (Exception e) {
			Logger.e(TAG, e.getMessage(), e);
		}
	}

	public static void showProcessingDialog(final Activity activity) {
		UiThreadHelper.runOnUiThread(new Runnable() {
			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				try {
					if (activity == null || activity.getWindow() == null || isRequested) {
						return;
					}

					mProgressDialog = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
					mProgressDialog.setMessage(AuthLocaleUtils.getStringLocaleLang(
							activity,
							PaycoLoginConfig.getLangType(),
							R.string.com_pridalio_android_paycologin_loading_msg
					));
					mProgressDialog.setIndeterminate(false);

					mProgressDialog.setCancelable(false);
					mProgressDialog.show();

					// Set only after show succeeds; the catch clears it so a failed attempt does
					// not block later calls.
					isRequested = true;
				} catch (Exception e) {
					isRequested = false;
					Logger.e(TAG, e.getMessage(), e);
				}
			}
		});

	}
}
