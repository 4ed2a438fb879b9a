/*
 * Lets a user sign in with an email and password, or hands off to Facebook, Twitter or
 * registration screens, and closes its host activity once login succeeds. Typed credentials go
 * through startLogin's checks in a fixed order and are URL-encoded into mEmailString and
 * mPassString. login then sends them, and onceFlg keeps a second request from starting while one
 * is pending. The other sign-in paths report back through onActivityResult under request codes 30,
 * 31 and 32. An SNS result that is cancelled but carries data is forwarded to
 * ModifyPersonInfoActivity, whose result comes back here as code 32. imm is set in onCreateView,
 * so hideSoftInput needs the view to have been created first.
 */
package jp.drasavia.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.manager.LoginManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.activity.validate.EmailValidater;
import jp.drasavia.ui.activity.validate.PasswordValidater;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.SystemUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.Utility;
import jp.drasavia.utils.DebugLog;

public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /* layout components */


    // email edit
    private EditText mEmailEditText;
    // password edit
    private EditText mPassEditText;

    // login button
    private TextView mLoginButton;
    // facebook button
    private ImageView mFaceBookButton;
    // twitter button
    private ImageView mTwitterButton;
    // Email registration button
    private TextView mRegisterMailButton;
    // login error link
    private TextView mLinkTextView;

    /**
     * Raw email text read in startLogin, then replaced by its URL-encoded form before login sends
     * it.
     */
    private String mEmailString;

    /**
     * Password counterpart of mEmailString: read, length-checked, then URL-encoded in startLogin.
     */
    private String mPassString;


    /**
     * When non-empty after a successful result in onActivityResult, it is opened in the browser
     * through the app-to-web relay URL; while it is empty, nothing opens.
     */
    private String mRedirectUrl = "";

    /**
     * Input method service fetched in onCreateView; every keyboard call in this class goes through
     * it, so none may run before the view exists.
     */
    private InputMethodManager imm;

    /**
     * Builds the fragment with an empty argument Bundle, so getArguments returns non-null in
     * onCreate.
     */
    public static LoginFragment newInstance() {

        LoginFragment f = new LoginFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.getArguments();
    }

    /* life cycle event */


    @Override
    public void onPause() {
        super.onPause();
        // Drops the keyboard whenever the fragment leaves the foreground, so it does not linger
        // over the next screen.
        hideSoftInput();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideSoftInput();
    }

    /**
     * Hides the keyboard using the window token of each input and of the login button; needs imm
     * and the views set in onCreateView.
     */
    public void hideSoftInput() {
        imm.hideSoftInputFromWindow(mEmailEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mPassEditText.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(mLoginButton.getWindowToken(), 0);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated without a parent; the fragment framework attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.setting_login_fragment, null);

        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);


        /* find layout component */
        mEmailEditText = (EditText) view.findViewById(R.id.login_email_edit);
        // Validator watchers and input filters constrain what can be typed before startLogin runs
        // its own checks.
        mEmailEditText.addTextChangedListener(new EmailValidater.EmailTextWatcher());
        mEmailEditText.setFilters(EmailValidater.inputfilters);

        mPassEditText = (EditText) view.findViewById(R.id.login_password_edit);
        mPassEditText.setFilters(PasswordValidater.inputfilters);
        mPassEditText.addTextChangedListener(new PasswordValidater.PasswordTextWatcher());

        mLoginButton = (TextView) view.findViewById(R.id.login_button);
        mLoginButton.setOnClickListener(this);

        mFaceBookButton = (ImageView) view.findViewById(R.id.facebook_button);
        mFaceBookButton.setOnClickListener(this);

        mTwitterButton = (ImageView) view.findViewById(R.id.twitter_button);
        mTwitterButton.setOnClickListener(this);

        mRegisterMailButton = (TextView) view.findViewById(R.id.register_mail_text);
        mRegisterMailButton.setOnClickListener(this);

        mPassEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // The Go key on the password keyboard submits just like the login button, but it
                // skips the fast-click gate in onClick; returning false also leaves the event to
                // default handling.
                if (EditorInfo.IME_ACTION_GO == actionId) {
                    startLogin();
                }

                return false;
            }
        });

        mLinkTextView = (TextView) view.findViewById(R.id.login_error_link);
        mLinkTextView.setOnClickListener(this);

        return view;
    }

    private void startLogin() {

        mEmailString = mEmailEditText.getText().toString();
        mPassString = mPassEditText.getText().toString();

        if (Utility.isEmpty(mEmailString)) {

            PopupDialog.create(getActivity()).setEnableCancel(true, true, false).setContentText(R.string.temp_empty_email).setButton(R.string.ok).setDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    mEmailEditText.requestFocus();
                    imm.showSoftInput(mEmailEditText, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInputFromInputMethod(((View) mEmailEditText).getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
                }
            }).show();

            return;

        }
        else if (Utility.isEmpty(mPassString)) {

            PopupDialog.create(getActivity()).setEnableCancel(true, true, false).setContentText(R.string.temp_empty_password).setButton(R.string.ok).setDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    mPassEditText.requestFocus();
                    imm.showSoftInput(mPassEditText, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInputFromInputMethod(((View) mPassEditText).getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
                }
            }).show();

            return;
        }
        else if (mPassString.length() < 8) {

            // Length is counted on the raw text, before URL encoding can lengthen it.
            PopupDialog.create(getActivity()).setEnableCancel(true, true, false).setContentText(R.string.short_password).setButton(R.string.ok).setDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    mPassEditText.requestFocus();
                    imm.showSoftInput(mPassEditText, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInputFromInputMethod(((View) mPassEditText).getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
                }
            }).show();

            return;

        }
        else if (SystemUtil.emailValidator(mEmailString) == false) {

            // Format is checked last, so empty-field and short-password errors are reported first.
            PopupDialog.create(getActivity()).setEnableCancel(true, true, false).setContentText(R.string.temp_invalid_email).setButton(R.string.ok).setDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    mEmailEditText.requestFocus();
                    imm.showSoftInput(mEmailEditText, InputMethodManager.SHOW_FORCED);
                    imm.showSoftInputFromInputMethod(((View) mEmailEditText).getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
                }
            }).show();

            return;

        }

        try {
            mEmailString = URLEncoder.encode(mEmailString, "utf-8");
            mPassString = URLEncoder.encode(mPassString, "utf-8");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        login();
    }

    /**
     * Guards login against overlapping requests: it is cleared when a request starts and set back
     * to true in both callbacks.
     */
    private boolean onceFlg = true;

    /**
     * Does nothing while a request is pending. On success it shows the login toast, has
     * LoginManager upgrade the account and finishes the host activity; on error it shows the
     * server's error message in a popup.
     */
    private void login() {
        if (onceFlg) {
            onceFlg = false;
            ApiUtil.setLogin(getContext(), mEmailString, mPassString, new ApiListener() {

                @Override
                public void onComplete(ApiResponse response) {

                    ToastUtil.show(R.string.toast_login);
                    LoginManager.instance.upGradeAccount();

                    // getActivity returns null once the fragment is detached, so finishing and the
                    // error popup are skipped in that case.
                    if (getActivity() != null) getActivity().finish();
                    onceFlg = true;
                }

                @Override
                public void onError(ApiResponse response) {
                    onceFlg = true;
                    if (getActivity() != null) PopupDialog.create(getActivity()).setEnableCancel(true, true, false).setContent(response.getErrorMessage()).setButton(R.string.ok).show();
                }
            });
        }
    }

    private void startFaceBook() {
        // Facebook and Twitter share request code 31, so onActivityResult treats both results
        // alike.
        ActivityUtil.startFacbookActivity(getActivity(), SNSLoginActivity.ViewType.LOGIN_FACEBOOK, 31);
    }

    private void startTwitter() {
        ActivityUtil.startSNSLoginActivity(getActivity(), SNSLoginActivity.ViewType.LOGIN_TWITTER, 31);
    }

    private void startRegistration() {

        // Request code 30 marks the registration result in onActivityResult.
        startActivityForResult(new Intent(getActivity(), RegistrationActivity.class), 30);
    }

    /**
     * start mail registration (password confirm) activity
     */

    private void startRegisterMailActivity() {
        ActivityUtil.startActivity(getActivity(), PasswordConfirmActivity.class);
    }

    // ----------------------------------------------------------------------------------------
    //
    // event handle
    //
    // ----------------------------------------------------------------------------------------
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.v("【onActivityResult】", requestCode, resultCode);
        // On success with code 30, 31, 32 or 3, the host finishes with RESULT_OK and an
        // action_type extra of LOGIN_ACTION, but only if DrasaviaState.isLogin is already true.
        // The redirect check runs afterwards either way.
        if (resultCode == Activity.RESULT_OK) {
            // 30 is registration, 31 is SNS login, 32 is the follow-up personal-info screen. The
            // screen closes only if DrasaviaState.isLogin is already true when the result arrives.
            if (requestCode == 30 || requestCode == 31 || requestCode == 32) {
                if (DrasaviaState.isLogin) {
                    ToastUtil.show(R.string.toast_login);

                    Intent intent = new Intent();
                    intent.putExtra("action_type", "LOGIN_ACTION");
                    getActivity().setResult(Activity.RESULT_OK, intent);

                    getActivity().finish();

                }
                if (!TextUtils.isEmpty(mRedirectUrl)) {
                    ActivityUtil.startActivityBrowser(getActivity(), GlobalInfoPath.getURLtoRelayAppToWeb(mRedirectUrl));
                }
            }
            else if (requestCode == 3) {
                // Code 3 gets the same handling as codes 30 to 32.
                if (DrasaviaState.isLogin) {
                    ToastUtil.show(R.string.toast_login);
                    Intent intent = new Intent();
                    intent.putExtra("action_type", "LOGIN_ACTION");
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    getActivity().finish();
                }
                if (!TextUtils.isEmpty(mRedirectUrl)) {
                    ActivityUtil.startActivityBrowser(getActivity(), GlobalInfoPath.getURLtoRelayAppToWeb(mRedirectUrl));
                }
            }
        }
        else if (resultCode == Activity.RESULT_CANCELED) {
            // Only code 31 with a non-null intent continues; any other cancelled result is
            // ignored.
            if (requestCode == 31) {
                if (null != data) {
                    // SNS account not yet registered: continue to personal info input
                    data.setClass(getActivity(), ModifyPersonInfoActivity.class);
                    // Reusing the returned intent carries over its extras, including the json
                    // extra that ModifyPersonInfoActivity parses. Code 32 routes that screen's
                    // result back into the success branch above.
                    startActivityForResult(data, 32);
                }
            }
        }
    }

    // view onClick
    @Override
    public void onClick(View v) {
        // Taps that fail DrasaviaUtil's fast-click check are dropped before any id is matched.
        if (!DrasaviaUtil.enableClickFastCheck()) {
            return;
        }

        int id = v.getId();

        if (id == R.id.login_button) {
            // Each login branch records an nclick event before starting its flow.
            NClickUtil.nclick("drasaviaCommonApp.Login.mail", "", "", "");
            startLogin();
        }
        else if (id == R.id.facebook_button) {
            NClickUtil.nclick("drasaviaCommonApp.Login.fb", "", "", "");
            startFaceBook();
        }
        else if (id == R.id.twitter_button) {
            NClickUtil.nclick("drasaviaCommonApp.Login.tw", "", "", "");
            startTwitter();
        }
        else if (id == R.id.reg_button) {
            NClickUtil.nclick("drasaviaCommonApp.regit", "", "", "");
            startRegistration();
        }
        else if (id == R.id.register_mail_text) {
            startRegisterMailActivity();
        }
        else if (id == R.id.login_error_link) {
            // The error link runs the guest retry and then closes the host activity.
            GlobalInfoUser.guestRetry(getActivity());
            getActivity().finish();
        }

    }

}
