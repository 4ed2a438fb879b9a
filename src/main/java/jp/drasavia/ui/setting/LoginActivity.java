/*
 * Lets the user sign in with email and password, or hand off to Facebook, Twitter and registration
 * screens, and then reports a successful login back to the screen that launched it. onCreate reads
 * the launch extras: the mode decides whether a result is returned, plus an optional list position
 * and redirect URL. The email path runs onClick, then startLogin for validation, then an optional
 * guest warning, then login() for the API call. The SNS and registration paths return through
 * onActivityResult by request code. mActiveMode, mCurrentPosition, mRedirectUrl and the onceFlg
 * guard are shared by both paths.
 */
package jp.drasavia.ui.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.singular.sdk.Singular;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.LoginManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.activity.validate.EmailValidater;
import jp.drasavia.ui.activity.validate.PasswordValidater;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.dialog.LoginAlertFragment;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.SystemUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.Utility;

/**
 * ログイン画面
 *
 * ログイン種別
 *  メール
 *  Facebook
 *  Twitter
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /** アクティビティ起動モード 何もしない */
    public static final int ACTIVITY_START_NORESPONSE = 0;
    /** アクティビティ起動モード 結果を返す場合 */
    public static final int ACTIVITY_START_FORRESULT = 1;
    /** アクティビティ起動モード 認証キャンセル */
    public static final int ACTIVITY_START_CANCEL = 2;

    /** アクティビティ起動モード */
    private int mActiveMode = ACTIVITY_START_NORESPONSE;
    /** 現在表示位置 */
    private int mCurrentPosition = 99;

    /** キーボード制御Manager */
    private InputMethodManager imm;

    /** Emailテキスト */
    private EditText mEmailEditText;
    /** Email文字列 */
    private String mEmailString;

    /** Passテキスト */
    private EditText mPassEditText;
    /** Pass文字列 */
    private String mPassString;

    /** ログインボタン */
    private FrameLayout mLoginButton;
    /** facebookボタン */
    private FrameLayout mFaceBookButton;
    /** Twitterボタン */
    private FrameLayout mTwitterButton;
    /** 新規登録ボタン */
    private FrameLayout mRegButton;
    /** 新規登録エリア */
    private LinearLayout mRegButtonArea;
    /** メール新規作成画面へ遷移するボタン */
    private TextView mRegisterMailButton;

    /** ログインAPIの多重実行防止用 */
    private boolean onceFlg = true;

    /** リダイレクトURL */
    private String mRedirectUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 引数を取得
        mActiveMode = getIntent().getIntExtra("ACTIVATE_MODE", ACTIVITY_START_NORESPONSE);
        // 99 is the default that means no position was passed. On email login success the value is
        // echoed back only when it is not 99; for example, a caller that passes 2 gets
        // CURRENT_POSITION=2 in the result intent.
        mCurrentPosition = getIntent().getIntExtra("CURRENT_POSITION", 99);
        String redirectURL = getIntent().getStringExtra("rogin_redirect_url");
        // A missing extra becomes "", so later code only needs TextUtils.isEmpty to decide whether
        // a redirect exists.
        mRedirectUrl  = redirectURL==null?"":redirectURL;

        // レイアウト設定
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including returns from the SNS and registration child
        // screens, so the page view is logged again each time the screen comes back.
        NClickUtil.lcs(getApplicationContext(),NClickArea.LcsParamerter.LoginMail);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This relies on imm and the three views having been assigned by initView, which onCreate
        // always runs before the activity can pause.
        hideSoftInput();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideSoftInput();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The flag is set for every key passed to this method, the back key included, before
        // normal handling continues.
        DrasaviaState.iapComplete = true;
        DebugLog.v("### IAP onKeyDown 05 ",DrasaviaState.iapComplete);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * キーボードを閉じる
     */
    public void hideSoftInput(){
        // Each field's window token is passed separately, so the keyboard is hidden whichever of
        // these views currently holds it.
        imm.hideSoftInputFromWindow(mEmailEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mPassEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mLoginButton.getWindowToken(), 0);
    }

    /**
     * 画面構成
     * 大きく下記のエリアでの構成
     *  メール
     *  Facebook
     *  Twitter
     *
     */
    private void initView(){
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.setting_login);

        ActionBar ab = getSupportActionBar();
        ab.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(true);
        ab.setTitle(R.string.pages_login);

        // imm is kept in a field because hideSoftInput and the validation dismiss listeners in
        // startLogin both use it later.
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mEmailEditText = (EditText)findViewById(R.id.login_email_edit);
        // The validator's filters and watcher limit what can be typed, but startLogin still checks
        // emptiness and format on its own when login is attempted.
        mEmailEditText.addTextChangedListener(new EmailValidater.EmailTextWatcher());
        mEmailEditText.setFilters(EmailValidater.inputfilters);

        mPassEditText = (EditText)findViewById(R.id.login_password_edit);
        mPassEditText.setFilters(PasswordValidater.inputfilters);
        mPassEditText.addTextChangedListener(new PasswordValidater.PasswordTextWatcher());

        mLoginButton = (FrameLayout)findViewById(R.id.login_button);
        mFaceBookButton = (FrameLayout)findViewById(R.id.facebook_button);
        mTwitterButton = (FrameLayout)findViewById(R.id.twitter_button);
        mRegButton = (FrameLayout)findViewById(R.id.reg_button);

        mLoginButton.setOnClickListener(this);
        mFaceBookButton.setOnClickListener(this);
        mTwitterButton.setOnClickListener(this);
        mRegButton.setOnClickListener(this);

        mRegButtonArea = (LinearLayout)findViewById(R.id.reg_button_area);
        // Only guest users see the new-registration area; signed-in users get it hidden with GONE,
        // so it takes no layout space.
        mRegButtonArea.setVisibility(GlobalInfoUser.isGuest?View.VISIBLE:View.GONE);

        mRegisterMailButton = (TextView) findViewById(R.id.register_mail_text);
        mRegisterMailButton.setOnClickListener(this);

        // The keyboard's Go action on the password field runs the same validation as the login
        // button but skips the fast-click check in onClick. Returning false leaves the rest of the
        // IME action to default handling.
        mPassEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //ソフトキーボードからログイン選択
                if(actionId == EditorInfo.IME_ACTION_GO){
                    startLogin();
                }
                return false;
            }
        });

        //追加アカウント選択による遷移時・ログインせずに戻った場合のメッセージ
        if(mActiveMode == ACTIVITY_START_CANCEL){
            // In cancel mode the popup has no cancel button. Both the OK button and any dismissal
            // call finish(), so this screen closes whichever way the popup ends.
            PopupDialog.create(this)
                    .setContentText(R.string.popup_add_account_cancel)
                    .enableCancleButton(false)
                    .setButton(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }

                    }).setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            })
            .show();
        }
    }

    /**
     * ログインバリデーション
     * Dialog表示し、直前の入力欄に戻す
     */
    private void startLogin(){
        // The text is read fresh on each attempt and stored in fields because login() sends these
        // fields later, possibly only after the guest confirmation dialog.
        mEmailString = mEmailEditText.getText().toString();
        mPassString = mPassEditText.getText().toString();

        // Checks run in order: empty email, empty password, password under 8 characters, then
        // email format. The first failure shows a popup and returns, and its dismiss listener
        // refocuses the offending field and forces the keyboard open. For example, email "a" with
        // password "abc" shows the short-password popup, never the format one.
        if(Utility.isEmpty(mEmailString)){
            PopupDialog.create(this)
                    .setEnableCancel(true,true,false)
                    .setContentText(R.string.temp_empty_email)
                    .setButton(R.string.ok)
                    .setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mEmailEditText.requestFocus();
                    imm.showSoftInput(mEmailEditText, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInputFromInputMethod(mEmailEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
                }
            }).show();
            return;
        }

        if(Utility.isEmpty(mPassString)){
            PopupDialog.create(this)
                    .setEnableCancel(true,true,false)
                    .setContentText(R.string.temp_empty_password)
                    .setButton(R.string.ok)
                    .setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mPassEditText.requestFocus();
                    imm.showSoftInput(mPassEditText, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInputFromInputMethod(mPassEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
                }
            }).show();
            return;
        }

        // String length is compared, so a 7-character password is rejected and an 8-character one
        // passes to the email-format check.
        if ( mPassString.length() < 8 ) {
            PopupDialog.create(this)
                    .setEnableCancel(true,true,false)
                    .setContentText(R.string.short_password)
                    .setButton(R.string.ok)
                    .setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mPassEditText.requestFocus();
                    imm.showSoftInput(mPassEditText, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInputFromInputMethod(mPassEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
                }
            }).show();
            return;
        }

        boolean matchPattern = SystemUtil.emailValidator(mEmailString);
        if(!matchPattern){
            PopupDialog.create(this)
                    .setEnableCancel(true,true,false)
                    .setContentText(R.string.temp_invalid_email)
                    .setButton(R.string.ok)
                    .setDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mEmailEditText.requestFocus();
                    imm.showSoftInput(mEmailEditText, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInputFromInputMethod(mEmailEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
                }
            }).show();
            return;
        }

        try {
            // 入力値をURLエンコードする
            mEmailString = URLEncoder.encode(mEmailString,"utf-8");
            mPassString = URLEncoder.encode(mPassString,"utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        //ゲストユーザーはログイン時に警告を出す
        if( GlobalInfoUser.isGuest ){
            DialogActivity.startActivity(this,
                    LoginAlertFragment.newInstance("loginAlert").setCallbackListener(new LoginAlertFragment.CallbackListener() {
                        @Override
                        public void onBtn1() {
                            NClickUtil.nclick("drasaviaCommonApp.DialogChangeAccount.doneBT", "", "", "");
                            login();
                        }

                        @Override
                        public void onBtn2() {
                            NClickUtil.nclick("drasaviaCommonApp.DialogChangeAccount.cancelBT", "", "", "");
                        }

                        @Override
                        public void onBtn3() {
                        }

                        @Override
                        public void onCancel() {
                            NClickUtil.nclick("drasaviaCommonApp.DialogChangeAccount.closeBT", "", "", "");
                        }
                    }), false, false);
        }else{
            login();
        }
    }

    /**
     * ログイン(API)
     */
    private void login(){
        // onceFlg is cleared before the request and set back to true in both callbacks, so taps
        // that arrive while a request is in flight are ignored.
        if(onceFlg){
            onceFlg = false;
            ApiUtil.setLogin(getApplicationContext(), mEmailString, mPassString, new ApiListener() {
                @Override
                public void onComplete(ApiResponse response) {
                    // ログインAPI結果
                    if(mActiveMode == ACTIVITY_START_FORRESULT ) {
                        ToastUtil.show(R.string.toast_login);
                        Intent intent = new Intent();
                        if(mCurrentPosition != 99){
                            intent.putExtra("CURRENT_POSITION", mCurrentPosition);
                        }
                        intent.putExtra("action_type", "LOGIN_ACTION");
                        // The result always carries action_type LOGIN_ACTION, which lets the
                        // caller tell a login result apart from other results.
                        setResult(RESULT_OK, intent);
                        //Singular 解除ユーザID登録
                        Singular.unsetCustomUserId();
                        //Singular ユーザーID登録
                        Singular.setCustomUserId(String.valueOf(GlobalInfoUser.userNo));
                        finish();
                    }

                    //リダイレクトウェブ表示
                    if( !TextUtils.isEmpty(mRedirectUrl)){
                        // The redirect is opened through the relay URL built by GlobalInfoPath
                        // whenever one was supplied, whatever the launch mode.
                        ActivityUtil.startActivityBrowser(getApplicationContext(), GlobalInfoPath.getURLtoRelayAppToWeb(mRedirectUrl));
                    }
                    // ユーザーレベルアップグレード
                    LoginManager.instance.upGradeAccount();
                    onceFlg = true;
                }

                @Override
                public void onError(ApiResponse response) {
                    // The flag is reset before the popup appears so the user can retry right away.
                    // The popup shows the error message from the API response.
                    onceFlg = true;
                    PopupDialog.create(LoginActivity.this)
                            .setEnableCancel(true,true,false)
                            .setContent(response.getErrorMessage())
                            .setButton(R.string.ok)
                            .show();
                }
            });
        }
    }

    //------------------------------------------
    // Facebook
    //------------------------------------------
    /**
     * Facebook ログイン
     */
    private void startFaceBook(){
        // Guests get the same switch-account confirmation as the email path, and only onBtn1
        // starts the Facebook screen.
        if ( GlobalInfoUser.isGuest ) {
            DialogActivity.startActivity(this, LoginAlertFragment.newInstance("loginAlert")
                    .setCallbackListener(new LoginAlertFragment.CallbackListener() {
                        @Override
                        public void onBtn1() {
                            facebook();
                            NClickUtil.nclick("drasaviaCommonApp.DialogChangeAccount.doneBT", "", "", "");
                        }

                        @Override
                        public void onBtn2() {
                            NClickUtil.nclick("drasaviaCommonApp.DialogChangeAccount.cancelBT", "", "", "");
                        }

                        @Override
                        public void onBtn3() {
                        }

                        @Override
                        public void onCancel() {
                            NClickUtil.nclick("drasaviaCommonApp.DialogChangeAccount.closeBT", "", "", "");
                        }
                    }), false, false);
        }else{
            facebook();
        }
    }

    private void facebook(){
        // Facebook and Twitter both use request code 31, so onActivityResult handles their results
        // with the same code.
        ActivityUtil.startFacbookActivity(LoginActivity.this, SNSLoginActivity.ViewType.LOGIN_FACEBOOK , 31);
    }

    //------------------------------------------
    // Twitter
    //------------------------------------------
    /**
     * Twitter ログイン
     */
    private void startTwitter(){
        // Same guest confirmation as the other login paths. Here onBtn1 logs the click before
        // starting Twitter, while the Facebook path starts first and logs after.
        if ( GlobalInfoUser.isGuest ) {
            DialogActivity.startActivity(this,
                    LoginAlertFragment.newInstance("loginAlert").setCallbackListener(new LoginAlertFragment.CallbackListener() {
                        @Override
                        public void onBtn1() {
                            NClickUtil.nclick("drasaviaCommonApp.DialogChangeAccount.doneBT", "", "", "");
                            twitter();
                        }

                        @Override
                        public void onBtn2() {
                            NClickUtil.nclick("drasaviaCommonApp.DialogChangeAccount.cancelBT", "", "", "");
                        }

                        @Override
                        public void onBtn3() {
                        }

                        @Override
                        public void onCancel() {
                            NClickUtil.nclick("drasaviaCommonApp.DialogChangeAccount.closeBT", "", "", "");
                        }
                    }), false, false);
        }else{
            twitter();
        }
    }

    private void twitter(){
        // Request code 31 means a RESULT_CANCELED that carries data is redirected to
        // ModifyPersonInfoActivity in onActivityResult.
        ActivityUtil.startSNSLoginActivity(LoginActivity.this, SNSLoginActivity.ViewType.LOGIN_TWITTER , 31);
    }

    //------------------------------------------
    // 共通
    //------------------------------------------
    /**
     * 新規作成画面へ遷移
     */
    private void startRegistration(){
        Intent intent = new Intent(this, RegistrationActivity.class);
        // Request code 30 routes a successful registration through the same login-success handling
        // as SNS logins in onActivityResult.
        startActivityForResult(intent, 30);
    }

    /**
     * メール新規作成画面へ遷移
     */
    private void startRegisterMailActivity() {
        // This screen is started without a request code, so its outcome never reaches
        // onActivityResult.
        ActivityUtil.startActivity(this, PasswordConfirmActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.v("【onActivityResult】",requestCode, resultCode,mActiveMode);

        // Only RESULT_OK from request codes 30, 31, 32 or 3 reaches the success handling. Other OK
        // results are ignored.
        if(resultCode == RESULT_OK) {
            if(requestCode == 30 // 新規登録画面からの遷移
                    || requestCode == 31 // SNSログイン
                    || requestCode == 32
                    || requestCode == 3
                    ){

                // This depends on DrasaviaState.isLogin having been set by the child screen; a
                // RESULT_OK with no login in place returns no result and does not close this
                // screen.
                if(DrasaviaState.isLogin && mActiveMode == ACTIVITY_START_FORRESULT ) {
                    ToastUtil.show(R.string.toast_login);
                    Intent intent = new Intent();
                    intent.putExtra("action_type", "LOGIN_ACTION");
                    setResult(RESULT_OK, intent);
                    //Singular 解除ユーザID登録
                    Singular.unsetCustomUserId();
                    //Singular ユーザーID登録
                    Singular.setCustomUserId(String.valueOf(GlobalInfoUser.userNo));
                    finish();
                }
                // リダイレクト指定があれば変換してリライト表示

                if( !TextUtils.isEmpty(mRedirectUrl)){
                    ActivityUtil.startActivityBrowser(getApplicationContext(), GlobalInfoPath.getURLtoRelayAppToWeb(mRedirectUrl));
                }
            }
        }else{
            // When the SNS screen is cancelled but returns data, that intent is reused with its
            // extras and retargeted to ModifyPersonInfoActivity under request code 32. Its
            // RESULT_OK then comes back through the success branch above.
            if( resultCode == RESULT_CANCELED && requestCode == 31 ){
                // SNSログイン画面からの処理
                if(data != null){
                    data.setClass(this,ModifyPersonInfoActivity.class);
                    startActivityForResult(data, 32);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The fast-click check comes before anything else, so a rapid repeated tap is dropped
        // without logging or navigation.
        if(!DrasaviaUtil.enableClickFastCheck()) return;
        int id = view.getId();
        if (id == R.id.login_button) {
            // ログイン
            NClickUtil.nclick("drasaviaCommonApp.Login.mail","","","");
            this.startLogin();
        } else if (id == R.id.facebook_button) {
            // Facebook
            NClickUtil.nclick("drasaviaCommonApp.Login.fb","","","");
            this.startFaceBook();
        } else if (id == R.id.twitter_button) {
            // Twitter
            NClickUtil.nclick("drasaviaCommonApp.Login.tw","","","");
            this.startTwitter();
        } else if (id == R.id.reg_button) {
            // 新規登録
            NClickUtil.nclick("drasaviaCommonApp.regit","","","");
            this.startRegistration();
        } else if (id == R.id.register_mail_text) {
            // Unlike the other buttons, this one records no click event before navigating.
            this.startRegisterMailActivity();
        }
    }

}
