/*
 * Shows an app-update prompt whose binding is decided asynchronously. setData first requests the
 * message count. If the unread count is positive and differs from the stored "mailbox" value, the
 * card is not shown. Otherwise, and also on a parse or network error, checkVisible compares the
 * installed version code with DrasaviaState.appMaxVersionCode and with the "update" value stored
 * in "card.dat". visibleCard binds the first content entry. Closing the card stores
 * appMaxVersionCode, which keeps the card hidden until the maximum version changes.
 */
package jp.drasavia.ui.main.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;
import jp.drasavia.ui.dialog.WebViewDialogFragment;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONObject;

public class CardUpdateTypeA extends BaseCardView implements View.OnClickListener {
	private View mUpdateView;
	private ImageView mImageIcon;
	private FrameLayout mImageClose;
	private TextView mUpdateTitle;
	private TextView mUpdateDesc;
	private FrameLayout mRootLayout = null;
	private String title = "";
	private String contenturl = "";
	private int appMaxVersionCode;

	public CardUpdateTypeA(Context context, View view) {
		super(context, view);
	}

	@Override
	public void setData(final JSONObject json) {
		SendingUtil.getMessageCountUrl(new NetworkListener() {
			@Override
			public void onComplete(String msg) {
				try {
					JSONObject jsonObject = new JSONObject(msg);
					// When "data" is null, neither branch runs and the card is never shown. For
					// example, 3 unread with a stored "mailbox" of 2 means return, while a stored
					// 3 goes on to checkVisible.
					if(!jsonObject.isNull("data")){
						int noReadCount = jsonObject.getJSONObject("data").optInt("noReceiveCountWithEntry");
						int temp = PreferenceManager.instance.pref("card.dat").getInt("mailbox", -1);
						if(noReadCount > 0 && temp != noReadCount){
							return;
						}else{
							checkVisible(json);
						}
					}
				} catch (Exception e) {
					checkVisible(json);
				}
			}

			@Override
			public boolean onError(ConnectState serverCode, String msg) {
				checkVisible(json);
				// A request error still goes through checkVisible before the default error
				// handling runs.
				return super.onError(serverCode, msg);
			}
		});
	}

	private void checkVisible(final JSONObject json) {
		// Returns without showing the card if appMaxVersionCode is missing or not numeric.
		try {
			appMaxVersionCode = Integer.parseInt(DrasaviaState.appMaxVersionCode);
		} catch (NumberFormatException e) {
			return;
		}
		int temp = PreferenceManager.instance.pref("card.dat").getInt("update", -1);
		// For example, with version 40 and max 42, a stored "update" of 42 hides the card because
		// it was dismissed for that version, while the default -1 shows it.
		if(DrasaviaState.appVersionCode >= appMaxVersionCode || temp == appMaxVersionCode){
			return;
		}else{
			visibleCard(json);
		}
	}

	private void visibleCard(JSONObject json) {
		super.setData(json);
		// The view and its click listeners are set up only once. Later binds just refill the text
		// and image.
		if(mUpdateView == null){
			mUpdateView = View.inflate(getContext(), R.layout.card_update_a, null);
			mRootLayout = (FrameLayout)mUpdateView.findViewById(R.id.card_update_view_layout);
			mImageIcon = (ImageView)mUpdateView.findViewById(R.id.card_update_icon);
			mImageClose = (FrameLayout)mUpdateView.findViewById(R.id.card_update_close);
			mUpdateTitle = (TextView)mUpdateView.findViewById(R.id.card_update_title);
			mUpdateDesc = (TextView)mUpdateView.findViewById(R.id.card_update_desc);
			mContentView.addView(mUpdateView);

			mRootLayout.setOnClickListener(this);
			mImageClose.setOnClickListener(this);
		}

		if(!json.isNull("contents")){
			try {
				// The sorted copy only decides whether any entry exists. The fields below are read
				// from index 0 of the unsorted "contents" array.
				mListContent = JSONUtil.sort(json.getJSONArray("contents"), "order");
				if(mListContent != null && mListContent.length() >0 ){
					JSONObject content = json.getJSONArray("contents").getJSONObject(0);

					// A missing or empty "contenturl" keeps the value from an earlier bind, which
					// starts out empty.
					if(!content.isNull("contenturl") && !content.optString("contenturl").isEmpty())
						contenturl = content.optString("contenturl");

					if(!content.isNull("thm") && !content.optString("thm").isEmpty()){
						// The icon stays invisible until loading completes, so a failed load
						// leaves it hidden.
						mImageIcon.setVisibility(View.INVISIBLE);
						EmptyImageLoader.getInstance().displayImage(content.optString("thm"), mImageIcon, new ImageLoadingListener() {
							@Override
							public void onLoadingStarted(String imageUri, View view) {
							}
							@Override
							public void onLoadingFailed(String imageUri, View view,FailReason failReason) {
							}
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
								mImageIcon.setVisibility(View.VISIBLE);
							}
							@Override
							public void onLoadingCancelled(String imageUri, View view) {
							}
						});
					}
					if(!content.isNull("title") && !content.optString("title").isEmpty()){
						title = content.optString("title");
						mUpdateTitle.setText(content.optString("title"));
					}
					if(!content.isNull("subtitle") && !content.optString("subtitle").isEmpty()){
						mUpdateDesc.setText(content.optString("subtitle"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		setVisibleContentBottomMargin(false);
		setVisibleBottomMargin(false);
	}

	@Override
	public void onClick(View v) {
		if(DrasaviaUtil.enableClickFastCheck()){
			// Closing hides the item, sends "homecardremove" with the adapter position, and stores
			// the dismissed version that checkVisible compares against.
			if(v == mImageClose){
				view.setVisibility(View.GONE);
				EventManager.instance.dispatcher("homecardremove", getAdapterPosition());
				PreferenceManager.instance.pref("card.dat").setInt("update", appMaxVersionCode).save();
			}else if(v == mRootLayout){
				// An empty contenturl opens the app market. Otherwise a web-view dialog is tried,
				// and if the context is not an Activity or starting it throws, a web-view activity
				// is started instead.
				if(contenturl.isEmpty()){
					ActivityUtil.startActivityMarket(BaseDrasaviaApplication.instance);
				}else{
					try {
						DialogActivity.startActivity((Activity)getContext(), title, WebViewDialogFragment.newInstance(contenturl, true), false, true);
					} catch (Exception e) {
						ActivityUtil.startActivityWebview(BaseDrasaviaApplication.instance,contenturl, title);
					}
				}
			}
		}
	}

}
