/*
 * Builds the recommendation area at the tail of a detail page from two lists, each under its own
 * heading: a recommendation list in a two-column grid and a second list in a three-column store
 * grid. initData records the article id, the title id and the challenge flag, clears the container
 * and rebuilds it. The whole view is hidden when both lists are empty. ContentAdapter makes a
 * fresh DetailRecommendItemView per position, which fills a cell from a TitleVO. On click, that
 * cell sends a tracking call and then opens a link, a store list or an article list, using the ids
 * stored by initData.
 */
package jp.drasavia.ui.detail.item.tail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.data.ContentListVO.RecListVO;
import jp.drasavia.data.ShopItemListVO.ShopItemVO;
import jp.drasavia.data.TitleVO;
import jp.drasavia.display.ImageView;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.ui.common.view.DrasaviaGridView;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

public class DetailRecommendView extends LinearLayout{
	private LinearLayout mRecommendLayout;

	private int articleId;
	private int titleId;
	private boolean isChallenge;

	public DetailRecommendView(final Context context){
		super(context);
		initView();
	}
	public DetailRecommendView(final Context context, final AttributeSet attore){
		super(context, attore);
		initView();
	}
	private void initView(){

		final LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated into this view itself, and only its title layout is kept; all
		// headings and grids are added there.
		mRecommendLayout = (LinearLayout)inflater.inflate(R.layout.detail_recommend_scroll_view, this).findViewById(R.id.detail_recommend_title_layout);

	}
	public void initData(final ContentListVO.RecListVO _reclistvo, final ContentListVO.RecListVO otherListvo, final int _titleId, final int _articleId, final boolean isChallenge){
		articleId = _articleId;
		titleId = _titleId;
		this.isChallenge = isChallenge;

		// Hiding and emptying the container first means each call starts from an empty, hidden
		// container.
		mRecommendLayout.setVisibility(View.GONE);
		mRecommendLayout.removeAllViews();
		initRecommend(_reclistvo, otherListvo);
	}
	private boolean isRecommendType = true;
	private void initRecommend(final RecListVO _reclistvo, final RecListVO otherListvo){

		try {
			// Any exception in building, such as from a null list, is caught below, and the view
			// is left as far as it got.
			if( _reclistvo.getCount() == 0 && otherListvo.getCount() == 0 ) {
				setVisibility(View.GONE);

			} else {
				setVisibility(View.VISIBLE);
				mRecommendLayout.setVisibility(View.VISIBLE);

				isRecommendType = true;

				AbsListView.LayoutParams lp;
				TextView tv;
				final int padding = DisplayUtil.dpToPx(8, getContext());
				final int padding48 = (int)DisplayUtil.dpToPx(getContext(), 48);

				if( _reclistvo.getCount() > 0 ) {
					tv = DisplayUtil.createTextViewRes(getContext(), R.dimen.fs_16, R.color.g_30, 1, 1, "");
					tv.setGravity(Gravity.CENTER_VERTICAL);
					tv.setHeight(padding48);
					// Without a title of its own, the first heading falls back to the recommend
					// label string; the second heading has no fallback and stays blank.
					if(!_reclistvo.title.isEmpty())
						tv.setText(_reclistvo.title);
					else
						tv.setText(getContext().getResources().getString(R.string.recommend_label_word));
					mRecommendLayout.addView(tv);

					final DrasaviaGridView gridview = new DrasaviaGridView(getContext());
					lp = new AbsListView.LayoutParams( AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT );
					gridview.setLayoutParams(lp);
					gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
					gridview.setScrollContainer(false);
					gridview.setGravity(Gravity.CENTER);
					gridview.setExpanded(true);
					gridview.setFocusable(false);
					gridview.setNumColumns(2);
					gridview.setVerticalSpacing(padding);
					gridview.setHorizontalSpacing(padding);

					// The adapter gets the list's own size, so its smaller-of check keeps the
					// whole list.
					final int gridcount = _reclistvo.getCount();

					final ContentAdapter contentadapter = new ContentAdapter(_reclistvo,false,gridcount );
					gridview.setAdapter(contentadapter);
					contentadapter.notifyDataSetChanged();
					mRecommendLayout.addView(gridview);
				}
				// The store list is shown only outside challenge mode, even when it has items.
				if( otherListvo.getCount() > 0 && !isChallenge) {
					tv = DisplayUtil.createTextViewRes(getContext(), R.dimen.fs_16, R.color.g_30, 1, 1, "");
					tv.setGravity(Gravity.CENTER_VERTICAL);
					tv.setHeight(padding48);
					if(!otherListvo.title.isEmpty())
						tv.setText(otherListvo.title);
					mRecommendLayout.addView(tv);

					final DrasaviaGridView gridview = new DrasaviaGridView(getContext());
					lp = new AbsListView.LayoutParams( AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT );
					gridview.setLayoutParams(lp);
					gridview.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
					gridview.setScrollContainer(false);
					gridview.setGravity(Gravity.CENTER);
					gridview.setExpanded(true);
					gridview.setFocusable(false);
					gridview.setNumColumns(3);
					gridview.setVerticalSpacing(padding);
					gridview.setHorizontalSpacing(padding);

					final int gridcount = otherListvo.getCount();

					// true marks these as store cells, which changes their thumbnail, ratio, text
					// and tracking name.
					final ContentAdapter contentadapter = new ContentAdapter(otherListvo, true,gridcount );
					gridview.setAdapter(contentadapter);
					contentadapter.notifyDataSetChanged();
					mRecommendLayout.addView(gridview);
				}
			}
		} catch( Exception e ) {

		}

	}

	public void destroy() {
	}

	class ContentAdapter extends BaseAdapter {
		public ContentAdapter(final RecListVO list, final boolean isShop,final int count){
			reclistvo = list;
			isStore = isShop;
			// The cell count is the smaller of the list size and the requested count; for example,
			// 5 items with count 3 shows 3 cells.
			this.count = reclistvo.getCount() < count?reclistvo.getCount():count;
		}

		private RecListVO reclistvo;
		private boolean isStore = false;
		private int count = 0;

		@Override
		public int getCount() {
			if(reclistvo == null)return 0;
			return count;
		}
		@Override
		public Object getItem(final int position) {
			// No item or id is exposed; cells read their data straight from the list in getView.
			return null;
		}
		@Override
		public long getItemId(final int position) {
			return 0;
		}
		@Override
		public View getView(final int position, final View convertView, final ViewGroup parent) {
			// convertView is not reused, so every call builds a new cell.
			return new DetailRecommendItemView(getContext(), reclistvo.getItem(position), position, isStore);
		}
	}
	public class DetailRecommendItemView extends LinearLayout{

		private DetailMainActivity mContext;
		private int position;
		public TitleVO mTitleVO;
		public ShopItemVO mShopItemVo;
		private boolean isStore = false;

		public DetailRecommendItemView(final Context context,final TitleVO _titleVO,final int position , final boolean isShop){
			super(context);
			// The context must be a DetailMainActivity; this cast is outside any catch, and
			// navigation passes it on.
			mContext = (DetailMainActivity)context;
			this.mTitleVO = _titleVO;
			this.position = position;
			this.isStore = isShop;
			initView();
		}

		public void initView(){
			View view;
			final LayoutInflater inflater =
				(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// isRecommendType is only ever set to true in this class, so the grid cell layout and
			// the TitleVO branch are taken.
			if( isRecommendType ) {
				view = inflater.inflate(R.layout.detail_recommend_cell_grid,this );
			} else {
				view = inflater.inflate(R.layout.detail_recommend_cell_shop, this );
			}
			final ImageView image = (ImageView)view.findViewById(R.id.recommend_cell_image);
			final TextView title = (TextView)view.findViewById(R.id.recommend_cell_text);
			final TextView synopsis = (TextView)view.findViewById(R.id.recommend_cell_name);

			// A failure while filling stops at that point and is dropped; the click listener below
			// is still attached.
			try{
				String thumb;
				float rate = 1;
				// Store cells use pathThumbnail at ratio 1.6, challenge titles use pathThumbnailm
				// at 0.6, and others use pathThumbnailFull at 1. An empty choice falls back to
				// pathThumbnailSq.
				if( isRecommendType ) {
					if( isStore ) {
						thumb = mTitleVO.pathThumbnail;
					} else if( mTitleVO.challengeFlg ) {
						thumb = mTitleVO.pathThumbnailm;
					} else {
						thumb = mTitleVO.pathThumbnailFull;
					}
					if( isStore ) {
						rate = 1.6f;
					} else if( mTitleVO.challengeFlg ) {
						rate = 0.6f;
					}
					if(thumb.isEmpty())	thumb = mTitleVO.pathThumbnailSq;

					title.setText(mTitleVO.title);
					if( isStore ) {
						synopsis.setVisibility(View.GONE);
					} else {
						int lines;
						// This is the outer view's flag from initData, not the title's
						// challengeFlg: challenge pages show one line of artist name, and other
						// pages two lines of synopsis.
						if( isChallenge ){
							lines = 1;
						} else {
							lines = 2;
						}
						synopsis.setLines(lines);
						String text;
						if( isChallenge ) {
							text = mTitleVO.artistName;
						} else {
							text = mTitleVO.synopsis;
						}
						synopsis.setText(text);
					}
					image.setRate(rate);

					final ImageView icon = (ImageView)view.findViewById(R.id.recommend_icon_image);
					icon.setVisibility(View.GONE);
					// The icon stays hidden unless the title has an icon path, and it shares the
					// thumbnail's ratio.
					if(!mTitleVO.pathIcon.isEmpty()){
						icon.setRate(rate);
						EmptyImageLoader.getInstance().displayImage(mTitleVO.pathIcon, icon);
						icon.setVisibility(View.VISIBLE);
					}

				} else {
					thumb = mShopItemVo.pathThumbnailVl;
					title.setSingleLine(false);
					title.setMaxLines(2);
					title.setText(mShopItemVo.itl);
					title.setTextColor(getResources().getColor(R.color.g_40));
				}
				DefaultImageLoader.getInstance().displayImage(thumb, image);
			}catch(Exception e){
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					// Clicks that fail the fast-click check are ignored before any tracking or
					// navigation.
					if(!DrasaviaUtil.enableClickFastCheck())return;
					try{

						if( isRecommendType ) {
							String nclickStr;
							if( isStore ) {
								nclickStr = "drasaviaApp.Detail.StoreRecommend";
							} else {
								nclickStr = "drasaviaApp.Detail.Recommend";
							}
							// The tracking name ends with the cell position, for example
							// "drasaviaApp.Detail.Recommend3".
							nclickStr += position;
							String u;
							try{
								// The tracking value is "D" for a direct-link entry whose title id
								// is 0, and otherwise the title id as text, for example "42".
								if(!TextUtils.isEmpty(mTitleVO.directLink) && mTitleVO.titleID == 0){
									u = "D";
								}else{
									u = mTitleVO.titleID+"";
								}
							}catch(final Exception e){
								u = mTitleVO.titleID+"";
							}

							// Tracking is sent before navigation. A non-empty directLink is opened
							// as a URL scheme first; otherwise store cells open the store article
							// list by title id and other cells open the article list for the
							// TitleVO.
							NClickUtil.nclick(nclickStr, articleId+"", titleId+"", u);

							if(!TextUtils.isEmpty(mTitleVO.directLink)){
								ActivityUtil.startUrlScheme(getContext(), mTitleVO.directLink);
							}else if( isStore ) {
								ActivityUtil.startActivityStoreArticleList(mContext, mTitleVO.titleID);
							} else {
								ActivityUtil.startActivityArticleList(mContext, mTitleVO);
							}
						} else {
							// Shop cells track by position with an empty value and open the item
							// URL built by getDrasaviaShopUrl.
							NClickUtil.nclick("drasaviaApp.Detail.ShopItem"+position,articleId+"", titleId+"", "");
							ActivityUtil.startActivityBrowserNoAuth(mContext, GlobalInfoPath.getDrasaviaShopUrl(mShopItemVo.itemUrl));
						}
					}catch(final Exception e){

					}
				}
			});
		}
	}
}
