/*
 * Lets the user change their password using three fields: current, new and confirmation. The
 * button and the keyboard "Go" action on the confirmation field both call changePassword. That
 * method reads all three fields and checks them in order: current empty, new empty, confirmation
 * empty, then new not equal to confirmation. The first failure shows a popup that refocuses the
 * relevant field. Otherwise the current and new passwords are URL-encoded and sent with
 * ApiUtil.setModifyPassword; success shows a toast and closes the screen, and an error clears all
 * three fields. The popups' dismiss listeners use the imm field set in initView.
 */
package jp.drasavia.ui.setting;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jp.drasavia.R;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.activity.validate.PasswordValidater;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.Utility;

public class PasswordSettingActivity extends BaseActivity implements View.OnClickListener {
	private TextView mActionButton;
	private EditText mPrvPassEditText;
	private EditText mNewPassEditText;
	private EditText mNewCheckPassEditText;
	/**
	 * These three hold the values from the latest submission; after a request is sent, the current
	 * and new passwords hold their URL-encoded forms.
	 */
	private String mOldPasword;
	private String mNewPassword;
	private String mCheckPasword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Passes the password screen's parameter to NClickUtil.lcs each time the screen comes to
		// the front.
		NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.AccountPassword);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Asks for the keyboard to be closed as the screen is torn down.
		hideSoftInput();
	}

	private InputMethodManager imm;

	/**
	 * ソフトキーボードを隠す
	 */
	public void hideSoftInput() {
		// Fetches its own manager through this local variable, which shadows the field, instead of
		// using the one from initView.
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow((new View(this)).getWindowToken(), 0);
	}

	/**
	 * 画面初期化
	 */
	private void initView() {
		setActionBarTitle(R.string.pages_password);
		// Kept for the dismiss listeners of the validation popups in changePassword.
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		super.setContentView(R.layout.setting_password_activity);

		mPrvPassEditText = (EditText) findViewById(R.id.privious_pass_edit);
		// Each field gets its own watcher instance and the same PasswordValidater input filters.
		mPrvPassEditText.addTextChangedListener(new PasswordValidater.PasswordTextWatcher());
		mPrvPassEditText.setFilters(PasswordValidater.inputfilters);

		mNewPassEditText = (EditText) findViewById(R.id.new_pass_edit);
		mNewPassEditText.addTextChangedListener(new PasswordValidater.PasswordTextWatcher());
		mNewPassEditText.setFilters(PasswordValidater.inputfilters);

		mNewCheckPassEditText = (EditText) findViewById(R.id.check_pass_edit);
		mNewCheckPassEditText.addTextChangedListener(new PasswordValidater.PasswordTextWatcher());
		mNewCheckPassEditText.setFilters(PasswordValidater.inputfilters);

		// Only the confirmation field submits from the keyboard, because it is the last of the
		// three fields.
		mNewCheckPassEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					PasswordSettingActivity.this.changePassword();
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs.
				return false;
			}
		});

		mActionButton = (TextView) findViewById(R.id.logout_button);
		mActionButton.setOnClickListener(this);
	}

	public void changePassword() {
		// The fields are re-read on every call, so earlier encoded values are overwritten before
		// validation.
		mOldPasword = mPrvPassEditText.getText().toString();
		mNewPassword = mNewPassEditText.getText().toString();
		mCheckPasword = mNewCheckPassEditText.getText().toString();

		// The checks run in order and only the first failure is reported. For example, current
		// "abc", new "x1" and confirmation "x2" pass the three empty checks, fail the match check
		// and refocus the confirmation field.
		if (Utility.isEmpty(mOldPasword)) {
			PopupDialog.create(this)
			.setEnableCancel(true, true, false)
			.setContentText(R.string.temp_old_password_empty)
			.setButton(R.string.ok)
			.setDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog1) {
					mPrvPassEditText.requestFocus();
					imm.showSoftInput(mPrvPassEditText, InputMethodManager.SHOW_FORCED);
					imm.showSoftInputFromInputMethod(mPrvPassEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
				}
			}).show();
		} else if (Utility.isEmpty(mNewPassword)) {
			PopupDialog.create(this)
			.setEnableCancel(true, true, false)
			.setContentText(R.string.temp_new_password_empty)
			.setButton(R.string.ok)
			.setDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog1) {
					mNewPassEditText.requestFocus();
					imm.showSoftInput(mNewPassEditText, InputMethodManager.SHOW_FORCED);
					imm.showSoftInputFromInputMethod(mNewPassEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
				}
			}).show();
		} else if (Utility.isEmpty(mCheckPasword)) {
			PopupDialog.create(this)
			.setEnableCancel(true, true, false)
			.setContentText(R.string.temp_check_password_empty)
			.setButton(R.string.ok)
			.setDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog1) {
					mNewCheckPassEditText.requestFocus();
					imm.showSoftInput(mNewCheckPassEditText, InputMethodManager.SHOW_FORCED);
					imm.showSoftInputFromInputMethod(mNewCheckPassEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
				}
			}).show();
		} else if (!mNewPassword.equals(mCheckPasword)) {
			PopupDialog.create(this)
			.setEnableCancel(true, true, false)
			.setContentText(R.string.temp_not_match_password)
			.setButton(R.string.ok)
			.setDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog1) {
					mNewCheckPassEditText.requestFocus();
					imm.showSoftInput(mNewCheckPassEditText, InputMethodManager.SHOW_FORCED);
					imm.showSoftInputFromInputMethod(mNewCheckPassEditText.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
				}
			}).show();
		} else {
			try {
				// Only the current and new passwords are encoded, e.g. "p&w" becomes "p%26w"; the
				// confirmation is not sent. If encoding throws, the raw values are sent.
				mOldPasword = URLEncoder.encode(mOldPasword, "utf-8");
				mNewPassword = URLEncoder.encode(mNewPassword, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ApiUtil.setModifyPassword(getApplicationContext(), mOldPasword, mNewPassword, new ApiListener() {
				@Override
				public void onComplete(ApiResponse apiResponse) {
					ToastUtil.show(R.string.password_change_ok_message);
					// The screen closes without setting a result code, unlike the nickname screen.
					PasswordSettingActivity.this.finish();
				}
				
				@Override
				public void onError(ApiResponse apiResponse) {
					// All three fields are cleared so the user must re-enter every value after a
					// failed change.
					if (mPrvPassEditText != null) {
						mPrvPassEditText.setText("");
					}
					if (mNewPassEditText != null) {
						mNewPassEditText.setText("");
					}
					if (mNewCheckPassEditText != null) {
						mNewCheckPassEditText.setText("");
					}
				}
			});
		}
	}

	@Override
	public void onClick(View v) {
		// The button that triggers the change has the id logout_button; any other view's click is
		// ignored.
		if (v.getId() == R.id.logout_button) {
			this.changePassword();
		}
	}
}
