/*
 * Shows a paged list of comment history: the signed-in user's own when the intent has no user id
 * extra, or another user's with a profile header above the list. initData chooses the API call,
 * and each onComplete merges the returned page into the shared commentHistoryInfoListVO. It then
 * derives the next request's cursors from the last comic and novel comment numbers, records the
 * total page count, reinstalls the item click handler, advances mCurrentPage and re-enables scroll
 * loading. The scroll listener requests the next page near the list's end. Deletions and the
 * "responsereloadcomment" event both go through reLoadData, which clears the paging state and
 * starts again from page one.
 */
package jp.drasavia.ui.comment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.data.CommentHistoryInfoListVO;
import jp.drasavia.data.constant.NClickArea;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.base.BaseActivity;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

public class CommentHistoryActivity extends BaseActivity implements ICommentClickListener , EventManager.IEventListener{

	private ListView mListView;
	private CommentHistoryAdapter mAdapter;
	private int mCurrentPage = 1;		//현재 페이지
	/**
	 * Cursor sent with each history request: the commentNo of the last "C" entry in the
	 * accumulated list, or 0 for the first and reloaded requests.
	 */
	private int mComicCNo = 0;
	private int mNovelCNo = 0;
	/**
	 * Passed along with the other cursors but never changed here, so it is always sent as 0.
	 */
	private int mChannelCNo = 0;
	/**
	 * Gates scroll loading: set true at the end of each onComplete and false as soon as the scroll
	 * listener fires a request, so only one page request is outstanding at a time.
	 */
	private boolean mIsDownload = false;
	/**
	 * Stays -1 until a non-empty page arrives, so the scroll condition mCurrentPage <= mTotalPage
	 * is false and scrolling requests nothing before then.
	 */
	private int mTotalPage = -1;
	/**
	 * -1 means the user's own history; this decides the header, the delete-button visibility and
	 * the logging parameter.
	 */
	private long userId = -1;
	private View header = null;
	/**
	 * Accumulated entries across all loaded pages; the adapter is handed this object, and the
	 * click handlers index into its list.
	 */
	private CommentHistoryInfoListVO commentHistoryInfoListVO;

	/**
	 * These fields are copied from the tapped item so the popup's button lambdas can read them
	 * after the click returns.
	 */
	private String titleName;
	private String articleName;
	private int articleId;
	private int titleId;
	private String ownerService;
	public int mCommentType;
	// 공식, 소재
	private boolean isOfficial = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Taken from the intent extra, -1 when absent; initView needs it to decide on the header
		// and the adapter.
		this.userId = getIntent().getLongExtra("comment_history_userid", -1);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.comment_history_list);

		initView();
		initData();
		// Lets other screens trigger reLoadData; the listener is removed again in onDestroy.
		EventManager.instance.addEventListener("responsereloadcomment", this);
	}
	/**
	 * 컨트롤의 이벤트를 설정한다.
	 **/
	private void initView() {
		this.mListView = (ListView) findViewById(R.id.comment_history_listview);
		if (DrasaviaState.isLowSDK) {
			this.mListView.setSelector(R.color.transparent);
		}
		// The header is added as non-selectable and takes list position 0, so every item's click
		// position is shifted by one in the other-user handler.
		if (this.userId != -1){
			this.header = getLayoutInflater().inflate(R.layout.comment_history_list_header, null);
			this.mListView.addHeaderView(this.header, null, false);
		}
		// The adapter uses the id only to show delete buttons for the user's own history.
		this.mAdapter = new CommentHistoryAdapter(this, this.userId);
		this.mListView.setAdapter(this.mAdapter);
		setActionBarTitle(R.string.comment_history);

		this.mCurrentPage = 1;
		this.mIsDownload = false;
		commentHistoryInfoListVO = new CommentHistoryInfoListVO();

		// 스크롤 이벤트 생성
		setScrollEvent();
	}

	@Override
	protected void onResume(){
		super.onResume();
		NClickUtil.lcs(getApplicationContext(), this.userId == -1? NClickArea.LcsParamerter.CommentHistoryMine : NClickArea.LcsParamerter.CommentHistory);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putLong("comment_history_userid", this.userId);
	}

	/**
	 * 최대스크롤시 이벤트 설정
	 **/
	private void setScrollEvent() {
		this.mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { }
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Fires when the last visible row is within six of the end, e.g. 20 + 5 = 25 > 30
				// - 6 = 24 loads the next page; clearing mIsDownload right after stops repeated
				// scroll events from requesting it again.
				if (CommentHistoryActivity.this.mIsDownload && (firstVisibleItem + visibleItemCount > totalItemCount - 6)
						&& (CommentHistoryActivity.this.mCurrentPage <= CommentHistoryActivity.this.mTotalPage)) {
					initData();
					CommentHistoryActivity.this.mIsDownload = false;
				}
			}
		});
	}

	/**
	 * 서버로부터 해당 목록을 불러온다.
	 **/
	private void initData() {
        // Reads the intent extra again rather than the field; -1 selects the own-history call.
        long userId = getIntent().getLongExtra("comment_history_userid", -1);
		if (userId == -1){
			//자신의 코멘트 목록을 불러온다.
			getMyCommentList();
		} else {
			//다른 유저의 코멘트 목록을 불러온다.
			getOtherCommentList(userId);
		}
	}

	private void getOtherCommentList(long userId){
		ApiUtil.getUserCommentHistory(getApplicationContext(), this.mComicCNo, this.mNovelCNo, this.mChannelCNo, userId, new ApiListener() {
			@Override
			public void onComplete(ApiResponse response) {
				CommentHistoryInfoListVO vo = new CommentHistoryInfoListVO(response.getRet(), userId);

				// An empty adapter means the first page or a reload: the adapter is pointed at the
				// accumulated VO, and its list is replaced by this page's list; otherwise the page
				// is appended.
				if (CommentHistoryActivity.this.mAdapter.getCount() == 0) {
					CommentHistoryActivity.this.mAdapter.setData(commentHistoryInfoListVO);
					CommentHistoryActivity.this.commentHistoryInfoListVO.commentHistoryList = vo.commentHistoryList;
					CommentHistoryActivity.this.mAdapter.notifyDataSetChanged();
				}else {
					// A page that came back with a null list is not appended.
					if (vo.commentHistoryList != null) {
						CommentHistoryActivity.this.commentHistoryInfoListVO.commentHistoryList.addAll(vo.commentHistoryList);
					}
					CommentHistoryActivity.this.mAdapter.setData(commentHistoryInfoListVO);
					CommentHistoryActivity.this.mAdapter.notifyDataSetChanged();
				}
				// Scans the whole accumulated list and keeps the last commentNo per service, e.g.
				// C10, N7, C4 gives mComicCNo 4 and mNovelCNo 7 for the next request.
				if (CommentHistoryActivity.this.commentHistoryInfoListVO.commentHistoryList != null) {
					List<Integer> comicCNoList = new ArrayList<>();
					List<Integer> novelCNoList = new ArrayList<>();
					for (int i = 0; i < commentHistoryInfoListVO.commentHistoryList.size(); i++) {
						if ("C".equals(commentHistoryInfoListVO.commentHistoryList.get(i).ownerService)) {
							comicCNoList.add(commentHistoryInfoListVO.commentHistoryList.get(i).commentNo);
						}else if("N".equals(commentHistoryInfoListVO.commentHistoryList.get(i).ownerService)){
							novelCNoList.add(commentHistoryInfoListVO.commentHistoryList.get(i).commentNo);
						}
					}
					if (comicCNoList.size() > 0) {
						CommentHistoryActivity.this.mComicCNo = comicCNoList.get(comicCNoList.size() - 1);
					}
					if (novelCNoList.size() > 0) {
						CommentHistoryActivity.this.mNovelCNo = novelCNoList.get(novelCNoList.size() - 1);
					}
				}
				// The parameter is never -1 on this path, so the header is refreshed from the
				// intent extras on every page.
				if (userId != -1) {
					createHeader();
				}
				// The page count is taken from the first entry of the page.
				if(vo.commentHistoryList != null && vo.commentHistoryList.size() != 0){
					CommentHistoryActivity.this.setMTotalPage(vo.commentHistoryList.get(0).totalPageCnt);
				}

				// 항목을 클릭하면 이동 팝업을 띄운다 (헤더 분만큼 위치 보정)
				CommentHistoryActivity.this.mListView.setOnItemClickListener((parent, itemView, position, id)->{
					if (!DrasaviaUtil.enableClickFastCheck()) {
						return;
					}
					// Compensates for the header row: position 1 maps to list index 0.
					if (position != 0) {
						position -= 1;
					}
					CommentHistoryInfoListVO.CommentHistoryInfo info = commentHistoryInfoListVO.commentHistoryList.get(position);
					CommentHistoryActivity.this.titleName = info.comicTitle;
					CommentHistoryActivity.this.articleName = info.storyTitle;
					CommentHistoryActivity.this.articleId = info.articleId;
					CommentHistoryActivity.this.titleId = info.titleNo;
					CommentHistoryActivity.this.ownerService = info.ownerService;

					// Entries flagged appignoreflg only get an informational popup with a single
					// button and no navigation.
					if(info.appignoreflg){
						PopupDialog.create(CommentHistoryActivity.this)
								.setContentText(R.string.web_limited_title_popup)
								.setEnableCancel(true, true, false)
								.setButton(R.string.web_limited_title_popup_button).show();
					}else{
						PopupDialog.create(CommentHistoryActivity.this, 0).setTitle(getResources().getString(R.string.popup_comment_article_detail_name, titleName))
								.setContent(articleName)
								.setButton(getResources().getString(R.string.popup_comment_move_article_list), v->{
									// 해당 댓글의 제목으로 이동하는 이벤트
									DrasaviaUtil.enableClickFastCheck();
									// "C" and "E" both open the comic article list and "N" opens
									// the novel one; any other service does nothing.
									if ("C".equals(CommentHistoryActivity.this.ownerService) || "E".equals(CommentHistoryActivity.this.ownerService)){
										ActivityUtil.startActivityArticleList(getApplicationContext(), CommentHistoryActivity.this.titleId, isOfficial);
									}else if("N".equals(CommentHistoryActivity.this.ownerService)){
										ActivityUtil.startActivityNovelArticleList(getApplicationContext(), CommentHistoryActivity.this.titleId, isOfficial);
									}
								}, getResources().getString(R.string.popup_comment_move_detail), v->{
									// 해당 댓글의 소재로 이동하는 이벤트
									DrasaviaUtil.enableClickFastCheck();
									// "C" and "E" open the comic detail screen and "N" opens the
									// novel one; any other service does nothing.
									if ("C".equals(CommentHistoryActivity.this.ownerService)){
										ActivityUtil.startActivityDetailMain(getApplicationContext(), CommentHistoryActivity.this.titleId, CommentHistoryActivity.this.articleId);
									}else if("N".equals(CommentHistoryActivity.this.ownerService)){
										ActivityUtil.startActivityNovelDetailMain(getApplicationContext(), CommentHistoryActivity.this.titleId, CommentHistoryActivity.this.articleId);
									}else if("E".equals(CommentHistoryActivity.this.ownerService)){
										ActivityUtil.startActivityDetailMain(getApplicationContext(), CommentHistoryActivity.this.titleId, CommentHistoryActivity.this.articleId);
									}
								}) .show();
					}
				});
				// Runs last, after the list, cursors and total page count are updated, so the
				// scroll listener sees a consistent state.
				CommentHistoryActivity.this.mCurrentPage++;
				CommentHistoryActivity.this.mIsDownload = true;
			}
        });
    }

    private  void getMyCommentList(){
        ApiUtil.getMyCommentHistory(getApplicationContext(), this.mComicCNo, this.mNovelCNo, this.mChannelCNo, new ApiListener() {
            @Override
            public void onComplete(ApiResponse response) {
                CommentHistoryInfoListVO vo = new CommentHistoryInfoListVO(response.getRet());
                // Any empty or null page shows a popup whose OK button closes the screen;
                // processing still continues below.
                if(vo.commentHistoryList == null || vo.commentHistoryList.size() == 0){
                    try{
                        if (!isFinishing()){
                            PopupDialog.create(CommentHistoryActivity.this)
                                    .setEnableCancel(true, true, false)
                                    .setContent(BaseDrasaviaApplication.getIns().getString(R.string.comment_not_exist_history_text))
                                    .setButton(R.string.ok, (View v) -> {
                                        finish();
                                    }).show();
                        }
                    } catch (Exception e){ e.printStackTrace(); }
                }
                // On the first page the accumulated VO takes this page's list object, so later
                // addAll calls grow the same list the adapter displays; a null later page is
                // ignored.
                if (CommentHistoryActivity.this.mAdapter.getCount() == 0) {
                    CommentHistoryActivity.this.mAdapter.setData(vo);
                    CommentHistoryActivity.this.commentHistoryInfoListVO.commentHistoryList = vo.commentHistoryList;
                    CommentHistoryActivity.this.mAdapter.notifyDataSetChanged();

                } else if (vo.commentHistoryList != null) {
                    CommentHistoryActivity.this.commentHistoryInfoListVO.commentHistoryList.addAll(vo.commentHistoryList);
                    CommentHistoryActivity.this.mAdapter.setData(commentHistoryInfoListVO);
                    CommentHistoryActivity.this.mAdapter.notifyDataSetChanged();
                }
                // Same cursor derivation as for other users: the last "C" and "N" commentNo in the
                // whole accumulated list.
                if (CommentHistoryActivity.this.commentHistoryInfoListVO.commentHistoryList != null) {
                    List<Integer> comicCNoList = new ArrayList<>();
                    List<Integer> novelCNoList = new ArrayList<>();
                    for (int i = 0; i < commentHistoryInfoListVO.commentHistoryList.size(); i++) {
                        if ("C".equals(commentHistoryInfoListVO.commentHistoryList.get(i).ownerService)) {
                            comicCNoList.add(commentHistoryInfoListVO.commentHistoryList.get(i).commentNo);
                        }else if("N".equals(commentHistoryInfoListVO.commentHistoryList.get(i).ownerService)){
                            novelCNoList.add(commentHistoryInfoListVO.commentHistoryList.get(i).commentNo);
                        }
                    }
                    if (comicCNoList.size() > 0){ CommentHistoryActivity.this.mComicCNo = comicCNoList.get(comicCNoList.size() - 1); }
                    if (novelCNoList.size() > 0){ CommentHistoryActivity.this.mNovelCNo = novelCNoList.get(novelCNoList.size() - 1); }
                }
                // Skipped if the list is null; the guard above shows a popup but does not return.
                if(vo.commentHistoryList != null && vo.commentHistoryList.size() != 0){ CommentHistoryActivity.this.setMTotalPage(vo.commentHistoryList.get(0).totalPageCnt); }

                // 항목을 클릭하면 해당 상세 화면으로 이동한다.
                CommentHistoryActivity.this.mListView.setOnItemClickListener((parent, itemView, position, id)->{
                	if (!DrasaviaUtil.enableClickFastCheck()) { return; }
					// No header exists in own-history mode, so the click position indexes the list
					// directly.
					CommentHistoryInfoListVO.CommentHistoryInfo info = commentHistoryInfoListVO.commentHistoryList.get(position);
					if(info.appignoreflg){
						PopupDialog.create(CommentHistoryActivity.this).setContentText(R.string.web_limited_title_popup)
								.setEnableCancel(true, true, false)
								.setButton(R.string.web_limited_title_popup_button).show();
					}else {
						// Only "N" goes to the novel detail screen; every other service goes to
						// the comic detail screen.
						if ("N".equals(info.ownerService)) {
							ActivityUtil.startActivityNovelDetailMain(getApplicationContext(), info.titleNo, info.articleId);
						} else {
							ActivityUtil.startActivityDetailMain(getApplicationContext(), info.titleNo, info.articleId);
						}
					}
                });
                CommentHistoryActivity.this.mCurrentPage++;
                CommentHistoryActivity.this.mIsDownload = true;
            }
            @Override
            public void onError(ApiResponse response) {
                // mIsDownload is not set here, so scroll loading stays off after a failed page
                // until the next successful response.
                try{
                    if (!isFinishing()){
                        PopupDialog.create(CommentHistoryActivity.this)
                                .setEnableCancel(true, true, false)
                                .setContent(response.getErrorMessage()).setButton(R.string.ok).show();
                    }
                } catch (Exception e){ e.printStackTrace(); }
            }

        });
	}

	public void setMTotalPage(int m){
		this.mTotalPage = m;
	}

	/**
	 * Fills the header from intent extras, appending a fixed Japanese suffix to the nickname.
	 */
	private void createHeader(){
		String userNickName = getIntent().getStringExtra("usernickname");
		String userThumb = getIntent().getStringExtra("userThumbnail");
		TextView userNickNameView = (TextView)header.findViewById(R.id.comment_history_profile_nickname);
		userNickNameView.setText(userNickName + "さんのコメント");
		ImageView userThumbView = (ImageView)header.findViewById(R.id.comment_history_profile_image);
		// The image loader is skipped only when the thumbnail extra is exactly the empty string.
		if(!"".equals(userThumb)){
			DefaultImageLoader.getInstance().displayImage(userThumb,userThumbView);
		}
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Pairs with the registration in onCreate, so a destroyed screen gets no reload events.
		EventManager.instance.removeEventListener(this);
	}

	/**
	 * These callbacks do nothing on this screen; only the two-argument delete is handled.
	 */
	@Override
	public void onBadClick(int commentNo) { }
	@Override
	public void onBadInvisibleClick(int commentNo) {}
	@Override
	public void onViewUserComment(long userNo, String nickname, String thumbnail) {}
	@Override
	public void onGoodClick(int commentNo, TextView goodTextView, int commentType) { }
	@Override
	public void onDeleteClick(int commentNo) { }

	@Override
	public void onDeleteClick(final int commentno, final int commenttype) {
		// Asks for confirmation first; OK starts the deletion and then closes the popup.
		PopupDialog.create(this)
				.setTitle(getString(R.string.old_version_alert_title))
				.setContent(getString(R.string.delete_comment_tips))
				.setButton(R.string.ok, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteComment(commentno, commenttype);
						PopupDialog.close();
					}
				}).show();
	}

	/**
	 * Type matches the adapter's commentType: 0 for manga comments and 1 for all others; any other
	 * value sends no request.
	 */
	protected void deleteComment(int commentNo, int type) {
		switch (type) {
			// 만화 코멘트인 경우
			case 0:
				ApiUtil.removeComment(getApplicationContext(), commentNo,
						new RemoveCommentListener(commentNo));
				break;

			// 소설코멘트인 경우
			case 1:
				ApiUtil.novelRemoveComment(getApplicationContext(), commentNo,
						new RemoveCommentListener(commentNo));
				break;
			default:
				// NOP
				break;
		}
	}

	/**
	 * Carries the deleted commentNo; on success it shows a toast and reloads the whole list from
	 * page one.
	 */
	private class RemoveCommentListener extends ApiListener {

		int commentNo;

		public RemoveCommentListener(int commentNo) {
			this.commentNo = commentNo;
		}

		@Override
		public void onComplete(ApiResponse response) {
			ToastUtil.show(R.string.toast_comment_deleted);
			reLoadData();
		}
	}

	@Override
	public void onEventListener(String type, Object data) {
		// Only the "responsereloadcomment" event registered in onCreate is acted on.
		if (TextUtils.equals(type, "responsereloadcomment")) {
			reLoadData();
		}
	}

	/**
	 * 数据再读取
	 */
	public void reLoadData(){
		// Resets both cursors, the page counter and clears the adapter, so the next initData
		// starts from the beginning.
		mCurrentPage = 1;
		mComicCNo = 0;
		mNovelCNo = 0;
		// Nulling the adapter's data makes getCount return 0, so the next onComplete takes the
		// first-page branch and replaces the accumulated list.
		mAdapter.resetData();
		mAdapter.notifyDataSetChanged();
		initData();
	}
}
