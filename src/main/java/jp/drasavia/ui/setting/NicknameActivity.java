/*
 * Lets the user change their nickname. initView builds the screen and wires both the register
 * button and the keyboard "Go" action to registerNickname. That method either shows a popup for
 * empty input, or URL-encodes the old and new nicknames and sends them through
 * ApiUtil.setModifyNickname. Success shows a toast, returns RESULT_OK and closes the screen; an
 * error shows the server message and clears the field. The imm field is set in initView and used
 * by hideSoftInput and the popup's dismiss listener, so initView must run first.
 */
package jp.drasavia.ui.setting;

import android.app.Activity;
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
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.activity.validate.NickNameValidater;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.Utility;

public class NicknameActivity extends BaseActivity implements View.OnClickListener
{
	private TextView mActionButton;
	private EditText mNickNameEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initView();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Passes the nickname screen's parameter to NClickUtil.lcs each time the screen comes to
		// the front.
		NClickUtil.lcs(getApplicationContext(), NClickArea.LcsParamerter.NickName);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Closes the keyboard when the screen is torn down; hideSoftInput's null checks cover the
		// case where initView never set imm.
		hideSoftInput();
	}

	private InputMethodManager imm;

	/**
	 * ソフトキーボードを隠す
	 */
	public void hideSoftInput() {
		// Both values are only assigned in initView, so this guard turns an early call into a
		// no-op.
		if ((imm != null) && (mNickNameEdit != null)) {
			imm.hideSoftInputFromWindow(mNickNameEdit.getWindowToken(), 0);
		}
	}

	/**
	 * 画面初期化
	 */
	private void initView()
	{
		setActionBarTitle(R.string.pages_nickname);
		// Kept in a field for hideSoftInput and for the empty-input popup's dismiss listener.
		imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		this.setContentView(R.layout.setting_nickname_modify_layout);

		mNickNameEdit = (EditText) findViewById(R.id.nick_name_edit);
		mNickNameEdit.addTextChangedListener(new NickNameValidater.NickNameTextWatcher());
		mNickNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					registerNickname();
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs after registration starts.
				return false;
			}
		});

		mActionButton = (TextView) findViewById(R.id.register_button);
		mActionButton.setOnClickListener(this);
	}

	public void registerNickname() {
		// The current nickname comes from the global user info; the server receives it together
		// with the new one.
		String before_id = GlobalInfoUser.userNickname;
		String newid = mNickNameEdit.getText().toString();

		if (!Utility.isEmpty(newid)) {
			String escape_before_id = before_id;
			String escape_newid     = newid;
			try {
				// URL-encodes both values, e.g. "a b&c" becomes "a+b%26c"; if encoding throws, the
				// raw strings set just above are sent unchanged.
				escape_before_id = URLEncoder.encode(escape_before_id, "utf-8");
				escape_newid     = URLEncoder.encode(escape_newid,     "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			ApiUtil.setModifyNickname(getApplicationContext(), escape_before_id, escape_newid, new ApiListener() {
				@Override
				public void onComplete(ApiResponse apiResponse) {
					ToastUtil.show(R.string.nickname_change_ok_message);
					// RESULT_OK lets the calling screen see that the nickname changed.
					NicknameActivity.this.setResult(Activity.RESULT_OK);
					NicknameActivity.this.finish();
					NicknameActivity.this.hideSoftInput();
				}
				@Override
				public void onError(final ApiResponse apiResponse) {
					ToastUtil.show(apiResponse.getErrorMessage());
					// The reset is posted to the UI thread because view changes must happen there.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mNickNameEdit.setText("");
						}
					});
				}
			});
		} else {
			// Empty input never reaches the server; dismissing the popup refocuses the field and
			// forces the keyboard open again.
			PopupDialog.create(this)
			.setEnableCancel(true, true, false)
			.setContentText(R.string.temp_empty_nickname)
			.setButton(R.string.ok)
			.setDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog1) {
					mNickNameEdit.requestFocus();
					imm.showSoftInput(mNickNameEdit, InputMethodManager.SHOW_FORCED);
					imm.showSoftInputFromInputMethod(mNickNameEdit.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED);
				}
			}).show();
		}
	}

	@Override
	public void onClick(View v) {
		// Only the register button is handled; clicks on any other view are ignored.
		if (v.getId() == R.id.register_button) {
			registerNickname();
		}
	}
}
