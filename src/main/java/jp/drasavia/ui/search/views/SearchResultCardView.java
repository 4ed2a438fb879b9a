/*
 * Builds one horizontally scrolling search-result card that previews up to ten items from one
 * category of a SearchResultVO. The constructor inflates the card frame and stores the CardType.
 * initData then clears earlier items, URL-encodes the keyword for click logging, and picks one of
 * five fill methods by the card type. Each fill method sets the header title, count and "more"
 * visibility. It then inflates one child layout per item into mContainer and binds its data and a
 * click handler. Each click handler first passes through DrasaviaUtil.enableClickFastCheck and
 * returns early if that check fails.
 */
package jp.drasavia.ui.search.views;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.net.URLEncoder;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.drasavia.R;
import jp.drasavia.core.GlobalInfoPath;
import jp.drasavia.data.SearchResultVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

public class SearchResultCardView extends RelativeLayout{
    RelativeLayout mLayout;
    RelativeLayout mTitleLayout;
    TextView mTitleTextView;
    LinearLayout		mCountLayout;
    TextView			mCountTextView;
    TextView			mMoreTextView;
    HorizontalScrollView mHorizontalScrollView;
    LinearLayout        mContainer;
    /**
     * Holds the URL-encoded keyword after initData and is sent with each click log. If encoding
     * throws, it keeps the raw keyword assigned just before the encode call.
     */
    String              mKeyword = "";

    /**
     * Chooses which fill method initData dispatches to; it is assigned in the constructor after
     * initView has run.
     */
    CardType mCardType;
    /**
     * Only the tag click handler calls this listener. It is picked up from the context when that
     * context implements the interface, or set through setListener.
     */
    SearchResultCardListener mListener;
    public void setListener( SearchResultCardListener l ){
        mListener = l;
    }
    /**
     * Receives a query built from a tag, with each space-separated word prefixed by '#'.
     */
    public interface SearchResultCardListener{
        void onSearchFromResultCard(String keyword);
    }

    /**
     * initView does not read mCardType, so it is safe for initView to run before the card type is
     * stored.
     */
    public SearchResultCardView(Context context, SearchResultCardView.CardType cardType) {
        super(context);
        initView();
        mCardType = cardType;
        if( context instanceof SearchResultCardListener){
            mListener = (SearchResultCardListener)context;
        }
    }
    /**
     * Inflates the card layout into this view and caches its children. A horizontal LinearLayout
     * is created in code and added as the scroll view's child, because a HorizontalScrollView
     * holds a single direct child. Every item row is added to that container.
     */
    public void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.search_card_view, this);
        mLayout			= (RelativeLayout)findViewById( R.id.search_card_layout );
        mTitleLayout	= (RelativeLayout)findViewById( R.id.search_card_title_layout );
        mTitleTextView  = (TextView)findViewById( R.id.search_card_title );
        mCountLayout	= (LinearLayout)findViewById( R.id.search_card_cnt_layout );
        mCountTextView  = (TextView)findViewById( R.id.search_card_cnt );
        mMoreTextView   = (TextView)findViewById( R.id.search_card_more );
        mHorizontalScrollView = (HorizontalScrollView)findViewById( R.id.search_card_horizontalscroll );

        mContainer = new LinearLayout( getContext() );
        mContainer.setOrientation( LinearLayout.HORIZONTAL );
        mContainer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        mHorizontalScrollView.addView( mContainer );
    }

    public enum CardType{
        Official,
        Challenge,
        Store,
        Notice,
        Tag;
    }

    public void initData(SearchResultVO vo, String _keyword){
        // Clears items from any earlier call, so calling initData again replaces the card's
        // contents instead of appending to them.
        mContainer.removeAllViews();
        // The raw keyword is assigned first, so mKeyword still has a value if UTF-8 encoding
        // throws. For example, "one piece" encodes to "one+piece".
        mKeyword = _keyword;

        try{
            mKeyword = URLEncoder.encode( _keyword, "utf-8" );
        }catch( Exception e ){
            e.printStackTrace();
        }

        switch (mCardType){
            case Official:
                setOfficialView( vo );
                break;
            case Challenge:
                setChallengeView( vo );
                break;
            case Store:
                setStoreView( vo );
                break;
            case Notice:
                // Notice receives the unencoded keyword because it is matched against notice text
                // for highlighting, not sent to logging.
                setNoticeView( vo ,_keyword);
                break;
            case Tag:
                setTagView( vo );
                break;
        }
    }

    /**
     * Fills the card from officiaRefinelList with 100dp stretched thumbnails and title-list clicks
     * that pass true.
     */
    public void setOfficialView( SearchResultVO vo ){
        mTitleTextView.setText(getContext().getString(R.string.searchview_cardview_title_official));
        mCountTextView.setText( String.valueOf( vo.officiaRefinelList.size() ) );
        // The "more" link appears only when the list has items.
        mMoreTextView.setVisibility( vo.officiaRefinelList.size() > 0? View.VISIBLE : View.GONE );
        // With no items, the title row gets a 16dp bottom margin so the card keeps its spacing.
        // Otherwise the margin is reset to 0, because the layout params keep whatever value an
        // earlier initData set.
        if( vo.officiaRefinelList.size() == 0 ) {
            int pixel = DisplayUtil.dpToPx(16, getContext());
            ((ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams()).setMargins(0, 0, 0, pixel);
        }
        else{
            ((ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        // The count shows the full list size, but at most ten items are inflated. For example, 25
        // results give a count of "25" and ten cards.
        int max = 10;
        if( vo.officiaRefinelList.size() < max  ){
            max = vo.officiaRefinelList.size();
        }
        for (int i=0; i<max; i++){
            SearchResultVO.TitleVO titleVO =  vo.officiaRefinelList.get(i);


            // Inflated without a parent, and the item margins are then set through layout params
            // obtained from a child view of the inflated layout.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.search_card_view_parts_title, null);

            LinearLayout        layout              = (LinearLayout)view.findViewById(R.id.search_card_view_title_layout);
            ImageView           thumbnail           = (ImageView)   view.findViewById(R.id.search_card_view_title_image);
            // FIT_XY stretches the image to the 100dp box set just below, ignoring its aspect
            // ratio.
            thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
            RelativeLayout      thumbnailFrame      = (RelativeLayout) view.findViewById(R.id.search_card_view_title_image_frame);
            ImageView           icon                = (ImageView)   view.findViewById(R.id.search_card_view_title_icon);
            TextView            title               = (TextView)    view.findViewById(R.id.search_card_view_title_title);
            TextView            author              = (TextView)    view.findViewById(R.id.search_card_view_title_author);
            TextView            service             = (TextView)    view.findViewById(R.id.search_card_view_title_service);
            thumbnail.getLayoutParams().height      = DisplayUtil.dpToPx(100, getContext());
            thumbnailFrame.getLayoutParams().height = DisplayUtil.dpToPx(100, getContext());
            DefaultImageLoader.getInstance().displayImage(titleVO.thm, thumbnail);
            title.setText(titleVO.itl);
            author.setText(titleVO.pid);
            // The nf flag chooses both the novel or manga label and its color, and it also decides
            // which list screen a click opens.
            service.setText(getContext().getString(titleVO.nf ? R.string.searchview_novel : R.string.searchview_manga));
            service.setTextColor(ContextCompat.getColor(getContext(), titleVO.nf ? R.color.novel_common : R.color.comic));

            // Only one badge is shown, checked in this order: cp, then fs, then visibleIconLast. A
            // title with both cp and fs set shows only the icon_short badge.
            if (titleVO.cp) {// 단편일때
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.icon_short);
            } else if (titleVO.fs) {// 완결되었으면
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.datelist_close);
            } else if ( titleVO.visibleIconLast ) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.icon_last);
            } else {
                icon.setVisibility(View.GONE);
            }

            // Opens the novel or comic title list with true as the third argument. The click is
            // logged with the title id and the encoded keyword.
            view.setOnClickListener(view1 -> {
                if (!DrasaviaUtil.enableClickFastCheck())
                    return;

                if (titleVO.nf) {
                    ActivityUtil.startActivityNovelArticleList(getContext(), titleVO.tid, true);
                    NClickUtil.nclick("drasaviaCommonApp.Search.Preview.slcOfficialNovel", "", String.valueOf(titleVO.tid), mKeyword);
                } else {
                    ActivityUtil.startActivityArticleList(getContext(), titleVO.tid, true);
                    NClickUtil.nclick("drasaviaCommonApp.Search.Preview.slcOfficialComic", "", String.valueOf(titleVO.tid), mKeyword);
                }
            });


            // pix4 holds 16dp, not 4dp. The first item gets a 16dp left margin and later items 0.
            // The right margin is 8dp, except the item at index 9, which gets 16dp. With only 3
            // items, the last one keeps an 8dp right margin, since only the tenth item gets 16dp.
            int pix4 = DisplayUtil.dpToPx(16,getContext());
            int left = pix4;
            int right = DisplayUtil.dpToPx(8,getContext());
            if( i == 0 ){
                left = pix4;
            }else{
                left = 0;
                if( i == 9 ){
                    right = pix4;
                }
            }

            ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).setMargins(left,pix4,right,pix4);
            mContainer.addView(view);
        }
    }

    /**
     * Fills from challengeRefineList, using the same per-item steps as the Official card but with
     * differences in size, crop, badge and click argument.
     */
    public void setChallengeView( SearchResultVO vo ){
        mTitleTextView.setText(getContext().getString(R.string.searchview_cardview_title_challenge));
        mCountTextView.setText( String.valueOf( vo.challengeRefineList.size() ) );
        mMoreTextView.setVisibility( vo.challengeRefineList.size() > 0? View.VISIBLE : View.GONE );
        if( vo.challengeRefineList.size() == 0 ) {
            int pixel = DisplayUtil.dpToPx(16, getContext());
            ((ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams()).setMargins(0, 0, 0, pixel);
        }
        else{
            ((ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        int max = 10;
        if( vo.challengeRefineList.size() < max ){
            max = vo.challengeRefineList.size();
        }
        for (int i=0; i<max; i++){
            final SearchResultVO.TitleVO titleVO =  vo.challengeRefineList.get(i);

            View view = LayoutInflater.from(getContext()).inflate(R.layout.search_card_view_parts_title,null);

            LinearLayout        layout              = (LinearLayout)view.findViewById(R.id.search_card_view_title_layout);
            ImageView           thumbnail           = (ImageView)   view.findViewById(R.id.search_card_view_title_image);
            // CENTER_CROP fills the shorter 59dp box by cropping, instead of the stretching the
            // Official card uses.
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            RelativeLayout      thumbnailFrame      = (RelativeLayout) view.findViewById(R.id.search_card_view_title_image_frame);
            ImageView           icon                = (ImageView)   view.findViewById(R.id.search_card_view_title_icon);
            TextView            title               = (TextView)    view.findViewById(R.id.search_card_view_title_title);
            TextView            author              = (TextView)    view.findViewById(R.id.search_card_view_title_author);
            TextView            service             = (TextView)    view.findViewById(R.id.search_card_view_title_service);
            thumbnail.getLayoutParams().height      = DisplayUtil.dpToPx(59, getContext());
            thumbnailFrame.getLayoutParams().height = DisplayUtil.dpToPx(59, getContext());
            DefaultImageLoader.getInstance().displayImage(titleVO.thm, thumbnail);
            title.setText(titleVO.itl);
            author.setText(titleVO.pid);

            service.setText(getContext().getString(titleVO.nf ? R.string.searchview_novel : R.string.searchview_manga));
            service.setTextColor(ContextCompat.getColor(getContext(), titleVO.nf ? R.color.novel_common : R.color.comic));

            if (titleVO.cp) {//단편일때
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.icon_short);
            } else if (titleVO.fs) {//완결되었으면
                icon.setVisibility(View.VISIBLE);
                // The completed-title badge here is datelist_end, whereas the Official card uses
                // datelist_close.
                icon.setImageResource(R.drawable.datelist_end);
            } else if (titleVO.visibleIconLast) {
                icon.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.icon_last);
            } else {
                icon.setVisibility(View.GONE);
            }

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DrasaviaUtil.enableClickFastCheck())
                        return;

                    if (titleVO.nf) {
                        // Passes false where the Official card passes true, so the same list
                        // screens open with the other value of that argument.
                        ActivityUtil.startActivityNovelArticleList(getContext(), titleVO.tid, false);
                        NClickUtil.nclick("drasaviaCommonApp.Search.Preview.slcUccNovel", "", String.valueOf(titleVO.tid), mKeyword);
                    } else {
                        ActivityUtil.startActivityArticleList(getContext(), titleVO.tid, false);
                        NClickUtil.nclick("drasaviaCommonApp.Search.Preview.slcUccComic", "", String.valueOf(titleVO.tid), mKeyword);
                    }
                }
            });

            int pix4 = DisplayUtil.dpToPx(16,getContext());
            int left = pix4;
            int right = DisplayUtil.dpToPx(8,getContext());
            if( i == 0 ){
                left = pix4;
            }else{
                left = 0;
                if( i == 9 ){
                    right = pix4;
                }
            }

            ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).setMargins(left,pix4,right,pix4);
            mContainer.addView(view);
        }
    }

    /**
     * Fills from storeRefineList with 142dp thumbnails. The badge icon is hidden, and clicks open
     * the store article list for the item's tid.
     */
    public void setStoreView( SearchResultVO vo ){
        mTitleTextView.setText(getContext().getString(R.string.searchview_cardview_title_store));
        mCountTextView.setText( String.valueOf( vo.storeRefineList.size() ) );
        mMoreTextView.setVisibility( vo.storeRefineList.size() > 0? View.VISIBLE : View.GONE );
        if( vo.storeRefineList.size() == 0 ) {
            int pixel = DisplayUtil.dpToPx(16, getContext());
            ((ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams()).setMargins(0, 0, 0, pixel);
        }
        else{
            ((ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        int max = 10;
        if( vo.storeRefineList.size() < max ){
            max = vo.storeRefineList.size();
        }
        for (int i=0; i<max; i++){
            final SearchResultVO.TitleVO storeVO =  vo.storeRefineList.get(i);

            View view = LayoutInflater.from(getContext()).inflate(R.layout.search_card_view_parts_title,null);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DrasaviaUtil.enableClickFastCheck())
                        return;

                    ActivityUtil.startActivityStoreArticleList(getContext(), storeVO.tid);
                    NClickUtil.nclick("drasaviaCommonApp.Search.Preview.slcStore", "", String.valueOf(storeVO.tid), mKeyword);
                }
            });

            LinearLayout        layout              = (LinearLayout)view.findViewById(R.id.search_card_view_title_layout);
            ImageView           thumbnail           = (ImageView)   view.findViewById(R.id.search_card_view_title_image);
            // FIT_CENTER scales the whole cover into the 142dp box without cropping.
            thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
            RelativeLayout      thumbnailFrame      = (RelativeLayout) view.findViewById(R.id.search_card_view_title_image_frame);
            ImageView           icon                = (ImageView)   view.findViewById(R.id.search_card_view_title_icon);
            TextView            title               = (TextView)    view.findViewById(R.id.search_card_view_title_title);
            TextView            author              = (TextView)    view.findViewById(R.id.search_card_view_title_author);
            TextView            service             = (TextView)    view.findViewById(R.id.search_card_view_title_service);
            thumbnail.getLayoutParams().height      = DisplayUtil.dpToPx(142, getContext());
            thumbnailFrame.getLayoutParams().height = DisplayUtil.dpToPx(142, getContext());

            icon.setVisibility(View.GONE);

            DefaultImageLoader.getInstance().displayImage(storeVO.thm, thumbnail);
            title.setText(storeVO.itl);
            author.setText(storeVO.pid);


            // When isVolume is set, the service label is hidden. Otherwise it shows the
            // store_sell_article text in the g_30 color.
            if( storeVO.isVolume ){// 스토어 권
                service.setVisibility(View.GONE);
            }else{

                service.setVisibility(View.VISIBLE);
                service.setText(R.string.store_sell_article);
                service.setTextColor(ContextCompat.getColor(getContext(), R.color.g_30));
            }

            int pix4 = DisplayUtil.dpToPx(16,getContext());
            int left = pix4;
            int right = DisplayUtil.dpToPx(8,getContext());
            if( i == 0 ){
                left = pix4;
            }else{
                left = 0;
                if( i == 9 ){
                    right = pix4;
                }
            }

            ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).setMargins(left,pix4,right,pix4);
            mContainer.addView(view);
        }
    }

    /**
     * Fills notice cards from noticeList using a separate notice layout. The "more" link is
     * hidden, and the query is highlighted in each notice body.
     */
    public void setNoticeView( SearchResultVO vo , String query){
        mTitleTextView.setText(getContext().getString(R.string.searchview_cardview_title_notice));
        mMoreTextView.setVisibility( View.GONE );

        // As in the other cards, the title bottom margin is 16dp only when the list is empty and
        // is reset to 0 otherwise.
        if( vo.noticeList.size() == 0 ) {
            int pixel = DisplayUtil.dpToPx(16, getContext());
            ((ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams()).setMargins(0, 0, 0, pixel);
        }
        else{
            ((ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        int max = 10;
        if( vo.noticeList.size() <  max){
            max = vo.noticeList.size();
        }

        // Unlike the other cards, the count shows the capped number. For example, 14 notices
        // display "10".
        mCountTextView.setText( String.valueOf( max ) );

        for (int i=0; i<max; i++){
            final SearchResultVO.NoticeVO noticeVO =  vo.noticeList.get(i);

            View view = LayoutInflater.from(getContext()).inflate(R.layout.search_card_view_parts_notice,null);
            FrameLayout         layout  = (FrameLayout)view.findViewById(R.id.search_card_view_notice_layout);
            TextView            title   = (TextView)   view.findViewById(R.id.search_card_view_notice_title);
            TextView            date    = (TextView)   view.findViewById(R.id.search_card_view_notice_date);
            TextView            content = (TextView)   view.findViewById( R.id.search_card_view_notice_content );

            title.setText(noticeVO.title);
            // getDate turns the notice timestamp into year.month.day text.
            date.setText(getDate(noticeVO.timeStamp));
            // 검색어를 본문에서 강조 표시 (대소문자 무시)
            final Pattern replace = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
            final Matcher matcher = replace.matcher(noticeVO.content);
            // $0 re-inserts the matched text in its original case inside the bold, colored tag.
            // For example, "new event" with query "EVENT" becomes "new <font
            // color="#262626"><b>event</b></font>". Html.fromHtml then renders the whole string,
            // including any markup already in the content.
            content.setText(Html.fromHtml(matcher.replaceAll("<font color=\"#262626\"><b>$0</b></font>")));

            view.setOnClickListener(view1 -> {
                if (!DrasaviaUtil.enableClickFastCheck())
                    return;

                // Opens a web view at the detail URL built from docno, then logs the docno with
                // the encoded keyword.
                ActivityUtil.startActivityWebview( getContext(), GlobalInfoPath.getURLtoNoticeDetailPage( noticeVO.docno), "");
                NClickUtil.nclick("drasaviaCommonApp.Search.Preview.slcNotice", "", "", String.valueOf(noticeVO.docno), mKeyword);
            });

            int pix4 = DisplayUtil.dpToPx(16,getContext());
            int left = pix4;
            int right = DisplayUtil.dpToPx(8,getContext());
            if( i == 0 ){
                left = pix4;
            }else{
                left = 0;
                if( i == 9 ){
                    right = pix4;
                }
            }

            ((ViewGroup.MarginLayoutParams) layout.getLayoutParams()).setMargins(left ,pix4,right,pix4);

            mContainer.addView(view);
        }
    }

    /**
     * Fills tag chips from tagList. The count shows the full list size, the "more" link is hidden,
     * and clicks start a new search through mListener instead of opening a screen.
     */
    public void setTagView( SearchResultVO vo ){
        mTitleTextView.setText(getContext().getString(R.string.searchview_cardview_title_tag));
        mCountTextView.setText( String.valueOf( vo.tagList.size() ) );
        mMoreTextView.setVisibility( View.GONE );
        if( vo.tagList.size() == 0 ) {
            int pixel = DisplayUtil.dpToPx(16, getContext());
            ((ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams()).setMargins(0, 0, 0, pixel);
        }
        else{
            ((ViewGroup.MarginLayoutParams) mTitleLayout.getLayoutParams()).setMargins(0, 0, 0, 0);
        }

        int max = 10;
        if( vo.tagList.size() < max ){
            max = vo.tagList.size();
        }


        for (int i=0; i<max; i++){
            final String tag = vo.tagList.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.search_card_view_parts_tag,null);

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    if (!DrasaviaUtil.enableClickFastCheck())
                        return;
                    // Turns a space-separated tag into a hashtag query. For example, "action
                    // comedy" becomes "#action #comedy". Two spaces in a row produce an empty
                    // piece, which is written as a lone "#".
                    StringBuilder tags = new StringBuilder();
                    String[] list = tag.split(" ");
                    for( int i=0; i<list.length; i++ ){
                        tags.append( "#" );
                        tags.append( list[i] );
                        if( i!=list.length-1){
                            tags.append(" ");
                        }
                    }
                    // Sends the hashtag query back through mListener, which the constructor or
                    // setListener provides.
                    mListener.onSearchFromResultCard(tags.toString());
                    // This log call carries no keyword, unlike the other cards' logs.
                    NClickUtil.nclick("drasaviaCommonApp.Search.Preview.slcTag", "", "", "");
                }
            });

            TextView            tagtv  = (TextView)   view.findViewById(R.id.search_card_view_genre_name);
            tagtv.setText(tag);

            int pix4 = DisplayUtil.dpToPx(16,getContext());
            int left = pix4;
            // Tags use a 4dp right gap instead of 8dp, and the margins go on the tag text view
            // rather than the root of the inflated layout.
            int right = DisplayUtil.dpToPx(4,getContext());
            if( i == 0 ){
                left = pix4;
            }else{
                left = 0;
                if( i == 9 ){
                    right = pix4;
                }
            }
            ((ViewGroup.MarginLayoutParams) tagtv.getLayoutParams()).setMargins(left ,pix4,right,pix4);
            mContainer.addView(view);
        }
    }

    /**
     * The caller supplies what "more" does. The link is visible only for Official, Challenge and
     * Store cards with at least one item.
     */
    public void setMoreOnclickListener(OnClickListener listener){
        mMoreTextView.setOnClickListener( listener );
    }

    /**
     * Formats a millisecond timestamp in the default time zone as year.month.day, with month and
     * day passed through DisplayUtil.pad.
     */
    public String getDate( long timeInMillis ){

        StringBuilder sb = new StringBuilder();
        Calendar toDay = Calendar.getInstance();
        toDay.setTimeInMillis(timeInMillis);
        sb.append(toDay.get(Calendar.YEAR));
        sb.append(".");
        // Calendar.MONTH counts from 0, so 1 is added. For example, March is read as 2 and written
        // from 3.
        sb.append(DisplayUtil.pad(toDay.get(Calendar.MONTH) + 1));
        sb.append(".");
        sb.append(DisplayUtil.pad(toDay.get(Calendar.DATE)));
        return sb.toString();
    }
}
