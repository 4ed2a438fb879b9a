/*
 * Shows a list of titles as rows of two, three or four cards, sized by the device type the adapter
 * is built with. getCount turns the item count into a row count. getView inflates one row layout
 * and caches its child views in a ViewHolder, and fillContent maps the row position to a run of
 * list indices. Each fillContentIndexN method binds one card slot, or hides it when its index is
 * past the end of the list. A tap on a card logs the click through NClickUtil and then opens that
 * title's article list through startArticleActivity.
 */
package jp.drasavia.ui.challenge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.TitleVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;

public class BestChallengeFeatureListAdapter extends BaseAdapter {

    /**
     * Used both to inflate row layouts in getView and as the starting context for the article list
     * activity.
     */
    protected Context mContext;
    /**
     * Null until a list is given by the third constructor or setList, and cleared by clearList;
     * every count and bind reads the items from here directly by index.
     */
    public List<TitleVO> mList;
    /**
     * Chooses which date a card shows: firstdate for any non-null order other than ModifyDtOrder,
     * and lastUpdate otherwise, including when no order was given.
     */
    public ContestPagerAdapter.Order mOrder;
    /**
     * Passed as the first argument to NClickUtil.nclick on every card tap, together with the
     * tapped title's ID.
     */
    public String mTitleClickNclickKey;
    /**
     * Set only by the constructors and never changed afterwards, so one adapter always uses the
     * same number of cards per row for both counting and binding.
     */
    private BestChallengeFeatureListActivity.DeviceType mDeviceType;

    /**
     * mDeviceType is Phone (two titles a row) with this constructor.
     */
    public BestChallengeFeatureListAdapter(Context context, ContestPagerAdapter.Order order, String titleClickNclickKey) {
        mContext = context;
        mDeviceType = BestChallengeFeatureListActivity.DeviceType.Phone;
        mOrder = order;
        mTitleClickNclickKey = titleClickNclickKey;
    }

    /**
     * Leaves mList null, so getCount reports zero rows until setList is called.
     */
    public BestChallengeFeatureListAdapter(Context context, BestChallengeFeatureListActivity.DeviceType deviceType, ContestPagerAdapter.Order order, String titleClickNclickKey) {
        mContext = context;
        mDeviceType = deviceType;
        mOrder = order;
        mTitleClickNclickKey = titleClickNclickKey;
    }

    /**
     * Stores the given list as mList but leaves mOrder null, so every card from this adapter shows
     * vo.lastUpdate as its date.
     */
    public BestChallengeFeatureListAdapter(Context context, List<TitleVO> list, BestChallengeFeatureListActivity.DeviceType deviceType, String titleClickNclickKey) {
        mContext = context;
        mList = list;
        mDeviceType = deviceType;
        mTitleClickNclickKey = titleClickNclickKey;

    }

    /**
     * The old list object is emptied in place before the reference is replaced, so any other
     * holder of that same object sees it empty afterwards; notifyDataSetChanged then makes the
     * view ask for counts and rows again.
     */
    public void setList(List<TitleVO> list) {
        if(mList != null) {
            mList.clear();
        }
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Keeps the same list object but empties it, so getCount drops to zero and the view redraws
     * with no rows.
     */
    public void clearList() {
        if(mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns rows, not items: each row holds two cards on Phone, three on Seven and four on Ten.
     */
    @Override
    public int getCount() {
        if(mList == null || mList.isEmpty()) {
            return 0;
        }

        // A single item gives one row on every device type, the same result the per-type formulas
        // below would give.
        if(mList.size() == 1){
            return 1;
        } else {
            switch(mDeviceType){
                case Seven:
                    // Rounds up so that a partial last row still counts, e.g. 7 items give 7/3 = 2
                    // plus 1 for the remainder of 1, so 3 rows.
                    return mList.size() / 3 + ((mList.size() % 3) >= 1 ? 1 : 0);
                case Ten:
                    // For example, 9 items give 9/4 = 2 plus 1 for the remainder of 1, so 3 rows.
                    return mList.size() / 4 + ((mList.size() % 4) >= 1 ? 1 : 0);
                default:
                    // Covers Phone and any other type; 5 items give 5/2 + 5%2 = 2 + 1 = 3 rows,
                    // since a remainder of 0 or 1 is exactly the extra row needed.
                    return mList.size() / 2 + mList.size() % 2;
            }
        }
    }

    /**
     * A row is not one item, so this returns null and rows are never looked up through it; the
     * cards read mList directly.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds one row view and binds the cards for row position, reusing convertView and the
     * ViewHolder stored in its tag when the list recycles a row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Every device type inflates the same layout; the device type only decides which slots
            // below are looked up and bound.
            convertView = View.inflate(mContext, R.layout.challenge_new_page_list_cell, null);
            holder = new ViewHolder();
            holder.challengeLayout = (FrameLayout) convertView.findViewById(R.id.challenge_grid_cell_layout);
            holder.challengeThumbnail = (ImageView) convertView.findViewById(R.id.challenge_grid_cell_image);
            holder.challengeName = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text);
            holder.challengeAuthor = (TextView) convertView.findViewById(R.id.challenge_grid_cell_auther);
            holder.challengeScore = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text_goodcount);
            holder.challengeNewFlg = (ImageView) convertView.findViewById(R.id.challenge_grid_flag_image);
            holder.challengeUpIcon = (ImageView) convertView.findViewById(R.id.challenge_grid_cell_up_icon);
            holder.challengeDate = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text_date);

            holder.challengeLayout2 = (FrameLayout) convertView.findViewById(R.id.challenge_grid_cell_layout2);
            holder.challengeThumbnail2 = (ImageView) convertView.findViewById(R.id.challenge_grid_cell_image2);
            holder.challengeName2 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text2);
            holder.challengeAuthor2 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_auther2);
            holder.challengeScore2 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text_goodcount2);
            holder.challengeNewFlg2 = (ImageView) convertView.findViewById(R.id.challenge_grid_flag_image2);
            holder.challengeUpIcon2 = (ImageView) convertView.findViewById(R.id.challenge_grid_cell_up_icon2);
            holder.challengeDate2 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text_date2);

            // Third-slot views are looked up only for the types whose fillContent calls
            // fillContentIndex3, so on Phone these holder fields stay null and are never touched.
            if(mDeviceType == BestChallengeFeatureListActivity.DeviceType.Seven || mDeviceType == BestChallengeFeatureListActivity.DeviceType.Ten) {
                holder.challengeLayout3 = (FrameLayout) convertView.findViewById(R.id.challenge_grid_cell_layout3);
                holder.challengeThumbnail3 = (ImageView) convertView.findViewById(R.id.challenge_grid_cell_image3);
                holder.challengeName3 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text3);
                holder.challengeAuthor3 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_auther3);
                holder.challengeScore3 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text_goodcount3);
                holder.challengeNewFlg3 = (ImageView) convertView.findViewById(R.id.challenge_grid_flag_image3);
                holder.challengeUpIcon3 = (ImageView) convertView.findViewById(R.id.challenge_grid_cell_up_icon3);
                holder.challengeDate3 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text_date3);
            }

            // Only Ten binds a fourth card, so these fields are null for Phone and Seven.
            if (mDeviceType == BestChallengeFeatureListActivity.DeviceType.Ten) {
                holder.challengeLayout4 = (FrameLayout) convertView.findViewById(R.id.challenge_grid_cell_layout4);
                holder.challengeThumbnail4 = (ImageView) convertView.findViewById(R.id.challenge_grid_cell_image4);
                holder.challengeName4 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text4);
                holder.challengeAuthor4 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_auther4);
                holder.challengeScore4 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text_goodcount4);
                holder.challengeNewFlg4 = (ImageView) convertView.findViewById(R.id.challenge_grid_flag_image4);
                holder.challengeUpIcon4 = (ImageView) convertView.findViewById(R.id.challenge_grid_cell_up_icon4);
                holder.challengeDate4 = (TextView) convertView.findViewById(R.id.challenge_grid_cell_text_date4);
            }

            // Storing the holder in the tag lets fillContent and later recycled calls reach the
            // child views without searching the view tree again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An exception while binding is printed and the row is still returned, so one bad item
        // leaves a partly filled row instead of stopping the list.
        try {
            fillContent(position, convertView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return convertView;
    }

    /**
     * Maps a row position to the list indices of its cards, e.g. Seven row 2 binds items 6, 7 and
     * 8, Ten row 1 binds 4 to 7, and Phone row 3 binds 6 and 7.
     */
    private void fillContent(int position, final View aView) {
        // Reads the holder back from the view's tag, which getView set when the row was first
        // inflated.
        final ViewHolder holder = (ViewHolder) aView.getTag();

        switch (mDeviceType){
            case Seven:
                // three items per row
                int index = position * 3;
                fillContentIndex1(holder, index);
                fillContentIndex2(holder, index + 1);
                fillContentIndex3(holder, index + 2);

                break;
            case Ten:
                // four items per row
                int index10 = position * 4;
                fillContentIndex1(holder,index10);
                fillContentIndex2(holder,index10 + 1);
                fillContentIndex3(holder,index10 + 2);
                fillContentIndex4(holder,index10 + 3);

                break;
            default:
                // two items per row
                int index5_6 = position * 2;

                //0個目
                fillContentIndex1(holder,index5_6);

                //1個目
                fillContentIndex2(holder, index5_6 + 1);
        }
    }

    /**
     * Binds card slot 1; when position is at or past the end of mList the slot becomes INVISIBLE,
     * which keeps its space so the other cards in a short last row stay in place.
     */
    private void fillContentIndex1(ViewHolder holder,int position) {
        if (mList.size() > position) {
            final TitleVO vo = mList.get(position);

            DefaultImageLoader.getInstance().displayImage(vo.pathThumbnail, holder.challengeThumbnail);
            holder.challengeName.setText(vo.title);
            holder.challengeAuthor.setText(vo.artistName);

            // Formats the count with grouping separators and a minimum width of three in the
            // default locale, e.g. 1234 becomes "1,234" and 5 becomes "  5".
            String formattedScore = String.format("%1$,3d", vo.goodcount);
            holder.challengeScore.setText(formattedScore);

            // Both branches set visibility because a recycled row may still carry the icons of the
            // item it showed before.
            if (vo.isIconNew) {
                holder.challengeNewFlg.setVisibility(View.VISIBLE);
            } else {
                holder.challengeNewFlg.setVisibility(View.GONE);
            }
            if (vo.isIconUp) {
                holder.challengeUpIcon.setVisibility(View.VISIBLE);
            } else {
                holder.challengeUpIcon.setVisibility(View.GONE);
            }
            // A new listener is set on every bind so a recycled card opens the title it now shows,
            // not its earlier one.
            holder.challengeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* Nclick */
                    NClickUtil.nclick(mTitleClickNclickKey, "", String.valueOf(vo.titleID),"");
                    startArticleActivity(vo);
                }
            });
            // A null mOrder falls to the else branch, so with no order the last update date is
            // shown.
            if (null != mOrder && mOrder != ContestPagerAdapter.Order.ModifyDtOrder) {
                holder.challengeDate.setText(vo.firstdate);
            } else {
                holder.challengeDate.setText(vo.lastUpdate);
            }
            // Set back to VISIBLE because this slot may have been hidden while the recycled row
            // showed a shorter last row.
            holder.challengeLayout.setVisibility(View.VISIBLE);
        } else {
            holder.challengeLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds card slot 2 the same way as slot 1, using the second set of holder views; this is the
     * last slot on Phone, so an odd item count leaves it hidden in the last row.
     */
    private void fillContentIndex2(ViewHolder holder,int position) {
        if (mList.size() > position) {
            final TitleVO vo = mList.get(position);

            DefaultImageLoader.getInstance().displayImage(vo.pathThumbnail, holder.challengeThumbnail2);
            holder.challengeName2.setText(vo.title);
            holder.challengeAuthor2.setText(vo.artistName);

            // Same grouped, minimum-width-three format as slot 1.
            String formattedScore = String.format("%1$,3d", vo.goodcount);
            holder.challengeScore2.setText(formattedScore);

            if (vo.isIconNew) {
                holder.challengeNewFlg2.setVisibility(View.VISIBLE);
            } else {
                holder.challengeNewFlg2.setVisibility(View.GONE);
            }
            if (vo.isIconUp) {
                holder.challengeUpIcon2.setVisibility(View.VISIBLE);
            } else {
                holder.challengeUpIcon2.setVisibility(View.GONE);
            }
            // Replaced on each bind so the recycled slot always opens its current title.
            holder.challengeLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* Nclick */
                    NClickUtil.nclick(mTitleClickNclickKey, "", String.valueOf(vo.titleID),"");
                    startArticleActivity(vo);
                }
            });
            // Same date choice as slot 1: firstdate only for a non-null order other than
            // ModifyDtOrder.
            if (null != mOrder && mOrder != ContestPagerAdapter.Order.ModifyDtOrder) {
                holder.challengeDate2.setText(vo.firstdate);
            } else {
                holder.challengeDate2.setText(vo.lastUpdate);
            }
            holder.challengeLayout2.setVisibility(View.VISIBLE);
        } else {
            holder.challengeLayout2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds card slot 3; it is called only for Seven and Ten, the only types for which getView
     * filled the third set of holder views.
     */
    private void fillContentIndex3(ViewHolder holder,int position) {
        if (mList.size() > position) {
            final TitleVO vo = mList.get(position);

            DefaultImageLoader.getInstance().displayImage(vo.pathThumbnail, holder.challengeThumbnail3);
            holder.challengeName3.setText(vo.title);
            holder.challengeAuthor3.setText(vo.artistName);

            String formattedScore = String.format("%1$,3d", vo.goodcount);
            holder.challengeScore3.setText(formattedScore);

            if (vo.isIconNew) {
                holder.challengeNewFlg3.setVisibility(View.VISIBLE);
            } else {
                holder.challengeNewFlg3.setVisibility(View.GONE);
            }
            if (vo.isIconUp) {
                holder.challengeUpIcon3.setVisibility(View.VISIBLE);
            } else {
                holder.challengeUpIcon3.setVisibility(View.GONE);
            }
            // Logs the click and opens the title bound to this slot at the time of this bind.
            holder.challengeLayout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* Nclick */
                    NClickUtil.nclick(mTitleClickNclickKey, "", String.valueOf(vo.titleID),"");
                    startArticleActivity(vo);
                }
            });
            if (null != mOrder && mOrder != ContestPagerAdapter.Order.ModifyDtOrder) {
                holder.challengeDate3.setText(vo.firstdate);
            } else {
                holder.challengeDate3.setText(vo.lastUpdate);
            }
            // Made visible again after a recycled short row may have hidden it.
            holder.challengeLayout3.setVisibility(View.VISIBLE);
        } else {
            holder.challengeLayout3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Binds card slot 4; only Ten calls it, so these holder fields are filled whenever this runs.
     */
    private void fillContentIndex4(ViewHolder holder,int position) {
        if (mList.size() > position) {
            final TitleVO vo = mList.get(position);

            DefaultImageLoader.getInstance().displayImage(vo.pathThumbnail, holder.challengeThumbnail4);
            holder.challengeName4.setText(vo.title);
            holder.challengeAuthor4.setText(vo.artistName);

            String formattedScore = String.format("%1$,3d", vo.goodcount);
            holder.challengeScore4.setText(formattedScore);

            if (vo.isIconNew) {
                holder.challengeNewFlg4.setVisibility(View.VISIBLE);
            } else {
                holder.challengeNewFlg4.setVisibility(View.GONE);
            }
            if (vo.isIconUp) {
                holder.challengeUpIcon4.setVisibility(View.VISIBLE);
            } else {
                holder.challengeUpIcon4.setVisibility(View.GONE);
            }
            // As with the other slots, the listener captures this bind's item so taps follow
            // recycling.
            holder.challengeLayout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    /* Nclick */
                    NClickUtil.nclick(mTitleClickNclickKey, "", String.valueOf(vo.titleID),"");
                    startArticleActivity(vo);
                }
            });
            if (null != mOrder && mOrder != ContestPagerAdapter.Order.ModifyDtOrder) {
                holder.challengeDate4.setText(vo.firstdate);
            } else {
                holder.challengeDate4.setText(vo.lastUpdate);
            }
            // Restored to VISIBLE because the slot may have been hidden as the empty tail of an
            // earlier last row.
            holder.challengeLayout4.setVisibility(View.VISIBLE);
        } else {
            holder.challengeLayout4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Opens the title's article list. The open is skipped when DrasaviaUtil.enableClickFastCheck
     * returns false, so rapid taps do not start it more than once. The click is still logged
     * before this check.
     */
    private void startArticleActivity(TitleVO titleVO){
        // A false result ends the method, so a tap passes on to ActivityUtil only when this check
        // returns true.
        if (DrasaviaUtil.enableClickFastCheck() == false) {
            return;
        }
        ActivityUtil.startActivityArticleList(mContext, titleVO);
    }


    /**
     * Caches the child views of one row: fields without a number belong to slot 1 and the numbered
     * ones to slots 2 to 4; slots 3 and 4 stay null when the device type does not use them.
     */
    static class ViewHolder {
        FrameLayout challengeLayout;
        ImageView challengeThumbnail;
        TextView challengeName;
        TextView challengeAuthor;
        TextView challengeScore;
        ImageView challengeNewFlg;
        ImageView challengeUpIcon;
        TextView challengeDate;

        FrameLayout challengeLayout2;
        ImageView challengeThumbnail2;
        TextView challengeName2;
        TextView challengeAuthor2;
        TextView challengeScore2;
        ImageView challengeNewFlg2;
        ImageView challengeUpIcon2;
        TextView challengeDate2;

        FrameLayout challengeLayout3;
        ImageView challengeThumbnail3;
        TextView challengeName3;
        TextView challengeAuthor3;
        TextView challengeScore3;
        ImageView challengeNewFlg3;
        ImageView challengeUpIcon3;
        TextView challengeDate3;

        FrameLayout challengeLayout4;
        ImageView challengeThumbnail4;
        TextView challengeName4;
        TextView challengeAuthor4;
        TextView challengeScore4;
        ImageView challengeNewFlg4;
        ImageView challengeUpIcon4;
        TextView challengeDate4;
    }
}
