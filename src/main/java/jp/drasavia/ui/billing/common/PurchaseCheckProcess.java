/*
 * Runs a chain of checks before starting an in-app purchase for one item id: a one-time warning
 * for guests, an age question, a terms-of-use consent, a server-side purchase check, and finally
 * the IAP purchase flow. The steps run in the order purchaseCheck, adultPopup, verify,
 * getUserCheckInfo, purchase. At each step the code either shows a dialog whose buttons continue
 * the chain, or skips ahead when GlobalInfoUser, DrasaviaState or the "login.dat" preferences
 * already settle it. The cancel and server-error paths end the chain by setting
 * DrasaviaState.iapComplete to true.
 */
package jp.drasavia.ui.billing.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.libs.purchase.billing.configuration.IapConfiguration;
import jp.drasavia.libs.purchase.billing.provider.ToastIAPServiceProvider;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.dialog.LoginAlertFragment;
import jp.drasavia.ui.views.DrasaviaWebView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

public class PurchaseCheckProcess {

	/**
	 * Public entry point; it only hands off to the guest check that starts the chain.
	 */
	public static void checkProcess (final Activity currentActivity, final Long itemId) {
		purchaseCheck(currentActivity, itemId);
	}

	private static void purchaseCheck(final Activity currentActivity, final Long itemId){
		// The guest warning appears only while "purchasepopup" in login.dat is false; tapping the
		// purchase button saves it as true, so later guest purchases go straight to adultPopup.
		if(GlobalInfoUser.isGuest && !PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat").getBoolean("purchasepopup", false)){
			DialogActivity.startActivity(
					currentActivity,
					LoginAlertFragment.newInstance("purchaseAlert").setCallbackListener(new LoginAlertFragment.CallbackListener() {
						@Override
						public void onCancel() {
							// Cancelling stops the chain here without any purchase.
							DrasaviaState.iapComplete=true;
							NClickUtil.nclick("drasaviaCommonApp.DialogPurchase.closeBT", "", "", "");
						}
						@Override
						public void onBtn3() {}
						@Override
						public void onBtn2() {
							NClickUtil.nclick("drasaviaCommonApp.DialogPurchase.loginBT", "", "", "");
							// The login button opens login with request code 71 and does not
							// continue the chain from this listener.
							ActivityUtil.startActivityLoginForResult(currentActivity, 71);
						}
						@Override
						public void onBtn1() {
							NClickUtil.nclick("drasaviaCommonApp.DialogPurchase.purchaseBT", "", "", "");
							PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat")
									.setBoolean("purchasepopup", true).save();
							adultPopup(currentActivity, itemId);
						}
					}), false, false,9);
			// Without this return the chain would also carry on at once while the guest dialog is
			// still open.
			return;
		}

		adultPopup(currentActivity, itemId);
	}

	private static void adultPopup(final Activity currentActivity, final Long itemId){
		// A known birth date skips the age question entirely; the date must be non-empty and must
		// differ from the R.string.unset text.
		if(!TextUtils.isEmpty(GlobalInfoUser.userBirth) && !TextUtils.equals(GlobalInfoUser.userBirth, currentActivity.getString(R.string.unset))){
			verify(currentActivity, itemId);
			return;
		}

		String pref_adultpopup = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "login.dat")
				.getString("adultpopup");

		// Only an earlier "Y" answer skips the dialog; a stored "N" or no value shows it again.
		if(!TextUtils.isEmpty(pref_adultpopup) && TextUtils.equals(pref_adultpopup, "Y")) {
			verify(currentActivity, itemId);
		} else {
			LoginAlertFragment loginAlertFragment = LoginAlertFragment.newInstance("adultAlert")
					.setCallbackListener(
							new LoginAlertFragment.CallbackListener() {

								@Override
								public void onCancel() {
									DrasaviaState.iapComplete=true;
									NClickUtil.nclick("drasaviaCommonApp.DialogCheckAge.closeBT", "", "", "");
								}

								@Override
								public void onBtn3() {

								}

								@Override
								public void onBtn2() {
									NClickUtil.nclick("drasaviaCommonApp.DialogCheckAge.overBT", "", "", "");
									// Storing "Y" means the age question is not asked on later
									// purchases.
									PreferenceManager.instance.pref("login.dat").setString("adultpopup", "Y").save();
									verify(currentActivity, itemId);
								}

								@Override
								public void onBtn1() {
									NClickUtil.nclick("drasaviaCommonApp.DialogCheckAge.underBT", "", "", "");
									// This answer also continues to verify, but storing "N" means
									// the question is asked again next time.
									PreferenceManager.instance.pref("login.dat").setString("adultpopup", "N").save();
									verify(currentActivity, itemId);
								}
							});

			DialogActivity.startActivity(
					currentActivity,
					loginAlertFragment,  false, false,9);
		}
	}

	private static void purchase(Activity currentActivity, Long itemId) {
		try {
			NClickUtil.nclick("drasaviaCommonApp.Purchase.slcPoint", "", "", "" + itemId);
			// A userNo of 0 gets a message instead, and no purchase flow is started.
			if(GlobalInfoUser.userNo == 0) {
				PopupDialog.create(currentActivity)
						.setContent(currentActivity.getResources().getString(R.string.userkey_invalid))
						.setButton(currentActivity.getResources().getString(R.string.confirm), v -> {
						})
						.show();
			} else {
				IapConfiguration.INSTANCE.initializeToastIap(currentActivity, currentActivity.getString(R.string.toast_iap_appkey), DebugLog.isDebugMode);
				// The IAP setup and login must run before the user id comparison below.
				IapConfiguration.INSTANCE.checkLogin(String.valueOf(GlobalInfoUser.userNo));

				// The purchase flow starts only when the IAP user id matches the drasavia user
				// number; otherwise nothing is shown.
				if (IapConfiguration.INSTANCE.checkToastUserIdAndDrasaviaId(String.valueOf(GlobalInfoUser.userNo))) {
					// The consume URL, the item id as text, the access token and the certification
					// value are passed into the purchase flow.
					ToastIAPServiceProvider.INSTANCE.launchPurchaseFlow(currentActivity,
							GlobalInfoPath.getPurchaseConsumeUrl(), String.valueOf(itemId), GlobalInfoUser.accessToken, DrasaviaUtil.getCertification());
				}
			}
		}catch(Exception ee) {
			ee.printStackTrace();
		}
	}


	private static void verify(final Activity currentActivity, final Long itemId) {
		try {
			// Guests and users who have already agreed skip the terms dialog.
			if (GlobalInfoUser.isGuest || DrasaviaState.isPolicyAgree) {
				getUserCheckInfo(currentActivity, itemId);

			} else {
				DrasaviaWebView normalView = new DrasaviaWebView(currentActivity);
				normalView.loadUrl(GlobalInfoPath.getUrlToGuidePage());
				PopupDialog.create(currentActivity)
						.setContent(normalView)
						.setTitleText(R.string.terms_and_conditions)
						.setButton(currentActivity.getResources().getString(R.string.consent), v -> {
							NClickUtil.nclick("drasaviaCommonApp.TermsDialog.agree", "", "", "");
							ToastUtil.show(R.string.agree_terms);
							// Agreement is sent to the server, and the chain continues only from
							// onComplete, which also records isPolicyAgree so the dialog is not
							// shown again.
							ApiUtil.getPolicyAgreeUrl(currentActivity.getApplicationContext(),
									new ApiListener(){
										@Override
										public void onComplete(ApiResponse response) {
											DrasaviaState.isPolicyAgree = true;
											getUserCheckInfo(currentActivity, itemId);
										}
									});
							})
						.show();
				NClickUtil.lcs(currentActivity, NClickArea.LcsParamerter.TermsDialog);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private static void getUserCheckInfo(final Activity currentActivity, final Long itemId){
		// The server check continues to purchase on success; on error it shows the server's
		// message and ends the chain with iapComplete set to true.
		ApiUtil.getPurchasedUserCheck(BaseDrasaviaApplication.getIns().getApplicationContext(), itemId, "2", new ApiListener() {

			@Override
			public void onComplete(ApiResponse response) {
				try {
					purchase(currentActivity,itemId);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

			@Override
			public void onError(ApiResponse response) {
				try {
					DrasaviaState.iapComplete=true;
					PopupDialog.create(currentActivity)
							.setContent(response.getErrorMessage())
							.enableCancleButton(false)
							.setButton(currentActivity.getResources().getString(R.string.confirm), new View.OnClickListener() {
								@Override
								public void onClick(View v) {
								}
							})
							.show();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}

		});

	}
}
