/*
 * Supplies two tabs of comments for one article: page 0 lists them by update and page 1 by good
 * count. Each page is a ContentListFragment built from the stored title, article, write flag and
 * comment type, plus a sort code. getItemPosition makes the ViewPager treat every page as changed
 * whenever the data set changes, and setPrimaryItem records the page now shown.
 */
package jp.drasavia.ui.comment;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import jp.drasavia.R;

public class CommentPagerAdapter extends FragmentPagerAdapter {

    /**
     * getCount returns this, so only positions 0 and 1 are ever requested.
     */
    public static final int PAGE_CNT = 2;
    public static final int COMMENT_TYPE_TOON = 0;
    public static final int COMMENT_TYPE_NOVEL = 1;

    private Context                     mContext;
    private int                         mTitleNo;
    private int                         mArticleNo;
    private int                         mCommentType;
    private int                         mChannelNo;
    /**
     * Only the second constructor sets it; the first leaves it false.
     */
    private boolean 					mIsWriteFlg = false;

    /**
     * Sort codes passed on to ContentListFragment.newInstance.
     */
    private static final int            UPDATE_SORTINT  = 0;
    private static final int            GOODCNT_SORTINT = 1;
    /**
     * -1 until the ViewPager first reports a primary page.
     */
    private int 		                currentPos = -1;

    public CommentPagerAdapter(Context context, FragmentManager fm, int chno, int titleno, int articleno, int type){
        super(fm);
        mChannelNo = chno;
        mContext = context;
        mTitleNo = titleno;
        mArticleNo = articleno;
        mCommentType = type;
    }

    /**
     * This constructor takes no channel number, so mChannelNo stays 0.
     */
    public CommentPagerAdapter(Context context, FragmentManager fm, int titleno, int articleno, boolean isWriteFlg, int type){
        super(fm);
        mContext = context;
        mTitleNo = titleno;
        mArticleNo = articleno;
        mCommentType = type;
        mIsWriteFlg= isWriteFlg;
    }

    @Override
    public Fragment getItem(int position) {
        switch(position){
            case 0: {
                // The cases have no break, so an unknown comment type falls through to default;
                // for example type 2 at position 1 fails the check and gets an update-sorted
                // fragment.
                if(mCommentType == COMMENT_TYPE_TOON || mCommentType == COMMENT_TYPE_NOVEL){
                    return ContentListFragment.newInstance(mContext, mTitleNo, mArticleNo, mIsWriteFlg, mCommentType, UPDATE_SORTINT);
                }
            }
            case 1: {
                if(mCommentType == COMMENT_TYPE_TOON || mCommentType == COMMENT_TYPE_NOVEL){
                    return ContentListFragment.newInstance(mContext, mTitleNo, mArticleNo, mIsWriteFlg, mCommentType, GOODCNT_SORTINT);
                }
            }
            default: return ContentListFragment.newInstance(mContext, mTitleNo, mArticleNo, mIsWriteFlg, mCommentType, UPDATE_SORTINT);
        }
    }

    @Override
    public int getCount() {
        return PAGE_CNT;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged remove and re-add every page rather than keep
        // it in place.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch(position){
            case 0: {
                return mContext.getResources().getString(R.string.comment_tab_update);
            }
            case 1: {
                return mContext.getResources().getString(R.string.comment_tab_good);
            }
        }
        // Positions other than 0 and 1 have no title.
        return null;
    }

    /**
     * 指定ページのフラグメントを返す.
     *
     * @param viewPager このインスタンスを所有するViewPager
     * @param position フラグメントを返すページの位置
     * @return フラグメント
     */
    public Fragment findFragmentByPosition(ViewPager viewPager, int position) {
        // FragmentPagerAdapter's instantiateItem returns the fragment already added for this
        // position when one exists, and only otherwise builds one through getItem.
        return (Fragment) instantiateItem(viewPager, position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Called by the ViewPager each time it settles on a page; super is not called.
        screenTrack(position);
    }

    private void screenTrack(int position){
    	// Repeated reports for the same page return early.
    	if (this.currentPos == position) {
            return;
        }
        this.currentPos = position;
    }

}
