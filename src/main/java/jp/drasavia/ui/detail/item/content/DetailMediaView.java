/*
 * Plays a content item that has no image of its own. ready() goes straight to the inherited
 * requestMediaFile. start() plays the sound once and marks the item as finished at once.
 * setVisible only records visibility changes.
 */
package jp.drasavia.ui.detail.item.content;

import android.content.Context;

import jp.drasavia.core.Constant;
import jp.drasavia.data.ContentVO;
import jp.drasavia.ui.common.base.BaseDetailEffectItemLayout;
import jp.drasavia.ui.detail.common.IDetailImageView;
import jp.drasavia.ui.detail.common.IDetailLayout;

public class DetailMediaView extends BaseDetailEffectItemLayout implements IDetailImageView{
	
	public DetailMediaView(Context context, ContentVO data) {
		super(context, data);
	}

	@Override
	public void ready(IDetailLayout layout) {
		// Ignores a repeat ready() while the inherited isReading flag is set.
		if(this.isReading) return;
		super.ready(layout);
		requestMediaFile(layout);
	}

	@Override
	public void setVisible(boolean isVisibleView) {
		// Only a real change of visibility is recorded; nothing else is done.
		if(isVisibleView != this.isVisibleView){
			this.isVisibleView = isVisibleView;
			if(this.isVisibleView){
				if(this.enableAnimation){
					
				}
			}else {
				if(this.enableAnimation){
					
				}
			}
		}
	}

	@Override
	public void start() {
		// Before ready or with animation disabled, start() only records isRunning.
		if(!this.isReady || !enableAnimation){
			this.isRunning = true;
			return;
		}
		
		super.start();
		this.playSound();
		// Once the sound is started, the item and the global Constant.isAnimationNow flag are
		// marked not running right away.
		this.isRunning = false;
		Constant.isAnimationNow = false;
	}

	@Override
	public void destroy() {
		super.destroy();
	}
}
