/*
 * Shows a home-feed mailbox card, but only after a message-count request to the server reports at
 * least one entry. setData does not bind right away. It asks SendingUtil for the counts, and the
 * callback passes data.entryCount to visibleCard. visibleCard builds the views once, fills the
 * icon, title and link from the first content item, and shows the count. Tapping the close area or
 * the card body hides the card and dispatches "homecardremove" with the adapter position. A body
 * tap first opens contenturl, or the inbox when contenturl is empty. A "homecardreinboxmove" event
 * also dispatches removal.
 */
package jp.drasavia.ui.main.fragment.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.manager.EventManager;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;
import jp.drasavia.ui.inbox.InboxActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONObject;

public class CardMailBoxTypeA extends BaseCardView implements View.OnClickListener, EventManager.IEventListener {
	private View mMailBoxView;
	private FrameLayout mRootLayout;
	private ImageView mImageIcon;
	private FrameLayout mImageClose;
	private TextView mTextView;
	private TextView mCountView;
	/**
	 * An empty value makes a body tap open InboxActivity. It is only overwritten when the first
	 * item has a non-empty contenturl, so a value from an earlier bind is kept.
	 */
	private String contenturl = "";
	/**
	 * Holds noReceiveCountWithEntry from the last count response.
	 */
	private int noReadCount = 0;
	private int entryCount = 0;

	public CardMailBoxTypeA(Context context, View view) {
		super(context, view);
		EventManager.instance.addEventListener("homecardreinboxmove", this, true);
	}


	/**
	 * Binding waits for the network reply, so super.setData runs only if the reply parses and
	 * entryCount is positive. Any parse error is swallowed and the card stays unbound.
	 */
	public void setData(final JSONObject json) {

		SendingUtil.getMessageCountUrl(new NetworkListener() {

			@Override
			public void onComplete(String msg) {
				try{
					JSONObject jsonObject=new JSONObject(msg);
					if(!jsonObject.isNull("data")){
						// Example: a reply of {"data":{"entryCount":3,...}} calls
						// visibleCard(json, 3), which shows "(3)".
						noReadCount=jsonObject.getJSONObject("data").optInt("noReceiveCountWithEntry");
						entryCount=jsonObject.getJSONObject("data").optInt("entryCount");
						//エントリーのカウントが0でない場合のみ表示する
						if(entryCount > 0){
							visibleCard(json,entryCount);
						}
					}

				}catch(Exception e){}
			}
		});

	}

	private void visibleCard(JSONObject json, int entry) {
		super.setData(json);
		// The layout is inflated only on the first call, so later binds reuse the same views
		// instead of adding another copy to mContentView.
		if(mMailBoxView == null) {
			mMailBoxView = View.inflate(getContext(), R.layout.card_mailbox_a, null);
			mRootLayout = (FrameLayout) mMailBoxView.findViewById(R.id.card_mailbox_layout);
			mContentView.addView(mMailBoxView);
			mImageIcon = (ImageView)mMailBoxView.findViewById(R.id.card_mailbox_icon);
			mTextView = (TextView) mMailBoxView.findViewById(R.id.card_mailbox_text);
			mCountView = (TextView) mMailBoxView.findViewById(R.id.card_mailbox_count);
			mImageClose = (FrameLayout) mMailBoxView.findViewById(R.id.card_mailbox_close);
			mRootLayout.setOnClickListener(this);
			mImageClose.setOnClickListener(this);
		}
		if(!json.isNull("contents")){
			try {
				// mListContent is only checked for length here. The values shown come from element
				// 0 of the unsorted contents array.
				mListContent = JSONUtil.sort(json.getJSONArray("contents"),"order");
				if(mListContent != null && mListContent.length() > 0) {
					JSONObject object = json.getJSONArray("contents").getJSONObject(0);
					if(!object.isNull("contenturl")&&!object.optString("contenturl").isEmpty()) {
						contenturl = object.optString("contenturl");
					}
					if(!object.isNull("thm")&&!object.optString("thm").isEmpty()) {
						EmptyImageLoader.getInstance().displayImage(object.optString("thm"), mImageIcon);
					}
					if(!object.isNull("title")&&!object.optString("title").isEmpty()) {
						mTextView.setText(object.optString("title"));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			// Renders the entry count in parentheses, for example "(3)".
			mCountView.setText("("+entry+")");
		} catch (Exception e) {
		}
		setVisibleContentBottomMargin(false);
		setVisibleBottomMargin(false);
	}
	@Override
	public void onClick(View v) {
		// Taps take effect only when DrasaviaUtil.enableClickFastCheck returns true.
		if(DrasaviaUtil.enableClickFastCheck()){
			if(v == mImageClose){
				// The card is hidden at once, then listeners are asked to remove this adapter
				// position.
				view.setVisibility(View.GONE);
				EventManager.instance.dispatcher("homecardremove", Integer.valueOf(getAdapterPosition()));
			}else if(v == mRootLayout) {
				if(contenturl.isEmpty()){
					// With no contenturl, the application instance is used as the context to open
					// the inbox.
					ActivityUtil.startActivity(BaseDrasaviaApplication.instance, InboxActivity.class);
				}else {
					try {
						// If the URL scheme cannot be started, the error is ignored and the card
						// is still hidden and removed.
						ActivityUtil.startUrlScheme(getContext(),contenturl);
					} catch (Exception e) {
					}
				}
				view.setVisibility(View.GONE);
				EventManager.instance.dispatcher("homecardremove", Integer.valueOf(getAdapterPosition()));
			}
		}

	}
	@Override
	public void onEventListener(String evt, Object data) {
		// Only this event name is handled. It dispatches removal but does not hide the view
		// itself.
		if(TextUtils.equals("homecardreinboxmove", evt)) {
			EventManager.instance.dispatcher("homecardremove", Integer.valueOf(getAdapterPosition()));
		}

	}

}
