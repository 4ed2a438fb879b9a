/*
 * A vertical column of ImageButtonView buttons with single selection. Each button's index is its
 * child position, in the order setButton added it. Selecting a button turns the previous one off
 * and tells the listener the new index. The setters return this so calls can be chained.
 */
package jp.drasavia.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import jp.drasavia.ui.common.view.ImageButtonView;

public class SideMenuView extends LinearLayout  implements View.OnClickListener{

	private ImageButtonView tempOnView;
	
	public SideMenuView(Context context) {
		super(context);
		init();
	}
	
	public SideMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		setOrientation(LinearLayout.VERTICAL);
	}
	
	private ISideMenuButtonListener listenerButton;
	
	public interface ISideMenuButtonListener{
		void onSideButtonSelect(int index);
	}
	
	public SideMenuView setButtonListener(ISideMenuButtonListener listener) {
		listenerButton = listener;
		return this;
	}
	
	/**
	 * With no separate off image given, the normal image is used for it.
	 */
	public SideMenuView setButton(int imageResourceNormal, int imageResourceOn) {
		setButton(imageResourceNormal, imageResourceOn, imageResourceNormal);
		return this;
	}
	
	public SideMenuView setButton(int imageResourceNormal, int imageResourceOn, int imageResourceOff) {
		ImageButtonView button = new ImageButtonView(getContext());
		button.setImage(imageResourceNormal, imageResourceOn, imageResourceOff);
		button.setOnClickListener(this);
		addView(button);
		return this;
	}
	
	public SideMenuView setButtonSelect(int position) {
		setButtonSelect(position, true);
		return this;
	}
	
	public SideMenuView setButtonSelect(int position, boolean notifyEnable) {
		// Positions at or beyond the child count are ignored.
		if(position < getChildCount()){
			ImageButtonView button = (ImageButtonView)getChildAt(position);
			// Selecting the button that is already on does nothing and sends no notification.
			// Passing notifyEnable false changes the display without calling the listener.
			if(button != tempOnView){
				if(tempOnView !=null)tempOnView.setOff();
				button.setOn();
				tempOnView = button;
				if(listenerButton != null && notifyEnable)listenerButton.onSideButtonSelect(position);
			}
		}
		return this;
	}
	
	public SideMenuView setButtonDisable(int position) {
		if(position < getChildCount()){
			ImageButtonView button = (ImageButtonView)getChildAt(position);
			button.setEnabled(false);
		}
		return this;
	}
	
	public SideMenuView setButtonGone(int position) {
		if(position < getChildCount()){
			ImageButtonView button = (ImageButtonView)getChildAt(position);
			button.setVisibility(View.GONE);
		}
		return this;
	}

	@Override
	public void onClick(View v) {
		// Finds the tapped child's index and selects it with notification.
		for(int i=0;i<getChildCount();i++){
			if(getChildAt(i) == v){
				setButtonSelect(i);
			}
		}
	}
}
