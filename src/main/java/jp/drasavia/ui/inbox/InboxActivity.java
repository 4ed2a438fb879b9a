/*
 * Shows the user's inbox in a RecyclerView whose first row is a banner header, with ways to claim
 * one message's incentive or all of them, delete a message by swiping left, and watch a reward
 * video from reward rows. onCreate loads the first page with getMessageList(true), and its
 * response builds the adapter. The scroll listener appends later pages. Claiming all, deleting
 * down to four messages and reward-video results reload the first page. Adapter positions are one
 * ahead of list indexes because of the header, so code that maps between them subtracts 1. Shared
 * state lives in activity fields: the latest response, the paging flag, the swipe-dialog flag, the
 * attempt counter and the reward key read by onAdClose, which also arrives through the
 * EventManager token registered in initView and removed in onDestroy.
 */
package jp.drasavia.ui.inbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.drasavia.R;
import jp.drasavia.ad.reward.VideoReward;
import jp.drasavia.ad.reward.VideoRewardUtil;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.InBoxMessagesListVO;
import jp.drasavia.data.InBoxMessagesListVO.InBoxMessagesVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.LoginEventManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.common.imageloader.BannerImageLoader;
import jp.drasavia.ui.dialog.LoginEventFragment;
import jp.drasavia.ui.inbox.views.InboxHeaderView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InboxActivity extends BaseActivity implements VideoReward.OnEndListener, EventManager.IEventListener
{
	public static final String TAG = "[InboxActivity]";

	private RecyclerView mRecyclerView;
	private RelativeLayout mListMainLayout;
	private RelativeLayout mNoItemLayout;
	private MessageItemsRecyclerViewAdapter mMessageItemsRecyclerViewAdapter;

	/**
	 * Inverse of the isFirstPage argument of the last getMessageList call. It is false after a
	 * first-page request, which lets the scroll listener fetch the next page, and true after a
	 * next-page request, which blocks further paging until the first page is requested again.
	 */
	boolean mIsFirstPage = true;
	/**
	 * Set while the swipe-delete dialog is open and cleared by either of its buttons;
	 * allReciveItem does nothing while it is true.
	 */
	boolean isOpened = false;
	/**
	 * Response of the latest list request, first or next page, replaced on every load. After
	 * paging it holds only the latest page, while the adapter keeps the first page's object for
	 * the banner.
	 */
	private InBoxMessagesListVO mInBoxMessagesListVO = null;
	private LinearLayout mFooterAllIncentiveBtn = null;
	/**
	 * Reused by onChildDraw on every frame to paint the red delete background and icon.
	 */
	private Paint paint = new Paint();
	/**
	 * Counts every getMessageList request and is not reset anywhere in this class;
	 * reTryGetMessageList compares it with MAX_TRY_COUNT.
	 */
	private int try_connect_cnt = 0;

	private Toolbar toolbar = null;

	/**
	 * Copied from the latest response when a reward row starts the video, and checked in onAdClose
	 * before any reward request is made.
	 */
	private String rewardKey = null;
	private static final int MAX_TRY_COUNT = 2;
	/**
	 * Filled by a successful bonus response in onAdClose, then shown and cleared by a later
	 * onAdClose call that takes the non-bonus branch.
	 */
	String prizeImageURL;
	String message;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Only when the activity is recreated from saved state is the login info read back from
		// preferences, before any request is sent.
		if ( null != savedInstanceState )
		{
			GlobalInfoUser.getLoginInfoFromPreference(this);
		}
		// initView must run first, because getMessageList writes to the toolbar, RecyclerView and
		// footer that initView looks up.
		initView();
		initData();
	}

	/**
	 * Deletes a message on the server. viewHolderPosition is an adapter position, so the message
	 * sits at viewHolderPosition - 1 in the list. On error the row is rebound at its adapter
	 * position, which draws it back after the swipe, and the server's error text is shown.
	 */
	private void removeMessage(int messageId, final int viewHolderPosition)
	{
		ApiUtil.getMessageDeleteUrl(getApplicationContext(), messageId, new ApiListener()
		{

			@Override
			public void onError(ApiResponse ret)
			{
				try
				{
					mRecyclerView.getAdapter().notifyItemChanged(viewHolderPosition);
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
				ToastUtil.show(ret.getErrorMessage());
			}

			@Override
			public void onComplete(ApiResponse ret)
			{
				try
				{
					InBoxMessagesVO inBoxMessagesVO = (InBoxMessagesVO) mMessageItemsRecyclerViewAdapter.getItem(viewHolderPosition - 1);
					// Only an unclaimed ("Y") message lowers the unclaimed count in the title.
					// Example: with a count of 3, deleting a "Y" message shows 2, and deleting an
					// "N" message keeps 3.
					if ( "Y".equals(inBoxMessagesVO.incentiveStatus) )
					{
						mInBoxMessagesListVO.noReceiveCount = mInBoxMessagesListVO.noReceiveCount - 1;
					}
					setActionBarTitle(getResources().getString(R.string.inbox_title, mInBoxMessagesListVO.noReceiveCount));
					mMessageItemsRecyclerViewAdapter.removeItem(viewHolderPosition - 1);
					mMessageItemsRecyclerViewAdapter.notifyItemRemoved(viewHolderPosition - 1);
					mMessageItemsRecyclerViewAdapter.notifyDataSetChanged();
					ToastUtil.show(getResString(R.string.inbox_delete_message_description));
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}

				try
				{
					// The item count includes the header row. A count of 5 means four messages are
					// left, so the first page is reloaded to refill the list. A count of 1 means
					// only the header remains, so the empty layout replaces the list.
					if ( 5 == mMessageItemsRecyclerViewAdapter.getItemCount() )
					{
						getMessageList(true);
					}
					else if ( 1 == mMessageItemsRecyclerViewAdapter.getItemCount() )
					{
						mListMainLayout.setVisibility(View.GONE);
						// A new banner header is inserted at index 0 only when the empty layout
						// already has a child view. Tapping it logs the banner serial number and
						// opens the banner link.
						if ( null != mNoItemLayout.getChildAt(0) )
						{
							InboxHeaderView header = new InboxHeaderView(getApplicationContext());
							header.displayBannerView(mInBoxMessagesListVO.banner);
							header.mBannerImageView.setOnClickListener(new OnClickListener()
							{

								@Override
								public void onClick(View view)
								{
									NClickUtil.nclick(NClickArea.INBOX_BANNER, "", "", mInBoxMessagesListVO.banner.sno + "");
									ActivityUtil.startBannerLink(InboxActivity.this, mInBoxMessagesListVO.banner);
								}
							});
							mNoItemLayout.addView(header, 0);
						}
						mNoItemLayout.setVisibility(View.VISIBLE);
					}
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
			}

		});

	}

	private void initView()
	{

		setContentView(R.layout.inbox_main_layout);

		toolbar = (Toolbar) findViewById(R.id.inbox_toolbar);
		toolbar.setTitle(getResources().getString(R.string.inbox_default_title));
		toolbar.setTitleTextColor(getResColor(R.color.g_15));
		toolbar.setBackgroundResource(R.color.white);

		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setHomeAsUpIndicator(R.drawable.ic_ab_back_gray);
		actionBar.setDisplayHomeAsUpEnabled(true);

		mListMainLayout = (RelativeLayout) findViewById(R.id.list_main_layout);
		mNoItemLayout = (RelativeLayout) findViewById(R.id.no_item_layout);

		mRecyclerView = (RecyclerView) findViewById(R.id.inbox_content_recyclerview);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		// Next-page requests go out only while mIsFirstPage is false, that is, after a first-page
		// request.
		mRecyclerView.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) mRecyclerView.getLayoutManager())
		{
			@Override
			public void onLoadMore(int current_page)
			{
				if ( !mIsFirstPage )
				{
					getMessageList(false);
				}
			}
		});

		// Rows swipe only to the left and cannot be dragged. A swipe asks for confirmation before
		// anything is removed.
		ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT)
		{

			@Override
			public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
			{

				// Header and reward rows return 0, so they cannot be swiped.
				if ( viewHolder.getItemViewType() == MessageItemsRecyclerViewAdapter.VIEW_TYPE_HEADER || viewHolder.getItemViewType() == MessageItemsRecyclerViewAdapter.VIEW_TYPE_REWARD )
				{
					return 0;
				}
				else
				{
					return super.getSwipeDirs(recyclerView, viewHolder);
				}
			}

			@Override
			public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder)
			{
				return super.getSwipeThreshold(viewHolder);
			}

			@Override
			public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target)
			{
				return false;
			}

			@Override
			public void onSwiped(final RecyclerView.ViewHolder viewHolder, int swipeDir)
			{
				// Both positions are captured now and used when the dialog is answered.
				// newPosition is the list index, one less than the adapter position because of the
				// header.
				final int newPosition = viewHolder.getAdapterPosition() - 1;
				final int viewHolderPosition = viewHolder.getAdapterPosition();
				isOpened = true;

				try
				{
					PopupDialog dialog = PopupDialog.create(InboxActivity.this);

					// The dialog text depends on the claim state: "N" uses the already-received
					// text, and any other value uses the not-received text.
					if ( "N".equals(((InBoxMessagesVO) mMessageItemsRecyclerViewAdapter.getItem(newPosition)).incentiveStatus) )
					{
						dialog.setContent(getResString(R.string.inbox_received_delete_message));
					}
					else
					{
						dialog.setContent(getResString(R.string.inbox_no_receive_delete_message));
					}

					dialog.setEnableCancel(false,false,true).setButtonCancle(new OnClickListener()
					{

						@Override
						public void onClick(View v)
						{
							// Rebinding the row at its current adapter position draws it back in
							// place, since a swiped row stays moved until the adapter is notified.
							isOpened = false;
							mRecyclerView.getAdapter().notifyItemChanged(viewHolder.getAdapterPosition());
						}
					}).setButton(PopupDialog.BUTTON_CONFIRM, new OnClickListener()
					{
						@Override
						public void onClick(View view)
						{
							isOpened = false;
							try
							{
								// The message is looked up again by its list index, and the
								// captured adapter position is passed on; removeMessage maps it
								// back with -1.
								removeMessage(((InBoxMessagesVO) mMessageItemsRecyclerViewAdapter.getItem(newPosition)).messageId, viewHolderPosition);
							}
							catch ( Exception e )
							{
								e.printStackTrace();
							}
						}
					}).show();

				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}

			}

			@Override
			public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive)
			{

				View itemView = viewHolder.itemView;
				// Sizes come from the row height: the row may slide at most one height to the
				// left, and the icon is a square one third of the height.
				float height = (float) itemView.getBottom() - itemView.getTop();
				float width = height / 3;

				// the background is drawn with the raw offset, the item itself moves by the clamped one
				float clampedDX;
				// Only LEFT swipes are enabled, so dX is normally zero or negative, and max(dX,
				// -height) stops the row at one height. Example: height 300 and dX -500 give -300.
				if ( dX > 0 )
				{
					clampedDX = Math.min(-dX, height);
				}
				else
				{
					clampedDX = Math.max(dX, height * -1);
				}

				if ( actionState == ItemTouchHelper.ACTION_STATE_SWIPE )
				{
					paint.setColor(Color.parseColor("#D32F2F"));
					// The red rectangle reaches left from the row's right edge by the raw dX, so
					// it keeps widening after the row has stopped.
					RectF background = new RectF((float) itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom());
					c.drawRect(background, paint);
					Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_delete_white_24dp);
					// With height 300 the width is 100, so the icon fills the box from 200 to 100
					// px left of the right edge, 100 px in from top and bottom, centred
					// vertically.
					RectF icon_dest = new RectF((float) itemView.getRight() - 2 * width, (float) itemView.getTop() + width, (float) itemView.getRight() - width, (float) itemView.getBottom() - width);
					c.drawBitmap(icon, null, icon_dest, paint);
				}
				super.onChildDraw(c, recyclerView, viewHolder, clampedDX, dY, actionState, isCurrentlyActive);
			}

		};

		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
		itemTouchHelper.attachToRecyclerView(mRecyclerView);

		// 全体もらう
		mFooterAllIncentiveBtn = (LinearLayout) findViewById(R.id.inbox_footer_btn_layout);

		// Registers for reward-complete events under this token. onEventListener passes them to
		// onAdClose, and onDestroy removes the registration.
		EventManager.instance.addEventListener("rewardcompleteforinboxlistenerisnull", this);
		VideoRewardUtil.isPreparedInbox(this);
	}

	/**
	 * Holds the views of one message cell. Reward rows and normal rows both use this holder and
	 * layout, and onBindViewHolder decides which views are visible.
	 */
	@SuppressWarnings("unchecked")
	class ContentViewHolder extends RecyclerView.ViewHolder
	{

		RelativeLayout mRootLayout;

		ImageView mStoreMessageImageView;
		ImageView mMessageImageView;
		TextView mMessageTitleTextView;
		LinearLayout mMessageInfoLayout;
		TextView mMessageInfoTextView;
		TextView mMessageDateTextView;

		TextView mGetMessageTextView;

		public ContentViewHolder(View itemView)
		{
			super(itemView);

			mRootLayout = (RelativeLayout) itemView.findViewById(R.id.inbox_root_layout);

			mStoreMessageImageView = (ImageView) itemView.findViewById(R.id.store_message_image);
			// Both thumbnail views get the same border; only one of them is shown per row.
			mStoreMessageImageView.setBackgroundResource(R.drawable.border_event);
			mMessageImageView = (ImageView) itemView.findViewById(R.id.message_image);
			mMessageImageView.setBackgroundResource(R.drawable.border_event);
			mMessageTitleTextView = (TextView) itemView.findViewById(R.id.message_title);
			mMessageInfoLayout = (LinearLayout) itemView.findViewById(R.id.message_info_lauout);
			mMessageInfoTextView = (TextView) itemView.findViewById(R.id.message_info);
			mMessageDateTextView = (TextView) itemView.findViewById(R.id.message_date);
			mGetMessageTextView = (TextView) itemView.findViewById(R.id.get_incentive_button);
		}
	}

	/**
	 * Called when a first-page response has no messages. It either retries the first page or shows
	 * the empty layout with the banner of finalMessageListVO. Example: the first load sets the
	 * count to 1, below 2, so it retries; the retry sets it to 2, so a second empty result shows
	 * the empty layout.
	 */
	private void reTryGetMessageList(final boolean isFirstPage, final InBoxMessagesListVO finalMessageListVO)
	{
		// The attempt count is compared with MAX_TRY_COUNT using >=. Once two or more loads have
		// been made, a first page with no messages shows the empty layout instead of retrying again.
		if ( try_connect_cnt >= MAX_TRY_COUNT )
		{
			mListMainLayout.setVisibility(View.GONE);
			// Same banner-header insertion as after a delete, but using the banner of the empty
			// response.
			if ( null != mNoItemLayout.getChildAt(0) )
			{
				InboxHeaderView header = new InboxHeaderView(getApplicationContext());
				header.displayBannerView(finalMessageListVO.banner);
				header.mBannerImageView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						NClickUtil.nclick(NClickArea.INBOX_BANNER, "", "", finalMessageListVO.banner.sno + "");
						ActivityUtil.startBannerLink(InboxActivity.this, finalMessageListVO.banner);
					}
				});
				mNoItemLayout.addView(header, 0);
			}
			mNoItemLayout.setVisibility(View.VISIBLE);
			// The progress indicator shown by getMessageList is hidden here because no adapter
			// update follows.
			ProgressManager.getIns().hideProgress();
		}
		else
		{
			getMessageList(isFirstPage);
		}
	}

	private void getMessageList(final boolean isFirstPage)
	{
		// Set before the request is sent, so a scroll during a next-page request already finds
		// paging blocked.
		mIsFirstPage = !isFirstPage;
		ProgressManager.getIns().showProgress(this);
		// Incremented for every request, including next pages and reloads, so the retry limit
		// counts all loads this activity has made.
		try_connect_cnt++;
		ApiUtil.getMessageListUrl(getApplicationContext(), isFirstPage, new ApiListener()
		{
			@Override
			public void onError(ApiResponse ret)
			{
				ProgressManager.getIns().hideProgress();
				try
				{
					// An empty error body shows nothing beyond hiding the progress indicator.
					if(ret.getRet() == null || ret.getRet().isEmpty())
						return;

					// The error body is parsed as JSON. A "message" field opens a dialog without a
					// cancel button, and its confirm closes the activity. Parse failures are
					// caught and only printed.
					JSONObject dataObj = new JSONObject(ret.getRet());
					int result = -1;
					if (dataObj.has("result")) {
						result = (int) dataObj.get("result");
					}

					if (dataObj.has("message")) {
						String message = dataObj.getString("message");
						PopupDialog.create(InboxActivity.this).enableCancleButton(false).setContent(message).setButton(R.string.confirm, new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								finish();
							}
						}).show();
					}
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onComplete(ApiResponse ret)
			{
				// An empty first page goes to the retry path, while an empty next page falls
				// through to the normal path below.
				mInBoxMessagesListVO = new InBoxMessagesListVO(ret.getRet(), isFirstPage);
				if ( isFirstPage && (mInBoxMessagesListVO == null || mInBoxMessagesListVO.messages == null || mInBoxMessagesListVO.messages.size() == 0) )
				{
					reTryGetMessageList(isFirstPage, mInBoxMessagesListVO);
				}
				else
				{

					if ( null == mInBoxMessagesListVO )
					{
						ProgressManager.getIns().hideProgress();
						return;
					}

					if ( toolbar != null )
					{
						// The title shows the unclaimed count from the latest response.
						toolbar.setTitle(getResources().getString(R.string.inbox_title, mInBoxMessagesListVO.noReceiveCount));
					}

					// 全体もらう
					if ( null != mFooterAllIncentiveBtn )
					{
						// The footer listener is set again on every successful load. It reads
						// mInBoxMessagesListVO at click time, so it uses the latest count.
						mFooterAllIncentiveBtn.setOnClickListener(new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if ( false == DrasaviaUtil.enableClickFastCheck() )
								{
									return;
								}

								// With unclaimed messages it asks for confirmation and claims all;
								// with none it only shows an information dialog whose confirm does
								// nothing.
								if ( mInBoxMessagesListVO.noReceiveCount > 0 )
								{
									allReciveItem();
								}
								else
								{
									PopupDialog.create(InboxActivity.this).enableCancleButton(false).setContent(getResources().getString(R.string.inbox_no_recived_descript)).setButton(R.string.confirm, new View.OnClickListener()
									{
										@Override
										public void onClick(View v)
										{

										}
									}).show();
								}
							}
						});
					}
					if ( null != mRecyclerView )
					{
						// A first page replaces the adapter with one that wraps this response's
						// list. Later pages append to that same list, so the items grow across
						// pages.
						if ( isFirstPage )
						{
							mMessageItemsRecyclerViewAdapter = new MessageItemsRecyclerViewAdapter(getApplicationContext(), mInBoxMessagesListVO);
							mRecyclerView.setAdapter(mMessageItemsRecyclerViewAdapter);
						}
						else
						{
							mMessageItemsRecyclerViewAdapter.setMessageList(mInBoxMessagesListVO);
						}
						// A further full refresh is posted to the UI thread after the adapter
						// change.
						runOnUiThread(new Runnable()
						{
							public void run()
							{
								mMessageItemsRecyclerViewAdapter.notifyDataSetChanged();
							}
						});
						ProgressManager.getIns().hideProgress();
					}
				}

			}
		});
	}

	/**
	 * Loads the first page; also used to refresh after claiming all.
	 */
	final void initData()
	{
		getMessageList(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void finish()
	{
		super.finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Removes the listener registered in initView, so the shared EventManager.instance stops
		// calling this activity.
		EventManager.instance.removeEventListener("rewardcompleteforinboxlistenerisnull");
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Context context = getApplicationContext();
		// Reports the PostBox LCS parameter through NClickUtil on every resume.
		NClickUtil.lcs(context, NClickArea.LcsParamerter.PostBox);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch( keyCode )
		{
			case KeyEvent.KEYCODE_BACK:
				return super.onKeyDown(keyCode, event);
			default:
				return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Position 0 is always the banner header, and a position p above 0 shows items.get(p - 1).
	 * getItemCount is therefore items.size() + 1, and the activity converts positions the same
	 * way.
	 */
	private class MessageItemsRecyclerViewAdapter extends RecyclerView.Adapter
	{
		public static final int VIEW_TYPE_BANNER = 1;
		public static final int VIEW_TYPE_HEADER = 2;
		public static final int VIEW_TYPE_REWARD = 3;
		public static final int VIEW_TYPE_CONTENT = 4;

		private List<InBoxMessagesVO> items;
		private InBoxMessagesListVO mVO;
		Context mContext;

		public MessageItemsRecyclerViewAdapter(Context context, InBoxMessagesListVO vo)
		{

			mContext = context;
			mVO = vo;
			// The adapter keeps the response's own list object, so appending pages or removing
			// items also changes mVO.messages.
			items = mVO.messages;
		}

		/**
		 * Removes the message at a list index and notifies the adapter of the removal and the
		 * changed range.
		 */
		public void removeItem(int position)
		{
			items.remove(position);
			notifyItemRemoved(position);
			notifyItemRangeChanged(position, items.size());
		}

		@Override
		public int getItemViewType(int position)
		{
			// Any position other than 0 is a reward or content row, depending on the message's
			// isRewardType. A failed lookup falls back to the header type.
			if ( position == 0 )
			{
				return VIEW_TYPE_HEADER;
			}
			else
			{
				boolean isReward = false;
				try
				{
					isReward = items.get(position - 1).isRewardType;
				}
				catch ( Exception e )
				{
					return VIEW_TYPE_HEADER;
				}

				if ( isReward )
				{
					return VIEW_TYPE_REWARD;
				}
				else
				{
					return VIEW_TYPE_CONTENT;
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
		{
			View v;
			RecyclerView.ViewHolder holder;
			// Only the header gets its own view. Reward and content types share the inflated cell
			// layout and ContentViewHolder.
			if ( viewType == VIEW_TYPE_HEADER )
			{
				v = new InboxHeaderView(mContext);
				holder = new HeadViewHolder(v);
			}
			else
			{
				v = LayoutInflater.from(mContext).inflate(R.layout.inbox_items_cell_layout, null, false);
				holder = new ContentViewHolder(v);
			}

			return holder;
		}

		public void setMessageList(InBoxMessagesListVO vo)
		{
			// A null response is ignored. Otherwise each message is appended after the existing
			// ones and the whole list is refreshed.
			if ( null == vo )
			{
				return;
			}

			for ( int i = 0; i < vo.messages.size(); i++ )
			{
				items.add(vo.messages.get(i));
			}
			notifyDataSetChanged();
		}

		public void remove(int position)
		{
			items.remove(position);
			notifyItemRemoved(position);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, final int position)
		{
			// The header shows the first page's banner, kept in mVO. A tap logs its serial number
			// and opens its link.
			if ( baseViewHolder.getItemViewType() == VIEW_TYPE_HEADER )
			{
				HeadViewHolder holder = (HeadViewHolder) baseViewHolder;

				holder.headerView.displayBannerView(mVO.banner);
				holder.headerView.mBannerImageView.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						NClickUtil.nclick(NClickArea.INBOX_BANNER, "", "", mVO.banner.sno + "");
						ActivityUtil.startBannerLink(InboxActivity.this, mVO.banner);
					}
				});
			}
			else
			{
				// List index of this row's message, one less than the adapter position.
				final int newPosition = position - 1;

				ContentViewHolder holder = (ContentViewHolder) baseViewHolder;

				try
				{
					final InBoxMessagesVO vo = items.get(newPosition);
					final ContentViewHolder item_holder = (ContentViewHolder) holder;

					boolean isReward = vo.isRewardType;
					// Reward rows get an orange button with the message's buttonText, but the
					// button is disabled and not clickable, so any tap reaches the root layout
					// listener. The date is hidden and the info label shows the ad string.
					if ( isReward )
					{

						item_holder.mStoreMessageImageView.setVisibility(View.GONE);
						BannerImageLoader.getInstance().displayImage(vo.messageThumbnail, holder.mMessageImageView);
						holder.mMessageImageView.setVisibility(View.VISIBLE);

						holder.mMessageTitleTextView.setText(vo.messageText);

						if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
						{
							item_holder.mGetMessageTextView.setBackground(getResDrawable(R.drawable.btn_orange));
						}
						else
						{
							item_holder.mGetMessageTextView.setBackgroundDrawable(getResDrawable(R.drawable.btn_orange));
						}
						item_holder.mGetMessageTextView.setTextColor(getResColor(R.color.white));

						item_holder.mMessageInfoTextView.setBackgroundColor(getResColor(R.color.g_60));
						item_holder.mMessageInfoTextView.setText(getString(R.string.ad));
						item_holder.mGetMessageTextView.setText(vo.buttonText);
						item_holder.mMessageDateTextView.setVisibility(View.GONE);
						item_holder.mGetMessageTextView.setVisibility(View.VISIBLE);

						item_holder.mGetMessageTextView.setEnabled(false);
						item_holder.mGetMessageTextView.setClickable(false);

						item_holder.mRootLayout.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if ( false == DrasaviaUtil.enableClickFastCheck() )
								{
									return;
								}

								if(NetworkState.getIns().isNetworkConnected())
								{
									// The video starts only when the inbox reward video is ready
									// and the latest response carries a reward key. The key is
									// saved in rewardKey before showing the video, so onAdClose
									// can use it.
									if(VideoRewardUtil.isPreparedInbox(null) && mInBoxMessagesListVO != null && !TextUtils.isEmpty(mInBoxMessagesListVO.rewardKey))
									{
										LoginEventManager.getIns().resetRewardPopupTimer();
										rewardKey = mInBoxMessagesListVO.rewardKey;
										VideoRewardUtil.showInbox(InboxActivity.this);
									}
									else
									{
										ToastUtil.show(R.string.toast_ad_preparing);
									}
								}
								else
								{
									ToastUtil.show(R.string.network_connect_err_msg);
								}
							}
						});
					}
					else
					{

						// Messages whose schema host is storearticlelist show the thumbnail in the
						// store image view; all others use the regular message image view.
						if ( TextUtils.equals(Uri.parse(vo.schema).getHost(), "storearticlelist") )
						{
							item_holder.mMessageImageView.setVisibility(View.GONE);
							BannerImageLoader.getInstance().displayImage(vo.messageThumbnail, holder.mStoreMessageImageView);
							holder.mStoreMessageImageView.setVisibility(View.VISIBLE);
						}
						else
						{
							item_holder.mStoreMessageImageView.setVisibility(View.GONE);
							BannerImageLoader.getInstance().displayImage(vo.messageThumbnail, holder.mMessageImageView);
							holder.mMessageImageView.setVisibility(View.VISIBLE);
						}

						item_holder.mGetMessageTextView.setEnabled(true);
						item_holder.mGetMessageTextView.setClickable(true);

						holder.mMessageTitleTextView.setText(vo.messageText);

						holder.mMessageInfoLayout.setVisibility(View.VISIBLE);

						if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
						{
							// The button has three looks. incentiveStatus "Y" gives orange, white
							// text and the claim label. Otherwise an empty schema gives the
							// disabled look, white text and the claimed label, and a non-empty
							// schema gives grey, primary-coloured text and the read label.
							item_holder.mGetMessageTextView.setBackground(getResDrawable("Y".equals(vo.incentiveStatus) ? R.drawable.btn_orange : TextUtils.isEmpty(vo.schema) ? R.drawable.btn_disable : R.drawable.btn_grey));
						}
						else
						{
							item_holder.mGetMessageTextView.setBackgroundDrawable(getResDrawable("Y".equals(vo.incentiveStatus) ? R.drawable.btn_orange : TextUtils.isEmpty(vo.schema) ? R.drawable.btn_disable : R.drawable.btn_grey));
						}
						item_holder.mGetMessageTextView.setTextColor(getResColor("Y".equals(vo.incentiveStatus) || TextUtils.isEmpty(vo.schema) ? R.color.white : R.color.primary));

						item_holder.mGetMessageTextView.setText(getResString("Y".equals(vo.incentiveStatus) ? R.string.inbox_btn_incentive : TextUtils.isEmpty(vo.schema) ? R.string.inbox_btn_incentived : R.string.inbox_btn_read));

						// The time limit is shown only for unclaimed messages. It is hidden when
						// getLimitPeriod returns an empty string because expireDate has passed.
						if ( TextUtils.equals("Y", vo.incentiveStatus) )
						{

							String limitText = getLimitPeriod(item_holder.mMessageInfoTextView, item_holder.mMessageDateTextView, vo.expireDate);

							if ( TextUtils.isEmpty(limitText) )
							{
								holder.mMessageInfoTextView.setVisibility(View.GONE);
								holder.mMessageDateTextView.setVisibility(View.GONE);
							}
							else
							{
								holder.mMessageInfoTextView.setVisibility(View.VISIBLE);
								holder.mMessageDateTextView.setVisibility(View.VISIBLE);
							}
							holder.mMessageDateTextView.setText(limitText);
						}
						else
						{
							holder.mMessageInfoTextView.setVisibility(View.GONE);
							holder.mMessageDateTextView.setVisibility(View.GONE);
						}

						// Only hasIncentive 1 shows the button. On an unclaimed message a tap asks
						// for confirmation and then calls setIncentive with this row's views; on
						// any other message it logs the tap and opens the schema.
						if ( vo.hasIncentive == 1 )
						{
							holder.mGetMessageTextView.setVisibility(View.VISIBLE);
							holder.mGetMessageTextView.setOnClickListener(new OnClickListener()
							{
								@Override
								public void onClick(View v)
								{
									if ( false == DrasaviaUtil.enableClickFastCheck() )
									{
										return;
									}

									if ( TextUtils.equals("Y", vo.incentiveStatus) )
									{
										PopupDialog.create(InboxActivity.this).setButtonCancle(new OnClickListener()
										{
											@Override
											public void onClick(View arg0)
											{

											}
										}).setContent(getResources().getString(R.string.inbox_incentive_descript)).setButton(R.string.inbox_btn_incentive, new OnClickListener()
										{
											@Override
											public void onClick(View arg0)
											{

												NClickUtil.nclick(NClickArea.INBOX_GET_BT, "", "", vo.messageId + "");
												setIncentive(vo, item_holder.mGetMessageTextView, item_holder.mMessageDateTextView, item_holder.mMessageInfoTextView);

											}
										}).show();
									}
									else
									{
										NClickUtil.nclick(NClickArea.INBOX_ALGO_READ_BT, "", "", vo.messageId + "");
										ActivityUtil.startUrlScheme(InboxActivity.this, vo.schema);
									}
								}
							});
						}
						else
						{
							holder.mGetMessageTextView.setVisibility(View.GONE);
						}

						holder.mRootLayout.setOnClickListener(new OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								if ( false == DrasaviaUtil.enableClickFastCheck() )
								{
									return;
								}

								String url = vo.schema;
								if ( !TextUtils.equals("null", url) && !TextUtils.isEmpty(url) )
								{

									NClickUtil.nclick(NClickArea.INBOX_MESSAGE, "", "", vo.messageId + "");

									if ( url.startsWith("http://") )
									{
										ActivityUtil.startActivityBrowser(InboxActivity.this, url, false);
									}
									else
									{
										ActivityUtil.startUrlScheme(InboxActivity.this, url);
									}
								}
							}
						});

					}
				}
				catch ( Exception e )
				{
					e.printStackTrace();
				}
			}
		}

		@Override
		public int getItemCount()
		{
			// One extra row for the header, so an empty list still yields 1; removeMessage uses
			// that value to switch to the empty layout.
			return items.size() + 1;
		}

		/**
		 * Takes a list index; callers subtract 1 from adapter positions first.
		 */
		public Object getItem(int position)
		{
			return (Object) items.get(position);
		}

		/**
		 * Claims one message's incentive. On success it switches the button to the claimed look,
		 * using the same schema rule as onBindViewHolder, and hides the time limit. It then shows
		 * the server message, takes the new unclaimed count from data.noReceiveCount, and marks
		 * the message "N" so later binds and taps treat it as claimed. All steps run in one try
		 * block, so a response without "message" or "data" stops before the count and status are
		 * updated.
		 */
		@SuppressLint("InlinedApi")
		public void setIncentive(final InBoxMessagesVO vo, final TextView item_holder, final TextView mMessageDateTextView, final TextView mMessageInfoTextView)
		{

			ApiUtil.getMessageIncentiveUrl(getApplicationContext(), vo.messageId, new ApiListener()
			{
				@Override
				public void onError(ApiResponse ret)
				{
					ToastUtil.show(ret.getErrorMessage());
				}

				@Override
				public void onComplete(ApiResponse ret)
				{
					try
					{
						JSONObject obj = new JSONObject(ret.getRet());
						if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN )
						{
							item_holder.setBackground(getResDrawable(TextUtils.isEmpty(vo.schema) ? R.drawable.btn_disable : R.drawable.btn_grey));
						}
						else
						{
							item_holder.setBackgroundDrawable(getResDrawable(TextUtils.isEmpty(vo.schema) ? R.drawable.btn_disable : R.drawable.btn_grey));
						}

						item_holder.setTextColor(getResColor(TextUtils.isEmpty(vo.schema) ? R.color.white : R.color.primary));
						item_holder.setText(getResString(TextUtils.isEmpty(vo.schema) ? R.string.inbox_btn_incentived : R.string.inbox_btn_read));
						mMessageInfoTextView.setVisibility(View.GONE);
						mMessageDateTextView.setVisibility(View.GONE);
						ToastUtil.show(obj.getString("message"));

						JSONObject data = obj.getJSONObject("data");
						mInBoxMessagesListVO.noReceiveCount = data.optInt("noReceiveCount");

						setActionBarTitle(getResources().getString(R.string.inbox_title, mInBoxMessagesListVO.noReceiveCount));

						vo.incentiveStatus = "N";
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
			});
		}

		/**
		 * Formats the time left until endTime, given in epoch milliseconds, in the largest unit
		 * that is still under its limit, truncating each unit. Under a day, both views use the
		 * primary colour; a day or more uses g_60. Example: 90 minutes left is 5,400,000 ms. 5400
		 * seconds and 90 minutes are not under 60, but 1 hour is under 24, so the hour string gets
		 * 1. A past or current endTime returns an empty string and leaves the colours unchanged.
		 */
		@SuppressWarnings({ "unused", "deprecation", "static-access" })
		public String getLimitPeriod(TextView textviewB, TextView textviewT, long endTime)
		{

			long current_time = Calendar.getInstance().getTimeInMillis();
			long diff_time = endTime - current_time;

			if ( diff_time > 0 )
			{
				long diff_days = TimeUnit.MILLISECONDS.toDays(diff_time);
				long diff_hours = TimeUnit.MILLISECONDS.toHours(diff_time);
				long diff_minute = TimeUnit.MILLISECONDS.toMinutes(diff_time);
				long diff_second = TimeUnit.MILLISECONDS.toSeconds(diff_time);

				if ( diff_second < 60 )
				{
					textviewB.setBackgroundColor(getResColor(R.color.primary));
					textviewT.setTextColor(getResColor(R.color.primary));
					return mContext.getResources().getString(R.string.inbox_limit_interval_second);
				}
				else if ( diff_minute < 60 )
				{
					textviewB.setBackgroundColor(getResColor(R.color.primary));
					textviewT.setTextColor(getResColor(R.color.primary));
					return mContext.getResources().getString(R.string.inbox_limit_interval_minute, diff_minute);
				}
				else if ( diff_hours < 24 )
				{
					textviewB.setBackgroundColor(getResColor(R.color.primary));
					textviewT.setTextColor(getResColor(R.color.primary));
					return mContext.getResources().getString(R.string.inbox_limit_interval_hour, diff_hours);
				}
				else
				{
					textviewB.setBackgroundColor(getResColor(R.color.g_60));
					textviewT.setTextColor(getResColor(R.color.g_60));
					return mContext.getResources().getString(R.string.inbox_limit_interval_day, diff_days);
				}
			}
			else
			{
				return "";
			}
		}

		/**
		 * Casts its view to InboxHeaderView, so only that view type may be passed in. The row is
		 * made unfocusable and disabled.
		 */
		public class HeadViewHolder extends RecyclerView.ViewHolder
		{

			public InboxHeaderView headerView;

			public HeadViewHolder(View itemView)
			{
				super(itemView);
				itemView.setFocusable(false);
				itemView.setEnabled(false);
				headerView = (InboxHeaderView) itemView;
			}
		}
	}

	/**
	 * Skipped while the swipe-delete dialog is open. After the user confirms, the claim-all
	 * request runs. A successful response shows its message, logs the tap and reloads the first
	 * page through initData; a JSON error is only printed.
	 */
	private void allReciveItem()
	{
		if ( isOpened )
		{
			return;
		}

		PopupDialog.create(this).enableCancleButton(true)
				.setContent(getResources().getString(R.string.inbox_incentive_all_descript))
				.setButton(R.string.inbox_btn_all_incentive,
						new View.OnClickListener()
						{
							@Override
							public void onClick(View v)
							{
								ApiUtil.getMessageIncentiveAllUrl(getApplicationContext(), new ApiListener()
								{
									@Override
									public void onComplete(ApiResponse ret)
									{
										try
										{
											JSONObject obj = new JSONObject(ret.getRet());
											ToastUtil.show(obj.getString("message"));
											NClickUtil.nclick(NClickArea.INBOX_ALL_GET_BT, "", "", "");
											initData();
										}
										catch ( JSONException e )
										{
											e.printStackTrace();
										}
									}
								});
							}
						}).show();
	}

	/**
	 * Requests more items after the item count has grown. loading starts true, and the first
	 * scroll that sees more items than previousTotal clears it. Then, while the latest page has 11
	 * or fewer messages, onLoadMore is called with the next page number starting at 2, loading is
	 * set again and previousTotal is reset to 0.
	 */
	public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener
	{

		int visibleItemCount;
		int totalItemCount;
		int firstVisibleItem;

		private int previousTotal = 0;
		private boolean loading = true;
		private int current_page = 1;
		private int totalMessageCount = 0;

		private LinearLayoutManager mLinearLayoutManager;

		public EndlessScrollListener(LinearLayoutManager linearLayoutManager)
		{
			this.mLinearLayoutManager = linearLayoutManager;
		}

		@Override
		public void onScrolled(RecyclerView view, int dx, int dy)
		{
			super.onScrolled(view, dx, dy);

			// Calls with no movement, which RecyclerView also sends after layout changes, are
			// ignored.
			if ( dx == 0 && dy == 0 )
			{
				return;
			}

			visibleItemCount = view.getChildCount();

			totalItemCount = mLinearLayoutManager.getItemCount();
			firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();
			// Reads the most recently loaded page, so a page with more than 11 messages stops
			// further load-more calls.
			totalMessageCount = mInBoxMessagesListVO.messages.size();
			if ( loading )
			{
				if ( totalItemCount > previousTotal )
				{
					loading = false;
					previousTotal = totalItemCount;
				}
			}

			// Because previousTotal returns to 0, the next scroll with any items clears loading
			// again. With a short last page, each moving scroll therefore calls onLoadMore, and
			// the activity's mIsFirstPage check is what limits the requests. Example: 8 rows and 7
			// messages make successive scrolls call onLoadMore with pages 2, 3, 4 and so on.
			if ( !loading && (totalMessageCount <= 11) )
			{
				current_page += 1;
				onLoadMore(current_page);
				loading = true;
				previousTotal = 0;
			}
		}

		public abstract void onLoadMore(int page);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// A blocked fast click still returns true, so the selection is consumed without any
		// action.
		if ( false == DrasaviaUtil.enableClickFastCheck() )
		{
			return true;
		}

		if ( item.getItemId() == android.R.id.home )
		{
			finish();
		}
		super.onOptionsItemSelected(item);

		return true;
	}

	@Override
	public void onAdRequest(Bundle option) {}

	/**
	 * Handles the end of a reward video. call false does nothing, and a missing rewardKey shows an
	 * error. When the bundle's bonus flag is set, it requests the bonus and only stores the
	 * returned message and prize image URL. Without the flag, a stored prize is shown in a
	 * LoginEventFragment over the top activity and cleared, and the first page is reloaded.
	 */
	@Override
	public void onAdClose(boolean call, Bundle callBackOption)
	{

		if(call == false)
		{
			return;
		}

		if(TextUtils.isEmpty(rewardKey))
		{
			ToastUtil.show(getResources().getString(R.string.error_inbox_reward));
			return;
		}

		try
		{
			boolean is10q = false;
			if(callBackOption != null)
			{
				is10q = callBackOption.getBoolean("key_bundle_10q_complate");
			}

			if(is10q)
			{
				ApiUtil.getInboxRewardBonus(getApplicationContext(), rewardKey, new ApiListener()
				{
					@Override
					public void onError(ApiResponse ret)
					{
						ToastUtil.show(ret.getErrorMessage());
						// A failed bonus request reloads the list; the success path does not.
						getMessageList(true);
					}

					@Override
					public void onComplete(ApiResponse ret)
					{
						try
						{
							JSONObject json = new JSONObject(ret.getRet());
							// The prize data is kept only when result is 200 and data is present;
							// otherwise the previous values stay.
							if(JSONUtil.has(json, "result") && JSONUtil.has(json, "data") && JSONUtil.get(json, "result", 0) == 200)
							{
								JSONObject dataObj = json.optJSONObject("data");
								message = JSONUtil.get(dataObj, "message", "");
								prizeImageURL = JSONUtil.get(dataObj, "prizeImageURL", "");
							}
						}
						catch ( Exception e )
						{
							e.printStackTrace();
						}
					}
				});
			}
			else
			{
				if(!TextUtils.isEmpty(prizeImageURL))
				{
					LoginEventFragment eventDialog = new LoginEventFragment();
					eventDialog.setResult(prizeImageURL, message);

					DialogActivity.startActivity(BaseActivity.getTopActivity(), eventDialog, true, false);
					// Cleared after display so the next close does not show the same prize again.
					prizeImageURL = null;
				}
				getMessageList(true);
			}
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
	}

	@Override
	public void onEventListener(String token, Object param) {
		// param is cast to Bundle before the token is checked, so every event sent to this
		// listener must carry a Bundle. isComplete defaults to false, and the same bundle is
		// passed on as the callback option.
		Bundle data = (Bundle) param;
		boolean isCall = data.getBoolean("isComplete", false);

		if (token.equals("rewardcompleteforinboxlistenerisnull")) {
			onAdClose(isCall, data);
		}
	}

	@Override
	public void onAdVideoFinish(Bundle option) {}

	@Override
	public void onAdVideoStart(Bundle option) {}

	@Override
	public void onShowClick(Bundle option) {}
}
