/*
 * Builds a full-screen dimmed overlay (black at alpha 0xDF) with the login popup image centered. A
 * tap anywhere on it starts the login screen for a result. newInstance ignores its context
 * argument and attaches an empty argument bundle.
 */
package jp.drasavia.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.utils.ActivityUtil;

public class LoginButtonDialogFragment extends BaseFragment implements View.OnClickListener{

	public static LoginButtonDialogFragment newInstance(Context context) {
		LoginButtonDialogFragment fragment = new LoginButtonDialogFragment();

		Bundle args = new Bundle();
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {

		RelativeLayout layout = new RelativeLayout(getActivity());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		// ARGB colour: the leading DF byte makes the black mostly opaque, so the screen behind
		// shows faintly.
		layout.setBackgroundColor(Color.parseColor("#DF000000"));
		layout.setGravity(Gravity.CENTER);
		// The listener sits on the full-screen root, so any tap, on the image or around it, leads
		// to login.
		layout.setOnClickListener(this);

		try {
			CustomImageView img = new CustomImageView(getActivity());

			layout.setGravity(Gravity.CENTER);
			layout.addView(img);
			img.setImageResource(R.drawable.login_popup);
		} catch (OutOfMemoryError e) {
			getActivity().finish();
		}
		return layout;
	}

	@Override
	public void onClick(View v) {
		// 300 is passed through as the request code for the login result.
		ActivityUtil.startActivityLoginForResult(getActivity(), 300);
	}
}
