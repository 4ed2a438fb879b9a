/*
 * Header view for the article list. It inflates its layout into itself and fills the title,
 * synopsis, artist, like count and thumbnail from a TitleVO. It also tints the like icon and count
 * for comics or novels, and passes clicks on the number button to the parent list activity.
 */
package jp.drasavia.ui.challenge.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.drasavia.R;
import jp.drasavia.data.TitleVO;
import jp.drasavia.ui.common.view.ThumbnailImageView;

@SuppressLint("NewApi")
public class BestChallengeArticleListHeaderView extends LinearLayout implements View.OnClickListener {

	private LinearLayout mArticleLayout;
	private LinearLayout mFavLayout;
	private ImageView mGoodCntImageView;
	private TextView mNumberButton;
	private TextView mGoodCntTextView;
	private TextView text_title;
	private TextView text_sub_title;
	private TextView text_author;
	private LinearLayout mBestChallengeArticleListRootLinearLayout;
	private ThumbnailImageView mThumbnailImage;

	private BestChallengeArticleListActivity mParent;

	private boolean isPortrait = true;
	private int titleID = 0;
	private boolean isFavority = false;
	private boolean isNetworking = false;

	public BestChallengeArticleListHeaderView(Context context) {
		super(context);
		// mParent is assigned only in this constructor, so onClick depends on the view being built
		// here with the list activity as its context.
		mParent = (BestChallengeArticleListActivity) context;
		initView();
	}

	public BestChallengeArticleListHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the layout's views directly to this LinearLayout.
		View view = inflater.inflate(R.layout.challenge_article_header_layout, this);

        // Orientation is read once, at inflation, and is not updated later.
        isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? true : false;

        mBestChallengeArticleListRootLinearLayout = (LinearLayout) view.findViewById(R.id.best_challenge_article_list_root_linearLayout);
        mArticleLayout = (LinearLayout) view.findViewById(R.id.article_layout);

        mThumbnailImage = (ThumbnailImageView) view.findViewById(R.id.thumbnail_image_view);
        text_title = (TextView) view.findViewById(R.id.text_title);
        text_sub_title = (TextView) view.findViewById(R.id.text_sub_title);
        text_author = (TextView) view.findViewById(R.id.text_sub);

        mGoodCntImageView = (ImageView) view.findViewById(R.id.challenge_article_text_goodcount_icon);
        mGoodCntTextView = (TextView) view.findViewById(R.id.challenge_article_text_goodcount);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public int setTitleObject(TitleVO obj) {
		text_title.setText(obj.title);
		text_sub_title.setText(obj.synopsis);
		// Formats with grouping separators and a minimum width of three: 1234 becomes "1,234" and
		// 5 becomes "  5".
		mGoodCntTextView.setText(String.format("%1$,3d", obj.goodcount));
		text_author.setText(obj.artistName);
		titleID = obj.titleID;
		// Selecting the title is what lets a TextView with marquee ellipsizing scroll.
		text_title.setSelected(true);
		mThumbnailImage.setThumbnail(obj.pathThumbnailm);
		// Returns the same id it has just stored in titleID.
		return titleID;
	}

	public void setHeart(Context context, boolean isToon) {
		// isToon true picks the comic color and the challenge heart; false picks the novel ones.
		mGoodCntTextView.setTextColor(context.getResources().getColor(isToon ? R.color.comic : R.color.novel_common));
		mGoodCntImageView.setImageResource(isToon ? R.drawable.challenge_heart : R.drawable.novel_heart);
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.number_button) {
			mParent.onClickStartFirstComic();
		}
	}
}
