/*
 * Lets the user request a password reminder by email. The register button checks the address in
 * order: empty, then format via SystemUtil.emailValidator, showing a popup for the first failure.
 * A valid address is URL-encoded and sent with ApiUtil.setRemindPassword while a progress
 * indicator is shown. Success shows a long toast, hides the keyboard and closes the screen; an
 * error hides the progress indicator and shows the server message. A second button opens the
 * inquiry page in a web view. imm and mEmailEdit are set in initView, which must run before
 * hideSoftInput or any popup.
 */
package jp.drasavia.ui.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.drasavia.R;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.activity.validate.EmailValidater;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.SystemUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.Utility;

/**
 * メールにパスワードを送信画面
 */
public class PasswordConfirmActivity extends BaseActivity implements View.OnClickListener {
	private EditText mEmailEdit;
	private FrameLayout mRegisterButton;
	private TextView mWebViewButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passes the forgotten-password screen's parameter to NClickUtil.lcs each time the screen
		// comes to the front.
		NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.AccountPasswordForget);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private InputMethodManager imm;

	/**
	 * ソフトキーボードを隠す
	 */
	public void hideSoftInput() {
		DebugLog.v("hideSoftInput");
		// Asks to hide the keyboard against both the application window token and the field's own
		// window token. There are no null checks, so this depends on initView having run.
		imm.hideSoftInputFromWindow(mEmailEdit.getApplicationWindowToken(), 0);
		imm.hideSoftInputFromWindow(mEmailEdit.getWindowToken(), 0);
	}

	/**
	 * 画面初期化
	 */
	private void initView() {
		setActionBarTitle(R.string.pages_passwordmail);
		this.setContentView(R.layout.setting_password_confirm);
		// Kept in a field for hideSoftInput, the popups' dismiss listeners and the success
		// callback.
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		mEmailEdit = (EditText) findViewById(R.id.register_email_edit);
		mEmailEdit.addTextChangedListener(new EmailValidater.EmailTextWatcher());
		// Applies EmailValidater's input filters, which constrain what can be typed into the
		// field.
		mEmailEdit.setFilters(EmailValidater.inputfilters);

		mRegisterButton = (FrameLayout) findViewById(R.id.register_button);
		mRegisterButton.setOnClickListener(this);

		mWebViewButton = (TextView) findViewById(R.id.password_confirm_web);
		mWebViewButton.setOnClickListener(this);
	}

	/**
	 * クリックイベント
	 */
	@Override
	public void onClick(View v) {
		// Clicks are routed by view id: register sends the reminder request and the text link
		// opens the web page.
		if (v.getId() == R.id.register_button) {
			this.registerEmail();
		} else if (v.getId() == R.id.password_confirm_web) {
			this.startWebView();
		}
	}

	/**
	 * パスワード再発行
	 */
	private void registerEmail() {
		String email = mEmailEdit.getText().toString();
		// The empty check comes first, so a blank field shows the empty-address message instead of
		// the invalid-format one.
		if (Utility.isEmpty(email)) {
			PopupDialog.create(this)
			.setEnableCancel(true, true, false)
			.setContentText(R.string.temp_empty_email)
			.setButton(R.string.ok)
			.setDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog1) {
					mEmailEdit.requestFocus();
					imm.showSoftInput(mEmailEdit, InputMethodManager.SHOW_FORCED);
					imm.showSoftInputFromInputMethod(mEmailEdit.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
				}
			}).show();
		} else {

			// The format check only runs on non-empty input; on failure the popup returns focus
			// and the keyboard to the field.
			if (!SystemUtil.emailValidator(email)) {
				PopupDialog.create(this)
				.setEnableCancel(true, true, false)
				.setContentText(R.string.temp_invalid_email)
				.setButton(R.string.ok)
				.setDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog1) {
						mEmailEdit.requestFocus();
						imm.showSoftInput(mEmailEdit, InputMethodManager.SHOW_FORCED);
						imm.showSoftInputFromInputMethod(mEmailEdit.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
					}
				}).show();
				
			} else {
				try {
					email = URLEncoder.encode(email, "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// The progress indicator is shown before the request so the user sees that it is
				// pending.
				ProgressManager.getIns().showProgress(this);
				ApiUtil.setRemindPassword(getApplicationContext(), email, new ApiListener() {
					@Override
					public void onComplete(ApiResponse apiResponse) {
						ToastUtil.show(R.string.toast_password_remind_complete, Toast.LENGTH_LONG);
						// The keyboard is hidden before finish so it does not stay open over the
						// previous screen.
						imm.hideSoftInputFromWindow(mEmailEdit.getApplicationWindowToken(), 0);
						finish();
					}
					
					@Override
					public void onError(ApiResponse apiResponse) {
						// Hiding the progress indicator leaves the screen usable, so the user can
						// correct the address and retry.
						ProgressManager.getIns().hideProgress();
						ToastUtil.show(apiResponse.getErrorMessage());
					}
				});
			}
		}
	}

	private void startWebView() {
		// The inquiry page URL comes from GlobalInfoPath, and an empty title is passed to the web
		// view screen.
		String url = GlobalInfoPath.getUrlToInquiryPage();
		ActivityUtil.startActivityWebview(this, url, "");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// When the fast-click check returns false, the event is consumed and nothing else happens.
		if (!DrasaviaUtil.enableClickFastCheck())return true;
		if (item.getItemId() == android.R.id.home) {
			// The up/home button hides the keyboard before closing the screen.
			hideSoftInput();
			finish();
		}
		super.onOptionsItemSelected(item);
		// Every item is reported as handled, whatever the superclass returned.
		return true;
	}
}
