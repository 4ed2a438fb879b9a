/*
 * Holds the child views of one episode row, found once in the constructor, and sets the title,
 * update date, like count, read dimming and bookmark icon on them. NovelArticleListAdapter keeps
 * one instance in each row view's tag and calls these setters on every bind.
 */
package jp.drasavia.ui.novel.article;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;

import jp.drasavia.R;
import jp.drasavia.utils.DisplayUtil;

/**
 * リストに表示する一つ単体の要素に対応するクラス
 */
public class NovelArticleListItemWrapper {

	/**
	 * Used to resolve colors in setDim.
	 */
	private Context mContext;

	private RelativeLayout mLayout;
	private TextView mTitleTextView;
	private TextView mUpdated;
	private TextView mGoodCntTextView;
	private ImageView mDogear;

	public NovelArticleListItemWrapper(Context context, View view) {
		mContext = context;
		mLayout = (RelativeLayout)view.findViewById(R.id.novel_article_cell_layout);
		mTitleTextView = (TextView)view.findViewById(R.id.title_text_view);
		mUpdated = (TextView)view.findViewById(R.id.update_date);
		mGoodCntTextView = (TextView)view.findViewById(R.id.article_text_goodcount);
		mDogear = (ImageView)view.findViewById(R.id.article_dogeyer);
	}

	/**
	 * 小説のエピソードタイトルを設定
	 * @param title
	 */
	public void setTitle(String title) {
		mTitleTextView.setText(title);
	}

	/**
	 * 更新日を設定する
	 * @param date エピソードの更新日(ミリ秒)
	 */
	public void setDate(long date) {
		Calendar cal = Calendar.getInstance();
		// Calendar.getInstance uses the device's default time zone, so the same millisecond value
		// can show a different day on another device; MONTH is zero-based, hence the +1.
		cal.setTimeInMillis(date);
		String year = String.valueOf(cal.get(Calendar.YEAR));
		String month = DisplayUtil.pad(cal.get(Calendar.MONTH)+1);
		String day = DisplayUtil.pad(cal.get(Calendar.DAY_OF_MONTH));
		mUpdated.setText(year+"."+month+"."+day);
	}

	/**
	 * アイコン種別の設定（処理なし）
	 */
	public void setIconType(int type){
	}

	/**
	 * いいね数を設定する
	 * @param number
	 */
	public void setGoodCntText(long number){
		if(mGoodCntTextView != null){
			// %1$,3d uses the default locale's grouping separator with a minimum width of 3, so
			// 1234 becomes 1,234 in an English locale and 5 becomes two spaces followed by 5.
			mGoodCntTextView.setText(String.format("%1$,3d", number));
		}

		if(mGoodCntTextView != null){
			// A count of zero or less hides the text view instead of showing a number.
			if(number > 0){
				mGoodCntTextView.setText(String.format("%1$,3d", number));
				mGoodCntTextView.setVisibility(View.VISIBLE);
			}
			else{
				mGoodCntTextView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * リストに表示されるアイテムを暗くする
	 * @param isDimOn
	 * 		<code>true</code>のときアイテムを暗くする
	 * 		<code>false</code>のとき普通の表示に戻す
	 */
	public void setDim(boolean isDimOn) {
		// Read rows get the g_97 background with g_70 title and date; unread rows go back to a
		// white background with a g_30 title and g_50 date. Both branches set all three, so a
		// recycled row never keeps the previous episode's look.
		if(isDimOn){
			mLayout.setBackgroundResource(R.color.g_97);
			mTitleTextView.setTextColor(mContext.getResources().getColor(R.color.g_70));
			mUpdated.setTextColor(mContext.getResources().getColor(R.color.g_70));
		}
		else{
			mLayout.setBackgroundResource(R.color.white);
			mTitleTextView.setTextColor(mContext.getResources().getColor(R.color.g_30));
			mUpdated.setTextColor(mContext.getResources().getColor(R.color.g_50));
		}
	}

	/**
	 * しおり位置のエピソードに表示する付箋<br>
	 * しおりアイコン
	 * @param isVisible 付箋を見せるときはtrueをセット
	 */
	public void setDogearVisiblity(final boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so the hidden icon takes no space in the row.
        mDogear.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

	public void setGoodCount(long goodcount) {
	}
}
