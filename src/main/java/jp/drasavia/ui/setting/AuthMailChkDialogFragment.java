/*
 * Confirmation dialog shown after mail verification. onCreateDialog builds an AlertDialog from a
 * custom layout with a title, two text views and an OK button. The OK button dismisses the dialog,
 * sets RESULT_OK on the host activity, finishes that activity and shows a completion toast.
 */
package jp.drasavia.ui.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import jp.drasavia.R;
import jp.drasavia.utils.ToastUtil;

/*******************************************************************************************************************
 * メール認証確認ﾀﾞｲｱﾛｸﾞ表示
 ******************************************************************************************************************/
public class AuthMailChkDialogFragment extends DialogFragment implements View.OnClickListener {

	TextView mTitleView = null;
	TextView mPref1View = null;
	TextView mPref2View = null;
	Button mConfirm = null;
	
	public static AuthMailChkDialogFragment newInstance() {
		// No arguments bundle is set; the dialog reads none.
		AuthMailChkDialogFragment fragment = new AuthMailChkDialogFragment();
		return fragment;
	}

	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		
		LayoutInflater inflater = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null parent is passed because AlertDialog supplies the container once the view is set
		// on the builder.
		View layout = inflater.inflate(R.layout.auth_mail_chk_dialog, null);
		
		// タイトル
		mTitleView = (TextView) layout.findViewById(R.id.auth_mail_chk_title);

		// 設定後のｺﾒﾝﾄ
		mPref1View = (TextView) layout.findViewById(R.id.auth_mail_chk_pref1);
		mPref2View = (TextView) layout.findViewById(R.id.auth_mail_chk_pref2);
		
		// OKボタン
		mConfirm = (Button) layout.findViewById(R.id.auth_mail_chk_button);
		mConfirm.setOnClickListener(this);
		
		builder.setView(layout);
		
		return builder.create();
	}

	@Override
	public void onClick(View v) {
		
		switch ( v.getId() ) {
			// OKボタン
			case R.id.auth_mail_chk_button	:
				
				this.dismiss();
				
				// setResult must come before finish for the calling screen to receive RESULT_OK.
				getActivity().setResult(Activity.RESULT_OK);
				getActivity().finish();
				
				ToastUtil.show(R.string.register_alert_complete);
				break;
				
			default:
				// Only the OK button registers this listener here, so this branch runs only if
				// another view is given the same listener.
				this.dismiss();
				break;
		}
		
	}
}
