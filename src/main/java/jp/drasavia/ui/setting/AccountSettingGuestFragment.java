/*
 * Guest settings screen: shows the current user number and two buttons, one to log into another
 * account and one to register a new one. Each tap passes the fast-click check, sends an NClickUtil
 * tracking event, then starts the login flow through ActivityUtil or RegistrationActivity with
 * request code 401. The user number is read once when the view is built and is not refreshed on
 * resume.
 */
package jp.drasavia.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;

/**
 * ゲストプレイ設定
 * 
 */
public class AccountSettingGuestFragment extends BaseFragment{

	/**
	 * Holds the same text as AccountSettingFragment.TAG.
	 */
	public static String TAG = "AccountSettingFragment";

	//ユーザナンバ
	public TextView mGuestNo;
	//ログインボタン
	public FrameLayout mLogin;
	//新規登録ボタン
	public FrameLayout mSignin;

	public static AccountSettingGuestFragment newInstance() {
		AccountSettingGuestFragment fragment = new AccountSettingGuestFragment();
		fragment.setArguments(new Bundle());
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_account_setting_guest, container, false);

		mGuestNo = (TextView) rootView.findViewById(R.id.account_setting_guest_no);
		mLogin = (FrameLayout) rootView.findViewById(R.id.account_setting_login_btn);
		mSignin  = (FrameLayout) rootView.findViewById(R.id.account_setting_signin_btn);

		// Read once here, so a number that changes while the view exists is not shown until the
		// view is rebuilt.
		final int userNo = GlobalInfoUser.userNo;


		mGuestNo.setText(String.valueOf(userNo));


		// Inside the anonymous listener, this refers to the listener, so the fragment is captured
		// here.
		final AccountSettingGuestFragment me = this;

		mLogin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(!DrasaviaUtil.enableClickFastCheck()) return;

				NClickUtil.nclick("drasaviaCommonApp.Account.OtherAccount", "", "", "");

				ActivityUtil.startActivityLoginForResult(me.getActivity(), 401);
			}
		});

		mSignin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!DrasaviaUtil.enableClickFastCheck()) return;
				NClickUtil.nclick("drasaviaCommonApp.Account.RegistBT", "", "", "");
				//新規登録画面へ遷移する
				Intent it = new Intent(getActivity(), RegistrationActivity.class);
				// Called on the fragment itself, unlike the login button, which passes the
				// activity to ActivityUtil.
				startActivityForResult(it, 401);
			}
		});
		return rootView;
	}
}
