/*
 * Binds novel titles held in the inherited mList to list rows for a best-challenge listing.
 * getView inflates a row layout only when no recycled view is given, and it caches that row's
 * child views in a ViewHolder stored as the view's tag. fillContent then reads that holder back
 * and copies one TitleVO into it. Each row's click listener logs the title ID through NClickUtil
 * and then opens the novel article list for that title.
 */
package jp.drasavia.ui.challenge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.drasavia.R;
import jp.drasavia.data.TitleVO;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

public class NovelBestChallengeFeatureListAdapter extends BestChallengeFeatureListAdapter {

    public NovelBestChallengeFeatureListAdapter(Context context, ContestPagerAdapter.Order selectBestChallengeView, String pageID) {
        super(context, selectBestChallengeView, pageID);
    }

    @Override
    public int getCount() {
        // A null list is treated like an empty one, so the adapter can be attached before any data
        // has been set.
        if(mList == null || mList.isEmpty()) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh view needs inflating and lookups; a recycled convertView already carries
        // its ViewHolder in the tag, which fillContent depends on.
        if(convertView == null) {
            convertView = View.inflate(mContext, R.layout.contest_novel_page_list_cell, null);

            ViewHolder holder = new ViewHolder();
            holder.layout = (FrameLayout)convertView.findViewById(R.id.cell_list_title_layout);
            holder.thumbnail = (ThumbnailImageView)convertView.findViewById(R.id.cell_list_title_thumbnail);
            holder.title = (TextView)convertView.findViewById(R.id.cell_list_title_title);
            holder.upimage = (ImageView)convertView.findViewById(R.id.cell_list_title_up);
            holder.auther = (TextView)convertView.findViewById(R.id.cell_list_title_auther);
            holder.date = (TextView)convertView.findViewById(R.id.cell_list_title_date);
            holder.goodcount = (TextView)convertView.findViewById(R.id.cell_list_title_goodcount_text);
            holder.synopsis = (TextView)convertView.findViewById(R.id.cell_list_title_synopsis);
            holder.genre = (TextView) convertView.findViewById(R.id.cell_list_genre);
            convertView.setTag(holder);
        }

        // Any exception while binding is printed and swallowed, so the row is still returned; a
        // recycled row then keeps whatever it showed before.
        try {
            fillContent(position, convertView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    private void fillContent(int position, View view) {
        ViewHolder holder = (ViewHolder)view.getTag();
        final TitleVO vo = mList.get(position);
        holder.thumbnail.setThumbnail(vo.pathThumbnail);
        holder.thumbnail.setIconNew(vo.isIconNew);
        holder.title.setText(vo.title);
        holder.auther.setText(vo.artistName);
        holder.date.setText(vo.lastUpdate);
        // Formats with a grouping separator and a minimum width of three, so under a locale that
        // groups with commas 1234 becomes "1,234" and 5 becomes "  5".
        holder.goodcount.setText(String.format("%1$,3d", vo.goodcount));
        holder.synopsis.setText(vo.synopsis);
        // Both branches are needed because rows are recycled: without the GONE case, a row that
        // once showed the up mark would keep it for a title without one.
        if(vo.isIconUp){
            holder.upimage.setVisibility(View.VISIBLE);
        }
        else{
            holder.upimage.setVisibility(View.GONE);
        }

        holder.genre.setText(vo.genreMain);

        // The listener is replaced on every bind so that a recycled row opens the title it now
        // shows; vo is captured as final for the anonymous class.
        holder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A tap is ignored when DrasaviaUtil.enableClickFastCheck() returns false, before
                // any logging or navigation happens.
                if (!DrasaviaUtil.enableClickFastCheck()) {
                    return;
                }
                NClickUtil.nclick(
                        mTitleClickNclickKey,
                        "",  //index番号
                        String.valueOf(vo.titleID),  //title
                        "");	//cat
                startArticleActivity(vo);
            }
        });
    }

    /**
     * Formats epoch milliseconds as year.month.day; Calendar months start at zero, so the +1 turns
     * a March timestamp's MONTH of 2 into 3 before padding.
     */
    private void setDate(long date, TextView tv){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date);
        StringBuilder builder = new StringBuilder();
        builder.append(cal.get(Calendar.YEAR)).append(".")
               .append(DisplayUtil.pad(cal.get(Calendar.MONTH) + 1)).append(".")
               .append(DisplayUtil.pad(cal.get(Calendar.DATE)));
        tv.setText(builder.toString());
    }

    /**
     * Joins the names in vo.genreMap with " / " in the map's iteration order, skipping keys listed
     * in TitleVO.novelGenreIgnoreArray; with entries 1=A, 2=B, 3=C and key 2 ignored, the text is
     * "A / C", and it is empty when every key is ignored.
     */
    private void setGenre(TitleVO vo, TextView tv) {
        Set<Integer> ignoreSet = new HashSet<>();
        for (int genre : TitleVO.novelGenreIgnoreArray) {
            ignoreSet.add(genre);
        }
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;
        for(Map.Entry<Integer, String> e : vo.genreMap.entrySet()) {
            if (!ignoreSet.contains(e.getKey())) {
                builder.append(isFirst ? e.getValue() : " / " + e.getValue());
                isFirst = false;
            }
        }
        tv.setText(builder.toString());
    }

    private void startArticleActivity(TitleVO vo){
        ActivityUtil.startActivityNovelArticleList(mContext, vo);
    }

    /**
     * Holds the row's child views found once at inflation, so rebinding a recycled row needs no
     * further findViewById calls.
     */
    class ViewHolder{
        FrameLayout layout;
        ThumbnailImageView thumbnail;
        ImageView upimage;
        TextView title;
        TextView auther;
        TextView date;
        TextView goodcount;
        TextView synopsis;
        TextView genre;
    }
}
