/*
 * Shows the comments for one title/article pair in a list, with an input box for posting and
 * handlers for the good, bad, block, hide and delete actions on each row. newInstance packs the
 * settings into arguments, and onCreateView reads them back, builds the views, resets paging and
 * calls initData, which leads to loadComment. EventGetCommentListenerOnRefresh fills the adapter,
 * updates the shared paging fields and decides whether the input views are shown. The add, remove
 * and block listeners dispatch EVENTRELOADCOMMENT through EventManager; this fragment is
 * registered for that event and answers it with reload.
 */
package jp.drasavia.ui.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.CommentListVO;
import jp.drasavia.data.CommentVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.ProgressManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.dialog.LoginAlertFragment;
import jp.drasavia.ui.setting.LoginActivity;
import jp.drasavia.ui.setting.WebViewActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.EmojiUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;
import jp.drasavia.utils.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

public class ContentListFragment extends BaseFragment implements View.OnClickListener, ICommentClickListener, EventManager.IEventListener
{
	/**
	 * Event names shared through EventManager: the reload event is dispatched by this fragment's
	 * own API listeners and handled by reload, and the scroll event hides the soft keyboard.
	 */
	private static final String EVENTRELOADCOMMENT = "responsereloadcomment";
	private static final String EVENTCOMMENTVIEWPAGERSCROLLED = "responsecommentviewpagerscrolled";

	/**
	 * Update pages with a cursor (lastCommentNo); GoodCnt pages with a page number.
	 */
	public static enum Sort
	{
		Update,
		GoodCnt
	}

	private Context			mContext;

	private ApiListener			mEventGetCommentListenerOnRefresh;

	private CommentInputView	writeBox;
	/**
	 * 入力文字数の表示
	 */
	private TextView countOfText;

	private TextView			mCaution;
	private TextView			writeCommentBtn;
	/**
	 * Submission goes ahead only when neither mTitleNo nor mArticleNo is -1.
	 */
	private int					mTitleNo;
	private int					mArticleNo;
	/**
	 * 投稿可/不可状態
	 * <b>falseのとき投稿不可</b>
	 */
	private boolean				isWriteFlg		= false;

	/**
	 * currentPageNo and totalPageCount gate scroll-triggered loads, and both are overwritten by
	 * each list response.
	 */
	private int					currentPageNo	= 1;
	/**
	 * Cursor sent with Update-sort requests; 0 asks for the first batch.
	 */
	private int					lastCommentNo;
	/**
	 * Once false, loadComment sends no further Update-sort requests until reload sets it back to
	 * true.
	 */
	private boolean				isMoreData		= true;
	private int					totalPageCount;
	private CommentListAdapter	mCommentAdapter;
	private ListView			mCommentList;
	/**
	 * Set before every list request and cleared in the list response handler, so the scroll
	 * listener cannot stack requests.
	 */
	private boolean				mIsUpdating		= false;
	/**
	 * Raised after add, remove or block, and consumed by the next list response, which then
	 * scrolls to the first row.
	 */
	private boolean				mIsScrollToTop	= false;
	private int					mCommentTotalCnt	= -1;
	/**
	 * "Y" makes posting check mail registration first; it keeps "N" until a list response supplies
	 * a value.
	 */
	private String				mChkAuth			= "N";

	private int commentNo;
	private BaseActivity		mActivity;
	private Sort				mSort;
	/**
	 * Cleared while an add-comment request is in flight, and set again on its completion or error,
	 * so a double tap sends one request.
	 */
	private boolean				enableRequest = true;
	private int					mSortInt = 0;

	/**
	 * 0 selects the plain ApiUtil calls and 1 the novel-prefixed ones; any other value makes the
	 * switches below send nothing.
	 */
	public int mCommentType;

	/**
	 * The bundle keys written here are the ones onCreateView reads back each time the view is
	 * built.
	 */
	public static final ContentListFragment newInstance(Context context, int titleno, int articleno, boolean isWriteFlg, int commentType, int sort)
	{
		ContentListFragment f = new ContentListFragment();
		Bundle args = new Bundle();
		args.putInt("titleNo", titleno);
		args.putInt("articleNo", articleno);
		args.putInt("sort", sort);
		args.putInt("commentType", commentType);
		args.putBoolean("isWriteFlg",isWriteFlg);
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		mTitleNo = getArguments().getInt("titleNo");
		mArticleNo = getArguments().getInt("articleNo");
		mSortInt = getArguments().getInt("sort");
		mCommentType =  getArguments().getInt("commentType");
		isWriteFlg = getArguments().getBoolean("isWriteFlg");
		// A sort argument of 0 gives Update; any other value, such as 1 or 2, gives GoodCnt.
		if(mSortInt == 0)
			mSort = Sort.Update;
		else
			mSort = Sort.GoodCnt;

		// Cast without a check, so the host activity has to extend BaseActivity.
		mActivity = (BaseActivity)getActivity();

		// The instance is retained across configuration changes, so fields such as mChkAuth
		// survive recreation; the paging state is reset whenever the view is rebuilt.
		setRetainInstance(true);

		View v = inflater.inflate(R.layout.comment_list_input, container,false);

		RelativeLayout l = (RelativeLayout)v.findViewById(R.id.comment_list_layout);
		// A touch-down anywhere on the layout takes focus from the input box; returning false lets
		// the touch go on to its normal handling.
		l.setOnTouchListener(new View.OnTouchListener(){

			public boolean onTouch(View v, MotionEvent event)
			{

				int action = event.getActionMasked();
				if(action == MotionEvent.ACTION_DOWN)
				{
					if(writeBox.isFocused())
					{
						writeBox.clearFocus();
					}
				}
				return false;
			}
		});

		/**
		 * 文字数表示のviewを取得し、<br>
		 * 投稿文字数と共に渡す
		 */
		countOfText = (TextView) v.findViewById(R.id.countOfText);

		writeBox = (CommentInputView)v.findViewById(R.id.comment_input_box);
		writeBox.setCountOfField(countOfText);

		// The hint text changes depending on whether the input box has focus.
		writeBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					writeBox.setHint(getString(R.string.comment_hint_thanks));
				}else{
					writeBox.setHint(getString(R.string.comment_hint));
				}
			}
		});
		writeCommentBtn = (TextView) v.findViewById(R.id.writeComment);
		writeCommentBtn.setOnClickListener(this);

		// The input stays hidden until a list response reports that commenting is approved and
		// isWriteFlg is true.
		writeBox.setVisibility(View.GONE);
		countOfText.setVisibility(View.GONE);
		writeCommentBtn.setVisibility(View.GONE);
		mCaution = (TextView) v.findViewById(R.id.comment_input_caution);

		mCommentList = (ListView) v.findViewById(R.id.refresh_list);
		mCommentList.setCacheColorHint(0);
		mCommentList.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// Skips paging while a load is in flight; mIsUpdating is cleared when the list
				// response arrives, whether or not it succeeded.
				if(mIsUpdating) return;
				// Starts loading when the last visible row is within six of the end: with 20
				// items, first visible 10 and 5 visible, 15 > 14 triggers a load. In Update mode
				// the page number is ignored and lastCommentNo is used.
				if(firstVisibleItem + visibleItemCount > totalItemCount - 6)
				{
					if(currentPageNo < totalPageCount)
					{
						DebugLog.v("setOnScrollListener", currentPageNo);
						loadComment(currentPageNo + 1, false);
					}
				}
			}
		});
		mCommentList.setOnTouchListener(new View.OnTouchListener(){

			public boolean onTouch(View v, MotionEvent event)
			{
				int action = event.getActionMasked();
				if(action == MotionEvent.ACTION_DOWN)
				{
					if(writeBox.isFocused())
					{
						writeBox.clearFocus();
					}
				}
				return false;
			}
		});
		mCommentAdapter = new CommentListAdapter(getActivity(), this);
		mCommentList.setAdapter(mCommentAdapter);
		mEventGetCommentListenerOnRefresh = new EventGetCommentListenerOnRefresh();
		// Paging is reset before initData so that the first request starts from page 1 and cursor
		// 0.
		currentPageNo = 1;
		isMoreData = true;
		lastCommentNo = 0;
		initData();

		// These registrations are removed in onDestroy.
		EventManager.instance.addEventListener(EVENTRELOADCOMMENT, this);
		EventManager.instance.addEventListener(EVENTCOMMENTVIEWPAGERSCROLLED, this);

		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onClick(View v)
	{
		// Drops the click when DrasaviaUtil.enableClickFastCheck returns false.
		if(!DrasaviaUtil.enableClickFastCheck()) return;
		if(v.getId() == R.id.writeComment)
		{
			// A logged-out user is sent to login with request code 8, and a guest gets an alert
			// that offers registration; only other users reach comment validation.
			if(!DrasaviaState.isLogin)
			{
				DebugLog.v("not login");
				ActivityUtil.startActivityLoginForResult(getActivity(), 8);

			}else if(GlobalInfoUser.isGuest)
			{
				DialogActivity.startActivity(getActivity(), LoginAlertFragment.newInstance("recommendAlert").setCallbackListener(new LoginAlertFragment.CallbackListener()
				{
					@Override
					public void onBtn1()
					{
						NClickUtil.nclick("drasaviaCommonApp.DialogGuestLimitation.doneBT", "", "", "");
						ActivityUtil.startActivityRegistrationForResult(getActivity(), 30);
					}

					@Override
					public void onBtn2()
					{
						NClickUtil.nclick("drasaviaCommonApp.DialogGuestLimitation.cancelBT", "", "", "");
					}

					@Override
					public void onCancel()
					{
						NClickUtil.nclick("drasaviaCommonApp.DialogGuestLimitation.closeBT", "", "", "");
					}

					@Override
					public void onBtn3()
					{
					}
				}), false, false);
			}else
			{
				// Emoji are replaced first, then any run of two or more newlines is cut to exactly
				// two; for example "a\n\n\n\nb" becomes "a\n\nb".
				final String comment = EmojiUtil.emojiReplaceQuestion(writeBox.getText().toString()).replaceAll("\\n\\n+","\\\n\\\n");
				// Text made only of newlines counts as blank, but spaces are not stripped, so "  "
				// passes.
				if ((comment == null) || ("".equals(comment)) || (comment.replaceAll("\\n","").equals("")))
				{
					ToastUtil.showShort(R.string.popup_comment_not_blank);
				}else
				{
					ConfirmView cv = new ConfirmView(mActivity, GlobalInfoUser.getUserProfileUrl(), GlobalInfoUser.userNickname, comment);
					PopupDialog.create(mActivity).setTitle(mActivity.getString(R.string.comment_conform)).setContent(cv).setButton(R.string.comment_conform_yes, new View.OnClickListener()
					{
						public void onClick(View v)
						{
							// With mChkAuth "Y", a missing user ID or an unregistered mail opens a
							// mail registration dialog and returns, leaving the confirm popup open
							// and nothing posted.
							if ("Y".equals(mChkAuth))
							{
								if ((GlobalInfoUser.userID == null) || ("".equals(GlobalInfoUser.userID)))
								{
									DebugLog.v("sns login but not regist mail");
									MailRegistDialogFragment.newInstance("FROMSNS").show(getActivity().getSupportFragmentManager(), MailRegistDialogFragment.class.getSimpleName());
									return;
								}
								if ("N".equals(GlobalInfoUser.registMail))
								{
									DebugLog.v("not regist mail: " + GlobalInfoUser.userID);
									new MailRegistDialogFragment().show(getActivity().getSupportFragmentManager(), "");
									return;
								}
							}
							if (TextUtils.isEmpty(comment))
							{
								return;
							}
							// The popup is closed only when the comment is actually submitted.
							if ((mTitleNo != -1) && (mArticleNo != -1))
							{
								submitComment(comment);
								PopupDialog.close();
							}
						}
					}).show();
				}
			}
		}
	}

	/**
	 * When logged out, the target comment number is kept in the commentNo field and login opens
	 * with request code 6; nothing is sent.
	 */
	protected void addCommnetBlock(int commentNo)
	{
		if (!DrasaviaState.isLogin) {
			this.commentNo = commentNo;
			ActivityUtil.startActivityLoginForResult(getActivity(), 6);
			return;
		}
		switch (mCommentType) {
			case 0:
				ApiUtil.sendCommnetBlock(getContext(), commentNo, new SendCommnetBlockListener());
				break;
			case 1:
				ApiUtil.novelSendovelCommnetBlock(getContext(), commentNo, new SendCommnetBlockListener());
				break;
		}
	}

	/**
	 * When logged out, the comment number is kept and login opens through this fragment with
	 * request code 7.
	 */
	protected void deleteComment(int commentNo)
	{
		if (!DrasaviaState.isLogin) {
			this.commentNo = commentNo;
			startLoginActivity(7);
			return;
		}
		switch (mCommentType) {
			case 0:
				ApiUtil.removeComment(getContext(), commentNo, new RemoveCommentListener());
				break;
			case 1:
				ApiUtil.novelRemoveComment(getContext(), commentNo, new RemoveCommentListener());
				break;
		}
	}

	/**
	 * Shows progress and clears enableRequest before the call; AddCommentListener hides the
	 * progress and sets the flag again.
	 */
	private void submitComment(String comment)
	{
		if (DrasaviaState.isLogin)
		{
			if (enableRequest) {
				ProgressManager.getIns().showProgress(getActivity());
				enableRequest = false;
				switch (mCommentType) {
					case 0:
						ApiUtil.addComment(getContext(),mTitleNo, mArticleNo, comment, new AddCommentListener());
						break;
					case 1:
						ApiUtil.novelAddComment(getContext(),mTitleNo, mArticleNo, comment, new AddCommentListener());
						break;
				}

			}
		} else
		{
			ActivityUtil.startActivityLoginForResult(getActivity(), 8);
			startLoginActivity();
		}
	}

	private void startLoginActivity(int requestCode)
	{
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		intent.putExtra("ACTIVATE_MODE", 1);
		startActivityForResult(intent, requestCode);
	}

	private void startLoginActivity()
	{
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		intent.putExtra("ACTIVATE_MODE", 1);
		startActivityForResult(intent, 8);
	}

	public void initData()
	{
		loadComment(currentPageNo, true);
	}

	/**
	 * In Update mode with no more data, this returns before showing progress or setting
	 * mIsUpdating. Example: after a response with isMoreData false, scrolling sends nothing.
	 */
	private void loadComment(int pageno, boolean isProgress)
	{
		if ((this.mSort == Sort.Update) && (!this.isMoreData)) {
			return;
		}
		if (isProgress) {
			ProgressManager.getIns().showProgress(getActivity());
		}
		mIsUpdating = true;
		switch (this.mSort) {
			case Update:
				switch (mCommentType) {
					case 0:
						ApiUtil.getCommentListNewGet(getContext(), mTitleNo, mArticleNo, lastCommentNo, mEventGetCommentListenerOnRefresh);
						break;
					case 1:
						ApiUtil.novelGetCommentListNewGet(getContext(), mTitleNo, mArticleNo, lastCommentNo, mEventGetCommentListenerOnRefresh);
						break;
				}
				break;
			case GoodCnt:
				switch (mCommentType) {
					case 0:
						ApiUtil.getCommentGoodCntSortList(getContext(), mTitleNo, mArticleNo, pageno, mEventGetCommentListenerOnRefresh);
						break;
					case 1:
						ApiUtil.novelGetCommentGoodCntSortList(getContext(), mTitleNo, mArticleNo, pageno, mEventGetCommentListenerOnRefresh);
						break;
				}

				break;
		}
	}

	/**
	 * Empties the adapter, resets page 1, cursor 0 and isMoreData, then fetches again with
	 * progress. This also runs for the reload event that follows each add, remove or block.
	 */
	public void reload()
	{
		mCommentAdapter.clear();
		mCommentAdapter.notifyDataSetChanged();
		currentPageNo = 1;
		isMoreData = true;
		lastCommentNo = 0;
		loadComment(currentPageNo,true);
	}

	@Override
	public void onEventListener(String name, Object obj)
	{
		if(TextUtils.equals(name,EVENTRELOADCOMMENT))
		{
			reload();
		}else if(TextUtils.equals(name,EVENTCOMMENTVIEWPAGERSCROLLED))
		{
			((InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(writeBox.getWindowToken(),0);
		}
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Unregisters from both events so that events dispatched after destruction do not reach
		// this fragment.
		EventManager.instance.removeEventListener(this);
	}

	@Override
	public void onBadClick(int commentNo)
	{
		if (!DrasaviaState.isLogin) {
			this.commentNo = commentNo;
			ActivityUtil.startActivityLoginForResult(getActivity(), 9);
			return;
		}
		switch (mCommentType) {
			case 0:
				ApiUtil.badComment(getContext(), commentNo, new BadCommentListener(commentNo));
				break;
			case 1:
				ApiUtil.novelBadComment(getContext(), commentNo, new BadCommentListener(commentNo));
				break;
		}
	}

	@Override
	public void onGoodClick(int commentNo, TextView tv, int voPosition)
	{
		// Guests get the registration alert; everyone else goes on to addGood, which still checks
		// login.
		if(GlobalInfoUser.isGuest)
		{
			DialogActivity.startActivity(getActivity(),LoginAlertFragment.newInstance("recommendAlert").setCallbackListener(new LoginAlertFragment.CallbackListener()
			{
				@Override
				public void onBtn1()
				{
					NClickUtil.nclick("drasaviaCommonApp.DialogGuestLimitation.doneBT", "", "", "");
					ActivityUtil.startActivityRegistrationForResult(getActivity(),30);
				}
				@Override
				public void onBtn2()
				{
					NClickUtil.nclick("drasaviaCommonApp.DialogGuestLimitation.cancelBT", "", "", "");
				}
				@Override
				public void onCancel()
				{
					NClickUtil.nclick("drasaviaCommonApp.DialogGuestLimitation.closeBT", "", "", "");
				}
				@Override
				public void onBtn3()
				{
				}
			}),false,false);
		}else {
			addGood(commentNo, tv, voPosition);
		}
	}



	/**
	 * Asks for confirmation, then hands the number to deleteComment and closes the popup.
	 */
	@Override
	public void onDeleteClick(final int commentNo) {
		PopupDialog.create(mActivity).setTitle(mActivity.getString(R.string.old_version_alert_title)).setContent(mActivity.getString(R.string.delete_comment_tips)).setButton(R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteComment(commentNo);
				PopupDialog.close();
			}
		}).show();
	}

	@Override
	public void onViewUserComment(long userId,String userName,String thumbnail) {
		Intent intent = new Intent(getActivity(), CommentHistoryActivity.class);
		intent.putExtra("comment_history_userid", userId);
		intent.putExtra("usernickname", userName);
		intent.putExtra("userThumbnail", thumbnail);
		startActivity(intent);
	}



	/**
	 * Passes the row's count view and adapter position to the listener so the shown count and the
	 * row's data can both be updated.
	 */
	private void addGood(int commentNo, TextView tv, int voPosition) {
		if (!DrasaviaState.isLogin) {
			this.commentNo = commentNo;
			ActivityUtil.startActivityLoginForResult(getActivity(), 6);
			return;
		}
		switch (mCommentType) {
			case 0:
				ApiUtil.goodComment(getContext(), commentNo, new GoodCommentListener(tv, voPosition));
				break;
			case 1:
				ApiUtil.novelGoodComment(getContext(), commentNo, new GoodCommentListener(tv, voPosition));
				break;
		}
	}

	@Override
	public void onBadInvisibleClick(final int commentNo)
	{
		// A logged-out user is offered login with request code 8; a logged-in user gets the
		// hide/block dialog for the comment.
		if (!DrasaviaState.isLogin)
		{
			PopupDialog.create(getActivity()).setContentText(R.string.popup_comment_invisible_login_needs).setButton(R.string.popup_comment_invisible_login_ok, new View.OnClickListener()
			{
				public void onClick(View v)
				{
					ActivityUtil.startActivityLoginForResult(mActivity, 8);
				}
			}).show();
		} else
		{
			popupComment(commentNo);
		}
	}

	protected void popupComment(int commentNo)
	{
		CommentCustomDialog dialog = new CommentCustomDialog(mActivity, commentNo, this);
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		// -1 equals ViewGroup.LayoutParams.MATCH_PARENT, so the dialog spans the window width.
		params.width = -1;
		dialog.getWindow().setAttributes(params);
		dialog.show();
	}

	@Override
	public void onDeleteClick(int commentNo, int voPosition) {}

	/**
	 * Preview of the comment, the user's picture and nickname, shown in the confirmation popup
	 * before posting.
	 */
	public class ConfirmView extends FrameLayout
	{
		public ConfirmView(Context context, String profileUrl, String userNicname, String comment)
		{
			super(context);
			initView(profileUrl, userNicname, comment);
		}

		public void initView(String profileUrl, String userNicname, String comment)
		{
			LayoutInflater li = (LayoutInflater)getContext().getSystemService("layout_inflater");
			View v = li.inflate(R.layout.common_popup_dialog_comment, this);
			ImageView profile = (ImageView)v.findViewById(R.id.profile_image_view);
			TextView nickName = (TextView)v.findViewById(R.id.nickname_text_view);
			TextView tv = (TextView)v.findViewById(R.id.comment_text_view);

			// The picture is loaded only when a URL is given; otherwise the image view keeps its
			// default.
			if (!TextUtils.isEmpty(profileUrl)) {
				DefaultImageLoader.getInstance().displayImage(profileUrl, profile);
			}
			nickName.setText(userNicname);
			tv.setText(comment);
		}
	}

	/**
	 * onTask reads data.goodCnt from the response. onComplete adds one to the number shown and to
	 * the row's goodCount; for example "12" becomes "13". If that fails, it shows the count the
	 * server returned instead.
	 */
	private class GoodCommentListener extends ApiListener
	{
		private TextView mTextView;
		private int voPosition;

		GoodCommentListener(TextView paramTextView, int voPosition)
		{
			this.voPosition = voPosition;
			this.mTextView = paramTextView;
		}

		@Override
		public void onComplete(ApiResponse response)
		{
			// Callbacks can arrive after the fragment has left its activity; touching views or
			// resources then would fail.
			if(isDetached() || getActivity() == null ) return;
			Integer recommendCnt = (Integer)response.getTaskedObj();
			try
			{
				String str = (String)mTextView.getText();
				Integer i = Integer.valueOf(str);
				i = Integer.valueOf(i.intValue() + 1);
				mTextView.setText(String.valueOf(i));
				CommentVO commentVO = (CommentVO)mCommentAdapter.getItem(voPosition);
				commentVO.goodCount += 1;
			} catch (Exception e)
			{
				mTextView.setText(String.valueOf(recommendCnt));
			}
			ToastUtil.show(R.string.popup_comment_good);
		}

		@Override
		public Object onTask(ApiResponse response)
		{
			if (!response.isSuccess()) {
				return null;
			}
			JSONObject obj;
			try
			{
				obj = (new JSONObject(response.getRet())).getJSONObject("data");
				if (obj.has("goodCnt"))
				{
					Integer i = Integer.valueOf(obj.getInt("goodCnt"));return i;
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onError(ApiResponse response) {
			ToastUtil.show(response.getErrorMessage());
		}
	}
	/**
	 * onTask turns data.result into true when it is 0 and false otherwise; a missing field or a
	 * failed response gives null, and then onComplete does nothing.
	 */
	private class BadCommentListener extends ApiListener
	{
		private int mBadCommentNo;

		public BadCommentListener(int commentNo)
		{
			this.mBadCommentNo = commentNo;
		}

		@Override
		public void onComplete(ApiResponse response)
		{
			if(isDetached() || getActivity() == null ) return;
			if (response.getTaskedObj() == null) return;
			boolean isCheck = ((Boolean) response.getTaskedObj()).booleanValue();
			// True opens the report page for this comment in a WebView; false shows the
			// duplicate-report popup.
			if (isCheck)
			{
				String url = GlobalInfoPath.getURLtoCommentReportWEB(this.mBadCommentNo);
				Intent webViewIntent = new Intent(getActivity(), WebViewActivity.class);

				webViewIntent.putExtra("WEB_URL", GlobalInfoPath.getURLtoRelayAppToWeb(url));
				startActivity(webViewIntent);
			} else
			{
				PopupDialog.create(getActivity()).setContentText(R.string.popup_comment_duplicate_report).setEnableCancel(true, true, false).setButton(R.string.ok).show();
			}
		}

		@Override
		public Object onTask(ApiResponse response)
		{
			if (!response.isSuccess()) {
				return null;
			}
			JSONObject obj;
			try
			{
				obj = (new JSONObject(response.getRet())).getJSONObject("data");
				if (obj.has("result")) {
					int r = obj.getInt("result");
					return Boolean.valueOf(r == 0);
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onError(ApiResponse response) {
			ToastUtil.show(response.getErrorMessage());
		}
	}

	/**
	 * On success it clears and unfocuses the input, marks the list to scroll to the top, and
	 * dispatches the reload event; on error it only restores the request flag, the progress and
	 * the focus.
	 */
	private class AddCommentListener extends ApiListener
	{
		AddCommentListener() {}

		@Override
		public void onComplete(ApiResponse response)
		{
			if(isDetached() || getActivity() == null ) return;
			ToastUtil.show(R.string.commentSubmit_complete);
			if(mActivity != null)
				mActivity.setResult(BaseActivity.RESULT_OK);
			enableRequest = true;
			mIsScrollToTop = true;
			ProgressManager.getIns().hideProgress();
			if(writeBox != null) {
				writeBox.setText("");//クリア
				writeBox.clearFocus();//フォーカスを失う
			}
			EventManager.instance.dispatcher(EVENTRELOADCOMMENT);
		}

		@Override
		public void onError(ApiResponse response)
		{
			ToastUtil.show(response.getErrorMessage());
			enableRequest = true;
			ProgressManager.getIns().hideProgress();
			if(writeBox != null)
				writeBox.clearFocus();//フォーカスを失う
		}
	}

	/**
	 * Adjusts the local total count only when the adapter reports that it removed a row, then
	 * dispatches reload, which refetches the list.
	 */
	private class RemoveCommentListener extends ApiListener
	{
		RemoveCommentListener() {}

		@Override
		public void onComplete(ApiResponse response)
		{
			if(isDetached() || getActivity() == null ) return;
			mIsScrollToTop = true;
			if (mCommentAdapter.deleteItem(commentNo))
			{
				mCommentTotalCnt -= 1;
				mCommentAdapter.notifyDataSetChanged();
			}

			ToastUtil.show(R.string.toast_comment_deleted);
			EventManager.instance.dispatcher(EVENTRELOADCOMMENT);
		}

		@Override
		public void onError(ApiResponse response)
		{
			ToastUtil.show(response.getErrorMessage());
		}
	}

	private class SendCommnetBlockListener extends ApiListener
	{
		SendCommnetBlockListener() {}

		@Override
		public void onComplete(ApiResponse response)
		{
			if(isDetached() || getActivity() == null ) return;
			ToastUtil.show(R.string.popup_comment_invisible_complete);
			mIsScrollToTop = true;
			EventManager.instance.dispatcher(EVENTRELOADCOMMENT);
		}

		@Override
		public void onError(ApiResponse response)
		{
			// Every error, whatever its cause, shows the "already hidden" message.
			ToastUtil.show(R.string.popup_comment_invisible_already);
		}
	}

	/**
	 * Shared by all list requests; onTask turns a successful body into a CommentListVO and returns
	 * null otherwise.
	 */
	private class EventGetCommentListenerOnRefresh extends ApiListener
	{
		EventGetCommentListenerOnRefresh()
		{}

		@Override
		public void onComplete(ApiResponse response)
		{
			if(isDetached() || getActivity() == null ) return;
			// onTask returns null when the response is unsuccessful; the list is then left as it
			// is, while paging is still released and the progress hidden below.
			CommentListVO clist = (CommentListVO) response.getTaskedObj();
			// Cleared even when the result is unusable, so scrolling can trigger the next attempt.
			mIsUpdating = false;
			Handler handler = new Handler();
			if ((clist != null) && (mCommentAdapter != null) && (mCommentList != null)  && (!clist.isServerError()))
			{

				// An unapproved list shows a caution chosen by mCommentType; an approved one shows
				// the input only if isWriteFlg is true.
				if (!clist.isCmtapprove()) {
					switch (mCommentType) {
						case 0:
							setCommentStop(getString(R.string.comment_input_caution));
							break;
						case 1:
							setCommentStop(getString(R.string.comment_input_embargo_caution));
							break;
					}
				} else {
					if(!isWriteFlg){
						setCommentStop(getString(R.string.detail_menu_disable_comment));

					}else{
						//コメント投稿の権限があったときViewをいじる
						writeBox.setVisibility(View.VISIBLE);

						countOfText.setVisibility(View.VISIBLE);
						writeCommentBtn.setVisibility(View.VISIBLE);
					}
				}
				// Paging state comes from the response, so the next scroll load or Update cursor
				// continues from where this page ended.
				mCommentTotalCnt = clist.getTotalCount();
				mCommentAdapter.setCommentList(clist,mCommentTotalCnt,mTitleNo,mArticleNo);
				totalPageCount = clist.getTotalPageCount();
				currentPageNo = clist.getCurrentPageNo();
				mChkAuth = clist.getChkAuth();
				isMoreData = clist.isMoreData();
				lastCommentNo = clist.getLastcommentno();
				if (mIsScrollToTop)
				{
					mIsScrollToTop = false;
					// Posted so that the selection runs after the notifyDataSetChanged below has
					// updated the list.
					handler.post(new Runnable()
					{
						public void run()
						{
							mCommentList.setSelection(0);
						}
					});
				}
				mCommentAdapter.notifyDataSetChanged();
			}
			ProgressManager.getIns().hideProgress();
		}

		@Override
		public Object onTask(ApiResponse response)
		{
			if (response.isSuccess()) {
				return new CommentListVO(response.getRet());
			}
			return null;
		}
	}

	/**
	 * Shows the message in place of the input box, the counter and the send button.
	 */
	private void setCommentStop(String message)
	{
		mCaution.setText(message);
		mCaution.setVisibility(View.VISIBLE);
		writeBox.setVisibility(View.GONE);
		countOfText.setVisibility(View.GONE);
		writeCommentBtn.setVisibility(View.GONE);
	}

}
