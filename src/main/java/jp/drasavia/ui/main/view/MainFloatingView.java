/*
 * Shows or hides a floating gift button that opens the login event. Whether it may show depends on
 * LoginEventManager's ad and checked-data state, which is settled through onADReady or a
 * one-second timer retry. A tap hides the button and shows the login event when the network is
 * connected; otherwise it shows a network error toast.
 */
package jp.drasavia.ui.main.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import jp.drasavia.R;
import jp.drasavia.manager.LoginEventManager;
import jp.drasavia.manager.TimerManager;
import jp.drasavia.network.NetworkState;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.ToastUtil;

public class MainFloatingView  extends RelativeLayout {
	
	private TimerManager.TimerObject objTimer = null;
	
	private FloatingGiftView mFloatingGift;
	
	public boolean isVisibleFloating = false;
	
	/**
	 * isCheckedAd records that the ad state has been decided, isModeFromAD records whether the ad
	 * path is allowed, and isCheckingAD stops a second check from starting while one is still
	 * running.
	 */
	private boolean isCheckedAd = false;
	private boolean isModeFromAD = true;
	private boolean isCheckingAD = false;

	public MainFloatingView(Context context) {
		super(context);
		
		init();
	}
	
	public MainFloatingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}
	
	public MainFloatingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}
	
	private Activity getActivity(){
		if(getContext() instanceof Activity){
			return (Activity)getContext();
		}
		return null;
	}

	private void init(){
		mFloatingGift = (FloatingGiftView) LayoutInflater.from(getContext()).inflate(R.layout.floating_view, this).findViewById(R.id.floating_gift);
		mFloatingGift.setOnClickListener(v -> {
			if(DrasaviaUtil.enableClickFastCheck(800L)){
				if(NetworkState.getIns().isNetworkConnected()){
					hide();
					LoginEventManager.getIns().showLoginEvent();
				}
				else{
					ToastUtil.show(R.string.network_connect_err_msg);
				}
			}
		});

		isVisibleFloating = false;
	  	isCheckedAd = false;
		isModeFromAD = true;
		isCheckingAD = false;
	}
	
	public void onADReady(boolean _isReady){
		isCheckedAd = true;
		convertMode(true, _isReady);
	}
	
	public void goStart(boolean _isVisibleFloating, boolean _isPopup){
		// Acts only when the requested visibility differs from the current one, or when _isPopup
		// forces it, and only while the login event is enabled.
		if((isVisibleFloating != _isVisibleFloating || _isPopup) && LoginEventManager.getIns().getIsEnable()){
			isVisibleFloating = _isVisibleFloating;
			if(isVisibleFloating){
				show();
			}else{
				isVisibleFloating = false;
				hide();
			}
		}
	}
	
	private void show(){
		isVisibleFloating = true;
		// Until the ad state is decided, showing means starting a check. After that, the gift
		// appears only in ad mode with ad data present; in any other case it is hidden.
		if(!isCheckedAd){
			checkLoginReward();
		}else{
			if(isModeFromAD && LoginEventManager.getIns().isDataAD()){
				if(mFloatingGift != null){
					// If the gift view refuses to show, switching to non-ad mode re-enters show,
					// which then takes the hide branch.
					if(!mFloatingGift.show())	convertMode(false);
				}
			}else{
				isVisibleFloating = false;
				hide();
			}
		}
	}
	
	public void hide(){
		if(mFloatingGift != null)	mFloatingGift.hide();
	}
	
	private void convertMode(boolean _isAd){
		convertMode(_isAd, true);
	}
	
	/**
	 * For example, convertMode(false) with the event enabled sets isModeFromAD to false and calls
	 * show; isCheckedAd is now true, so show hides the gift.
	 */
	private void convertMode(boolean _isAd, boolean _isAdReady){
		isModeFromAD = _isAd;
		isCheckingAD = false;
		isCheckedAd = true;
		
		if(_isAdReady && LoginEventManager.getIns().getIsEnable()){
			show();
		}else{
			isVisibleFloating = false;
			hide();
		}
	}

	private void repeatCheckLoginReward(){
		// Any earlier timer is stopped, so only one retry is pending at a time.
		if(objTimer != null)	objTimer.stop(false);
		
		objTimer = TimerManager.instance.create().setDuration(1000L).setListener(new TimerManager.TimerListener() {
			@Override
			public void onComplete(int _id) {
				// After one second, if the data has arrived, the check runs again; otherwise the
				// view gives up on the ad path.
				if(LoginEventManager.getIns().isCheckedData){
					isCheckingAD = false;
					show();
				}else{
					convertMode(false);
				}
				super.onComplete(_id);
			}
		}).start();
	}

	private void checkLoginReward(){
		if (isCheckingAD) return;
		isCheckingAD = true;
		// When ad data is already present, nothing more happens here, and isCheckingAD stays set
		// until onADReady or convertMode clears it.
		if(!LoginEventManager.getIns().isDataAD()){
			if(LoginEventManager.getIns().isCheckedData){
				convertMode(false);
			}else{
				repeatCheckLoginReward();
			}
		}
	}
	
	public void destory(){
		try {
			if(mFloatingGift != null){
				// The gift teardown is posted to the view's message queue, while the timer is
				// destroyed at once.
				mFloatingGift.post(new Runnable() {
					
					@Override
					public void run() {
						try {
							mFloatingGift.setOnClickListener(null);
							mFloatingGift.hide();
							mFloatingGift.destory();
							mFloatingGift = null;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			if(objTimer != null){
				objTimer.destroy();
				objTimer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
