package jp.drasavia.ui.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.MemoryUtil;
import jp.drasavia.utils.DebugLog;

/**
 * Dialog with a fluent builder API. Only one instance is tracked at a time: each create()
 * dismisses the previous one and replaces the static reference.
 */
public class PopupDialog extends Dialog {
	public static final int STYLE_DEFAULT = 0;
	public static final int STYLE_WHITH = 1;

	public static final int TYPE_DEFAULT = 0;

	/**
	 * Button labels are read from resources only on the first create() call, using the first
	 * context given. Later locale changes are not picked up.
	 */
	private static boolean IS_INIT = true;
	private static PopupDialog dialog=null;
	private DialogInterface.OnDismissListener dismissListenerTemp=null;

	public static String BUTTON_OK = "";
	public static String BUTTON_CONFIRM = "";
	public static String BUTTON_CANCLE = "";
	public static String BUTTON_CLOSE = "";
	public static String BUTTON_DOWNLOAD = "";
	public static String BUTTON_SHARE = "";

	private RelativeLayout mTitleLayout;
	private TextView mTitleView;
	private ImageView mButtonClose;
	private RelativeLayout mTopMarginLayout;
	private TextView mContentText;
	private CustomImageView mContentImage;
	private RelativeLayout mContentView;
	private RelativeLayout mButtonLayout;
	private TextView mButtonLeft;
	private TextView mButtonRight;
	private TextView mButtonCancle;

	public static PopupDialog create(Context context){
		return create(context, 0);
	}

	/**
	 * The style argument is passed to the constructor but has no effect on layout. Any exception
	 * from dismissing the previous dialog is ignored, so a new dialog is always returned.
	 */
	public static PopupDialog create(Context context ,int style){
		if(IS_INIT){
			IS_INIT = false;
			Resources res = context.getResources();
			BUTTON_OK = res.getString(R.string.ok);
			BUTTON_CONFIRM = res.getString(R.string.confirm);
			BUTTON_CANCLE = res.getString(R.string.cancel);
			BUTTON_CLOSE = res.getString(R.string.imagecut_popup_button_close);
			BUTTON_DOWNLOAD = res.getString(R.string.imagecut_popup_button_download);
			BUTTON_SHARE = res.getString(R.string.imagecut_popup_button_share);

		}
		if(PopupDialog.dialog != null){
			try{
				PopupDialog.dialog.dismiss();
			}catch(Exception e){
			}
		}
		PopupDialog.dialog = new PopupDialog(context, style);
		return PopupDialog.dialog;
	}

	public static PopupDialog getDialog(){
		return PopupDialog.dialog;
	}

	public static void close(){
		if(PopupDialog.dialog != null){
			if(PopupDialog.dialog.isShowing())PopupDialog.dialog.dismiss();
		}
	}

	/**
	 * Window attributes are set before the content view so the 0.8 dim applies behind the popup.
	 * requestWindowFeature must run before setContentView, or Android throws.
	 */
	private PopupDialog(Context context, int style) {
		super(context);
		final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		wmlp.dimAmount = 0.8f;
		getWindow().setAttributes(wmlp);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		setCancelable(true);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.common_popup_dialog);
		mTitleLayout = (RelativeLayout)findViewById(R.id.drasavia_dialog_title_layout);
		mTitleView = (TextView)findViewById(R.id.drasavia_dialog_title_text);
		mButtonClose =(ImageView)findViewById(R.id.drasavia_dialog_btn_close);
		mButtonClose.setVisibility(View.GONE);
		mTopMarginLayout = (RelativeLayout)findViewById(R.id.drasavia_dialog_top_margin);
		mTopMarginLayout.setVisibility(View.GONE);
		mContentText = (TextView)findViewById(R.id.drasavia_dialog_content_text);
		mContentImage = (CustomImageView)findViewById(R.id.drasavia_dialog_content_image);
		mContentView = (RelativeLayout)findViewById(R.id.drasavia_dialog_content_view);
		mButtonLayout = (RelativeLayout)findViewById(R.id.drasavia_dialog_button_layout);
		mButtonCancle = (TextView)findViewById(R.id.drasavia_dialog_button_text_cancle);
		mButtonLeft = (TextView)findViewById(R.id.drasavia_dialog_button_left);
		mButtonRight = (TextView)findViewById(R.id.drasavia_dialog_button_right);

		// Initial state: title, content and the optional buttons are hidden, and only the cancel
		// button is shown. Each setter below makes its own part visible.
		mTitleLayout.setVisibility(View.GONE);
		mButtonLayout.setVisibility(View.VISIBLE);
		mTitleView.setText("");
		mContentText.setText("");
		mContentText.setVisibility(View.GONE);
		mContentImage.setVisibility(View.GONE);
		mContentView.setVisibility(View.GONE);
		mButtonCancle.setVisibility(View.VISIBLE);
		mButtonLeft.setVisibility(View.GONE);
		mButtonRight.setVisibility(View.GONE);

		mButtonCancle.setOnClickListener(buttonClickListener);
		mButtonLeft.setOnClickListener(buttonClickListener);
		mButtonRight.setOnClickListener(buttonClickListener);
		mButtonClose.setOnClickListener(buttonClickListener);

		// Click listeners start empty, so a button press with no listener set only dismisses the
		// dialog.
		btnCancleClickListenerTemp=null;
		btnLeftClickListenerTemp=null;
		btnRightClickListenerTemp=null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setTitle(CharSequence title){
		// Calling toString on a null title throws here.
		setTitle(title.toString());
	}

	@Override
	public void setTitle(int title){
		setTitle(getContext().getResources().getString(title));
	}

	/**
	 * outt controls dismissal on outside touch, cancel controls the back key, and cancleButton
	 * shows or hides the cancel button.
	 */
	public PopupDialog setEnableCancel(boolean outt, boolean cancel, boolean cancleButton){
		setCanceledOnTouchOutside(outt);
		setCancelable(cancel);
		enableCancleButton(cancleButton);
		return this;
	}

	/**
	 * Showing a title also shows the top margin, as every content setter does.
	 */
	public PopupDialog setTitle(String title){
		mTitleView.setText(title);
		mTitleLayout.setVisibility(View.VISIBLE);
		mTopMarginLayout.setVisibility(View.VISIBLE);
		return this;
	}

	public PopupDialog setTitleText(int p_res_id){
		String str = getContext().getResources().getString(p_res_id);
		setTitle(str);
		return this;
	}

	public PopupDialog setContent(String text){
		mContentText.setText(text);
		mContentText.setVisibility(View.VISIBLE);
		mTopMarginLayout.setVisibility(View.VISIBLE);
		return this;
	}

	public PopupDialog setContentText(int p_res_id){
		String str = getContext().getResources().getString(p_res_id);
		return setContent(str);
	}

	public PopupDialog setContent(Bitmap bmp){
		mContentImage.setImageBitmap(bmp);
		mContentImage.setVisibility(View.VISIBLE);
		mTopMarginLayout.setVisibility(View.VISIBLE);
		return this;
	}

	public PopupDialog setImgContent(String url){
		DefaultImageLoader.getInstance().displayImage(url, mContentImage);
		mContentImage.setVisibility(View.VISIBLE);
		mTopMarginLayout.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Views are appended rather than replaced, so repeated calls stack views in the content area.
	 */
	public PopupDialog setContent(View view){
		mContentView.addView(view);
		mContentView.setVisibility(View.VISIBLE);
		mTopMarginLayout.setVisibility(View.VISIBLE);
		return this;
	}

	public PopupDialog enableCloseButton(boolean flag){
		mButtonClose.setVisibility(flag?View.VISIBLE:View.GONE);
		return this;
	}

	public PopupDialog enableCancleButton(boolean flag){
		mButtonCancle.setVisibility(flag?View.VISIBLE:View.GONE);
		return this;
	}

	public PopupDialog setDismissListener(DialogInterface.OnDismissListener dismissListenerTemp){
		this.dismissListenerTemp=dismissListenerTemp;
		return this;
	}

	private View.OnClickListener btnCancleClickListenerTemp=null;
	private View.OnClickListener btnLeftClickListenerTemp=null;
	private View.OnClickListener btnRightClickListenerTemp=null;

	public PopupDialog setButtonCancle(View.OnClickListener listener){
		// Keeps the current label and only replaces the listener.
		return setButtonCancle((String)mButtonCancle.getText() , listener);
	}

	public PopupDialog setButtonCancle(int text, View.OnClickListener listener){
		return setButtonCancle(getContext().getResources().getString(text), listener);
	}

	public PopupDialog setButtonCancle(String text, View.OnClickListener listener){
		mButtonCancle.setVisibility(View.VISIBLE);
		mButtonCancle.setText(text);
		btnCancleClickListenerTemp = listener;
		return this;
	}

	public PopupDialog setButton(int text){
		return setButton(getContext().getResources().getString(text));
	}

	/**
	 * Shows the left button with no listener, so pressing it just dismisses the dialog.
	 */
	public PopupDialog setButton(String text){
		mButtonLeft.setVisibility(View.VISIBLE);
		mButtonLeft.setText(text);
		return this;
	}

	public PopupDialog setButton(int text, View.OnClickListener listener){
		return setButton(getContext().getResources().getString(text), listener);
	}

	public PopupDialog setButton(String text, View.OnClickListener listener){
		mButtonLeft.setVisibility(View.VISIBLE);
		mButtonLeft.setText(text);
		btnLeftClickListenerTemp = listener;
		return this;
	}

	public PopupDialog setButton(int text1, View.OnClickListener listener1,int text2,View.OnClickListener listener2){
		return setButton(getContext().getResources().getString(text1), listener1,getContext().getResources().getString(text2), listener2);
	}

	/**
	 * Left and right buttons are set together. The cancel button stays as it was.
	 */
	public PopupDialog setButton(String text1, View.OnClickListener listener1,String text2,View.OnClickListener listener2){
		mButtonLeft.setVisibility(View.VISIBLE);
		mButtonLeft.setText(text1);
		btnLeftClickListenerTemp = listener1;
		mButtonRight.setVisibility(View.VISIBLE);
		mButtonRight.setText(text2);
		btnRightClickListenerTemp = listener2;
		return this;
	}

	public PopupDialog setButtonRight(int text, View.OnClickListener listener){
		return setButtonRight(getContext().getResources().getString(text), listener);
	}

	public PopupDialog setButtonRight(String text, View.OnClickListener listener){
		mButtonRight.setVisibility(View.VISIBLE);
		mButtonRight.setText(text);
		btnRightClickListenerTemp = listener;
		return this;
	}

	private final View.OnClickListener buttonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Clicks rejected by the fast-click check are dropped entirely, without a callback or
			// dismissal.
			if(DrasaviaUtil.enableClickFastCheck() == false)return;
			if(v == mButtonCancle){
				if(btnCancleClickListenerTemp != null)btnCancleClickListenerTemp.onClick(v);
			}else if(v == mButtonLeft){
				if(btnLeftClickListenerTemp != null)btnLeftClickListenerTemp.onClick(v);
			}else if(v == mButtonRight){
				if(btnRightClickListenerTemp != null)btnRightClickListenerTemp.onClick(v);
			}else if(v == mButtonClose){
			}
			// Every button press dismisses the dialog after its callback has run.
			dismiss();
		}
	};

	@Override
	public void cancel() {
		super.cancel();
	}

	@Override
	public void dismiss() {
		// The dismiss listener runs before the view is torn down. It receives the statically
		// tracked dialog, not necessarily this instance.
		if(dismissListenerTemp != null)dismissListenerTemp.onDismiss(PopupDialog.dialog);
		MemoryUtil.clear(mContentImage);
		// Listeners are cleared, so each one fires at most once per dialog. A second dismiss()
		// does not call them again.
		btnRightClickListenerTemp=null;
		btnCancleClickListenerTemp=null;
		btnLeftClickListenerTemp=null;
		dismissListenerTemp=null;
		super.dismiss();
	}

	@Override
	public void show() {
		// Showing over a finishing Activity is skipped. Other failures from super.show() are
		// printed and swallowed, so callers cannot tell whether the dialog appeared.
		if(getContext() instanceof Activity){
			if(((Activity)getContext()).isFinishing())return;
		}
		try {
			super.show();
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * キー押下時に課金完了フラグを立てる
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent evt ) {
		// Any key sets the flag, not only Back. Returning false leaves the key unconsumed, so
		// normal handling, such as cancel on Back, still happens.
		DrasaviaState.iapComplete = true;
		DebugLog.v("### IAP onKeyDown 03 ", DrasaviaState.iapComplete);
		return false;
	}

    //スタイル指定は現在何もしない
    public PopupDialog setStyle(int style){
        return this;
    }
}
