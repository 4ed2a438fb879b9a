/*
 * Shows the signed-in user's account settings: user number, the mail-login area with its
 * mail-magazine switch and verification status, Twitter and Facebook link rows, and buttons that
 * open web pages or other screens. initData rebuilds the screen from the shared static
 * DrasaviaState flags and GlobalInfoUser values and ends by calling snsAccountViewSetting, which
 * also reruns after an unlink callback or a successful link result. Taps go through one onClick
 * switch, gated by a fast-click check. Switch changes go through onCheck, which sends Y or N to
 * the server and copies the value into GlobalInfoUser.mailSend on success. initData dereferences
 * the views, so onCreateView must have run first.
 */
package jp.drasavia.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.Constant;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.view.DrasaviaCheckBox;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.ToastUtil;

/**
 * アカウント設定
 */
public class AccountSettingFragment extends BaseFragment implements View.OnClickListener ,DrasaviaCheckBox.OnCheckListener {

	public static String TAG = "AccountSettingFragment";
	/**
	 * Passed for both Twitter and Facebook linking, so onActivityResult cannot tell the two apart
	 * and refreshes both rows; the two mail codes are only matched in onActivityResult.
	 */
	public static final int REQUEST_CODE_SNS_REGRISTRATION = 1;
	public static final int REQUEST_CODE_REGISTRATION_MAIL = 2;
	public static final int REQUEST_CODE_MODIFY_EMAIL = 3;

	//ボタンなど
	private RelativeLayout	mMailLoginLayout;				//メールログイン設定エリア
	private LinearLayout	mNotMailLoginLinearLayout;	//メールログイン未設定表示用レイアウト

	private TextView 	mUserNumber;						//ユーザーナンバー
	/**
	 * The whole row is clickable only while Twitter is unlinked, so a tap starts linking; a linked
	 * account is removed only through the delete button.
	 */
	private FrameLayout	mLayoutTwitter	= null;		//Twitter設定エリア
	private ImageView	mTwetterDeleteButton;			//Twitter解除ボタン
	private TextView	mTwetterRegisterButton;			//Twitter登録ボタン
	private TextView	mTwitterName;					//Twitter名
	private FrameLayout	mLayoutFaceBook	= null;		//Facebook設定エリア
	private ImageView	mFacebookDeleteButton;			//Facebook解除ボタン
	private TextView	mFacebookRegisterButton;		//Facebook登録ボタン
	private TextView	mFacebookName;					//Facebook名
	/**
	 * Shows the mail-magazine setting; initData sets it from GlobalInfoUser.mailSend, and user
	 * changes arrive in onCheck.
	 */
	private DrasaviaCheckBox	mCheck;						//チェックボックスのクラスを使用する
	private RelativeLayout	mMailMagazineLayout;			//Mail登録バナーのレイアウト
	private LinearLayout	mMailOauthLayout;				//Mail認証待ちエリア
	private TextView	mMailOauthButton;				//Mail認証待ちボタン
	private LinearLayout	mMailLayout;					//Mail変更エリア
	private TextView	mEmailText;						//Mailアドレス
	private TextView	mPassLayout;					//パスワード変更エリア
	private TextView	mEmailRegist;					//Mail登録ボタン
	private TextView	mAccountChangeButton;			//アカウント変更ボタン

	//定期購入エリア用
	private LinearLayout	mRegularPurchasesLinearLayout;

	/**
	 * インスタンス作成
	 * @return インスタンス
	 */
	public static AccountSettingFragment newInstance() {
		AccountSettingFragment fragment = new AccountSettingFragment();
		// An empty arguments bundle; nothing in this class reads arguments.
		fragment.setArguments(new Bundle());
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// The mail pages are opened with startActivity, not for a result, so onActivityResult
		// never sees them; refreshing here on every resume is what picks up any user state changed
		// while they were open.
		initData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_account_setting, container, false);

		mMailLoginLayout = (RelativeLayout) rootView.findViewById(R.id.mail_login_layout);

		mNotMailLoginLinearLayout = (LinearLayout) rootView.findViewById(R.id.login_server_layout);

		mUserNumber = (TextView)rootView.findViewById(R.id.textview_usernumber);

		mTwetterDeleteButton = (ImageView)rootView.findViewById(R.id.twitter_delete_button);
		// The delete buttons get their listener once here; the row listeners depend on link state
		// and are set in snsAccountViewSetting.
		mTwetterDeleteButton.setOnClickListener(this);
		mTwetterRegisterButton = (TextView)rootView.findViewById(R.id.twitter_register_button);
		mTwitterName = (TextView)rootView.findViewById(R.id.twitter_id_text);
		mFacebookDeleteButton = (ImageView)rootView.findViewById(R.id.facebook_delete_button);
		mFacebookDeleteButton.setOnClickListener(this);
		mFacebookRegisterButton = (TextView)rootView.findViewById(R.id.facebook_register_button);
		mFacebookName = (TextView)rootView.findViewById(R.id.facebook_id_text);

		mMailMagazineLayout = (RelativeLayout) rootView.findViewById(R.id.mailmagazine_layout);
		mMailMagazineLayout.setOnClickListener(this);
		mMailLayout = (LinearLayout) rootView.findViewById(R.id.mail_layout);
		mMailLayout.setOnClickListener(this);
		mEmailText = (TextView)rootView.findViewById(R.id.email_text);

		mPassLayout = (TextView) rootView.findViewById(R.id.password_layout);
		mPassLayout.setOnClickListener(this);

		mCheck = (DrasaviaCheckBox)rootView.findViewById(R.id.mailmagazine_switch);
		// Switch callbacks arrive in onCheck.
		mCheck.setOncheckListener(this);

		mMailOauthLayout = (LinearLayout)rootView.findViewById(R.id.mail_oauth_layout);
		// The button itself has no listener; its parent mMailOauthLayout becomes tappable in
		// initData, and only while the mail is unverified.
		mMailOauthButton = (TextView)rootView.findViewById(R.id.mail_oauth_button);

		mEmailRegist = (TextView)rootView.findViewById(R.id.login_server_button);
		mEmailRegist.setOnClickListener(this);

		mAccountChangeButton = (TextView)rootView.findViewById(R.id.change_button);
		mAccountChangeButton.setOnClickListener(this);

		mLayoutTwitter = (FrameLayout)rootView.findViewById(R.id.account_setting_layout_twitter);
		mLayoutFaceBook = (FrameLayout)rootView.findViewById(R.id.account_setting_layout_facebook);

		//定期購入
		mRegularPurchasesLinearLayout = (LinearLayout)rootView.findViewById(R.id.regular_purchases_button);
		mRegularPurchasesLinearLayout.setOnClickListener(this);

		//初期化
		initData();
		// onResume calls initData again right after this, so the first display sets the same view
		// state twice.
		return rootView;
	}

	/*************************************************************************************************
	 * 初期化処理
	 *************************************************************************************************/
	public void initData(){
		// When not logged in nothing is touched and the views keep their layout defaults.
		if( DrasaviaState.isLogin ){
			// Concatenating with an empty string turns the number into text; setText with a bare
			// int would be taken as a string resource id.
			mUserNumber.setText(""+GlobalInfoUser.userNo );
			if(DrasaviaState.isLoginFromDrasavia){
				mMailMagazineLayout.setVisibility(View.VISIBLE);

				String userId = GlobalInfoUser.userID;
				mEmailText.setText(userId);

				//アカウント切替ボタンを表示する。
				mMailLoginLayout.setVisibility(View.VISIBLE);
				mMailLayout.setVisibility(View.VISIBLE);
				mPassLayout.setVisibility(View.VISIBLE);
				mMailMagazineLayout.setVisibility(View.VISIBLE);
				// Comparing from the literal side tolerates a null mailSend; any value other than
				// "Y", null included, leaves the switch unchecked.
				if( "Y".equals( GlobalInfoUser.mailSend)){
					mCheck.setChecked(true, false);
				}else{
					mCheck.setChecked(false, false);
				}
				mEmailRegist.setVisibility(View.GONE);
				// "N" marks an unverified address: the label shows the NG text in the comic color
				// and the row opens the verification page; any other value shows the OK text in
				// the novel color.
				if(GlobalInfoUser.registMail.equals("N")){
					mMailOauthLayout.setOnClickListener(this);
					mMailOauthButton.setText(getResources().getString(R.string.setting_regist_ng));
					mMailOauthButton.setTextColor(getResources().getColor(R.color.comic));

				}else{
					mMailOauthButton.setText(getResources().getString(R.string.setting_regist_ok));
					mMailOauthButton.setTextColor(getResources().getColor(R.color.novel_common));
				}
			}else{
				//Mail登録へボタンを表示する。
				mEmailRegist.setVisibility(View.VISIBLE);
				mMailLoginLayout.setVisibility(View.GONE);
				mMailMagazineLayout.setVisibility(View.GONE);
			}

			//SNS登録
			snsAccountViewSetting();
		}

	}

	/*************************************************************************************************
	 * SNSアカウントの表示を変更する
	 *************************************************************************************************/
	private void snsAccountViewSetting(){
		// INVISIBLE rather than GONE keeps each row's space. Linked shows the delete button and
		// account name; unlinked shows the register button and hides the placeholder name text.
		mTwetterRegisterButton.setVisibility(DrasaviaState.isLoginFromTwitter ? View.INVISIBLE : View.VISIBLE);
		mTwetterDeleteButton.setVisibility(DrasaviaState.isLoginFromTwitter ? View.VISIBLE : View.INVISIBLE);
		mTwitterName.setText(DrasaviaState.isLoginFromTwitter ? GlobalInfoUser.twitterName : "Twitter");
		mTwitterName.setVisibility(DrasaviaState.isLoginFromTwitter ? View.VISIBLE : View.INVISIBLE);

		mFacebookRegisterButton.setVisibility(DrasaviaState.isLoginFromFacebook ? View.INVISIBLE : View.VISIBLE);
		mFacebookDeleteButton.setVisibility(DrasaviaState.isLoginFromFacebook ? View.VISIBLE : View.INVISIBLE);
		mFacebookName.setText(DrasaviaState.isLoginFromFacebook ? GlobalInfoUser.facebookName : "Facebook" );
		mFacebookName.setVisibility(DrasaviaState.isLoginFromFacebook ? View.VISIBLE : View.INVISIBLE);

		// Overrides whatever initData chose for the magazine row. Example: mail login false,
		// Twitter linked → GONE; mail login false, nothing linked → VISIBLE, undoing the GONE set
		// in initData.
		mMailMagazineLayout.setVisibility((!DrasaviaState.isLoginFromDrasavia && (DrasaviaState.isLoginFromTwitter || DrasaviaState.isLoginFromFacebook)) ? View.GONE : View.VISIBLE);

		if(DrasaviaState.isLoginFromTwitter){
			mLayoutTwitter.setOnClickListener(null);
		}else{
			mLayoutTwitter.setOnClickListener(this);
		}
		if(DrasaviaState.isLoginFromFacebook){
			mLayoutFaceBook.setOnClickListener(null);
		}else{
			mLayoutFaceBook.setOnClickListener(this);
		}
	}

	/*************************************************************************************************
	 * クリックイベント
	 *************************************************************************************************/
	@Override
	public void onClick(View v) {
		// When DrasaviaUtil.enableClickFastCheck() returns false the tap is dropped, so every case
		// below is gated by it.
		if(!DrasaviaUtil.enableClickFastCheck()) return;
		switch(v.getId()){
			case R.id.login_server_button:	//Mail登録ボタン
				Intent intent = new Intent(getActivity(),WebViewActivity.class);
				intent.putExtra("WEB_URL", GlobalInfoPath.getURLtoRelayAppToWeb( GlobalInfoPath.mailRegistAndApprovalURL() ));
				intent.putExtra("WEB_TITLE", getString(R.string.pages_mailadress_ajust));
				// Constant.mailProcess records which mail flow was opened: 0 registration, 1
				// address change, 2 pending verification.
				Constant.mailProcess = 0;
				startActivity(intent);
				break;

			case R.id.mail_layout:	//Mail変更
				Intent Mailintent = new Intent(getActivity(),WebViewActivity.class);
				Mailintent.putExtra("WEB_URL", GlobalInfoPath.getURLtoRelayAppToWeb( GlobalInfoPath.mailChangeURL() ));
				Mailintent.putExtra("WEB_TITLE", getString(R.string.pages_mailadress_ajust));
				Constant.mailProcess = 1;
				startActivity(Mailintent);
				break;

			case R.id.password_layout:
				//パスワード設定画面へ移動する
				ActivityUtil.startActivity(getActivity(), PasswordSettingActivity.class);
				break;

			case R.id.twitter_delete_button:	//Twitter解除ボタン
				deleteTwitter();
				break;
			case R.id.account_setting_layout_twitter:	//Twitter登録ボタン
				ActivityUtil.startSNSLoginActivity(getActivity(), SNSLoginActivity.ViewType.MAPPING_TWITTER, REQUEST_CODE_SNS_REGRISTRATION);
				break;
			case R.id.facebook_delete_button:	//Facebook解除ボタン
				deleteFacebook();
				break;
			case R.id.account_setting_layout_facebook:	//Facebook登録ボタン
				ActivityUtil.startFacbookActivity(getActivity(), SNSLoginActivity.ViewType.MAPPING_FACEBOOK, REQUEST_CODE_SNS_REGRISTRATION);
				break;
			case R.id.change_button: 						//アカウント変更
				ActivityUtil.startActivityLoginForResult(getActivity(), 401);
				break;
			case R.id.mail_oauth_layout:	//Mail認証待ちボタン
				Intent intentMail = new Intent(getActivity(),WebViewActivity.class);
				// Unlike the other two mail pages, this URL is not wrapped by
				// getURLtoRelayAppToWeb.
				intentMail.putExtra("WEB_URL", GlobalInfoPath.mailRegistURL());
				intentMail.putExtra("WEB_TITLE", getString(R.string.pages_mailadress_ajust));
				Constant.mailProcess = 2;
				startActivity(intentMail);
				break;

			case R.id.mailmagazine_layout:	//メールマガジン変更：テキストクリック時も動作
				// Lets a tap anywhere on the row flip the switch, not only a tap on the switch
				// itself.
				mCheck.toggle();
				break;

			case R.id.regular_purchases_button:	//定期購入のボタン
				try{
					// Hands the URL to whichever app handles ACTION_VIEW; any exception, such as
					// ActivityNotFoundException when none exists, is printed and swallowed, so the
					// tap then does nothing.
					Intent intentRegular = new Intent(Intent.ACTION_VIEW, Uri.parse(GlobalInfoPath.getURLtoRelayAppToWeb(GlobalInfoPath.getUrlToRegularPurchases())));
					startActivity(intentRegular);
				}catch (Exception e) {
					e.printStackTrace();
				}
				break;

			default:
		}
	}

	/*************************************************************************************************
	 * Twitter連携解除
	 *************************************************************************************************/
	private void deleteTwitter() {
		// The boolean picks the service: false here for Twitter, true in deleteFacebook. Only
		// onComplete is overridden, so errors get ApiListener's own handling.
		ApiUtil.setMappingDelete(getContext(), false, new ApiListener() {
			@Override
			public void onComplete(ApiResponse response) {
				// The view is rebuilt from DrasaviaState, so it changes only if that state was
				// updated before this callback.
				snsAccountViewSetting();
				ToastUtil.show(R.string.acount_setting_sns_cancel_complete);
			}
		});
	}

	/*************************************************************************************************
	 * FaceBook連携解除
	 *************************************************************************************************/
	private void deleteFacebook(){
		// Same flow as deleteTwitter, with true selecting Facebook.
		ApiUtil.setMappingDelete(getContext(), true, new ApiListener() {
			@Override
			public void onComplete(ApiResponse response) {
				snsAccountViewSetting();
				ToastUtil.show(R.string.acount_setting_sns_cancel_complete);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// An SNS link result refreshes only the SNS rows; the two mail codes rerun the whole
		// initData.
		if(resultCode == Activity.RESULT_OK){
			if(requestCode == REQUEST_CODE_SNS_REGRISTRATION){
				snsAccountViewSetting();
			}else if(requestCode == REQUEST_CODE_REGISTRATION_MAIL){
				initData();
			}else if(requestCode == REQUEST_CODE_MODIFY_EMAIL){
				initData();
			}
		}else{
			// Only SNS requests show the failure toast, and never for result code 100. Example: a
			// cancelled link returns RESULT_CANCELED (0) and shows the toast; 100 stays silent.
			if(resultCode != 100 && requestCode == REQUEST_CODE_SNS_REGRISTRATION){
				ToastUtil.show(R.string.acount_setting_sns_failed, 1);
			}
		}
	}

	/*******************************************************************************************************************
	 * メールマガジンチェック設定
	 ******************************************************************************************************************/
	private void mailMagazinCheck(){
		DebugLog.d("//////mainMagazinCheck");
		// The switch's state when the request is sent becomes the "Y"/"N" value; on success it is
		// also shown in the toast and stored so the next initData restores it.
		ApiUtil.changeMailSend(getContext(), mCheck.isChecked() ? "Y" : "N", new ApiListener() {
			@Override
			public void onComplete(ApiResponse response) {
				ToastUtil.show(mCheck.isChecked() ? R.string.mailmagazin_receive_setting_on : R.string.mailmagazin_receive_setting_off);
				GlobalInfoUser.mailSend = mCheck.isChecked() ? "Y" : "N";
			}

			@Override
			public void onError(ApiResponse response) {
				// On failure the switch is left as the user set it, but mailSend keeps its old
				// value, so the next initData puts the switch back to the saved setting.
				ToastUtil.show(R.string.mailmagazin_receive_setting_failed);
			}
		});
	}

	@Override
	public void onCheck(boolean isCheck) {
		// When offline nothing is sent and the switch keeps its new position; as on failure, the
		// next initData resets it from mailSend.
		if (!NetworkState.getIns().isNetworkConnected()) {
			ToastUtil.show(R.string.popup_network_not_available);
			return;
		}
		mailMagazinCheck() ;
	}

}
