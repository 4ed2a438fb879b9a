/*
 * Feeds a RecyclerView on the play list screen with an optional header row followed by rows of one
 * media kind fixed at construction: anime, drama, radio or music episodes as article cells, or the
 * pictures of the first content as image tiles. The owning PlayListActivity supplies the read
 * history, the last-read article and the header charge state, while setContentList hands in the
 * content list and a per-content purchase and rental auth map. When a header is set, every
 * position shifts by one, and that shifted index serves both binding and the click handlers.
 * Clicks lead to a coming-soon toast, a login dialog, a purchase popup or a detail screen.
 */
package jp.drasavia.ui.vod.media;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Calendar;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.data.MediaContentsVO;
import jp.drasavia.data.MediaListVO;
import jp.drasavia.orm.tables.ArticleState;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.ui.common.viewholder.CellListArticleViewHolder;
import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DebugLog;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.StringUtil;
import jp.drasavia.utils.ToastUtil;

/**
 * for VOD
 */
public class PlayListAdapter extends RecyclerView.Adapter {
    /**
     * Optional header shown at adapter position 0; whether it is null decides the header row, the
     * item count and every position offset.
     */
    public PlayListHeaderView mHeaderView;
    public static final int VIEW_TYPE_ANIME = 0;
    public static final int VIEW_TYPE_RADIO = 1;
    public static final int VIEW_TYPE_DRAMA = 2;
    public static final int VIEW_TYPE_MUSIC = 3;
    public static final int VIEW_TYPE_PICTURE = 4;
    /**
     * Kept apart from the cell types 0 to 4 so the header row can never be mistaken for a content
     * cell.
     */
    public static final int VIEW_TYPE_HEADER = 9;

    private PlayListActivity mActivity;
    private LayoutInflater mInflater;
    /**
     * One of the VIEW_TYPE_* cell values; every non-header row uses it, so a list never mixes
     * media kinds.
     */
    private int mMediaCellViewType;
    private MediaListVO mMediaListVo;
    private PlayListActivity.MediaAuthListVO mMediaAuthListVo;

    /**
     * Maps a one-letter media code to a cell view type, for example "R" gives VIEW_TYPE_RADIO (1).
     * "A" and any unknown letter fall through to 0, the anime type. A null code throws
     * NullPointerException, because a switch on a String calls hashCode on it.
     */
    public static int getMediaCellViewType(String mediaType){
        int type = 0;

        switch(mediaType){
            case "D":
                type = VIEW_TYPE_DRAMA;
                break;

            case "R":
                type = VIEW_TYPE_RADIO;
                break;
            case "P":
                type = VIEW_TYPE_PICTURE;
                break;
            case "M":
                type = VIEW_TYPE_MUSIC;
                break;

            case "A":
            default:
        }

        return type;
    }

    /**
     * The context must be a PlayListActivity, otherwise the cast throws ClassCastException.
     * mediaType is a VIEW_TYPE_* value, such as one returned by getMediaCellViewType, not the raw
     * letter.
     */
    public PlayListAdapter(Context context, int mediaType){
        mInflater = LayoutInflater.from(context);
        mActivity = (PlayListActivity)context;
        mMediaCellViewType = mediaType;
    }

    /**
     * Passing a non-null view turns on the header row. This changes getItemCount and the position
     * offset used by binding, so it should be set before the list is laid out.
     */
    public void setHeader(PlayListHeaderView headerview){
        mHeaderView = headerview;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Music rows use their own layout and picture rows a bare CustomImageView built in code.
        // Radio, anime, drama and any other value share the article cell layout.
        switch (viewType){
            case VIEW_TYPE_MUSIC:
                View view = mInflater.inflate(R.layout.cell_list_vod_music, null);
                holder  = new CellListArticleViewHolder(mActivity, view);
                break;

            case VIEW_TYPE_HEADER:
                // Reuses the single header view instance rather than inflating one, so only one
                // header row can exist.
                holder = new HeaderViewHolder(mHeaderView);
                break;
            case VIEW_TYPE_PICTURE:
                holder = new PictureViewHolder(mActivity, new CustomImageView(mActivity));
                break;

            case VIEW_TYPE_RADIO:
            case VIEW_TYPE_ANIME:
            case VIEW_TYPE_DRAMA:
            default:
                holder  = new CellListArticleViewHolder(mActivity, mInflater.inflate(R.layout.cell_list_article, null));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        DebugLog.d("onBindViewHolder");

        // Branches on the holder's type rather than on mMediaCellViewType, so the header row at
        // position 0 takes its own empty branch.
        final int viewType = holder.getItemViewType();
        // Converts the adapter position into an index into the content or picture list. With a
        // header, position 3 becomes index 2; without one, the two are equal.
        final int finalPosition = isContainHeader() ? position - 1 : position;
        final MediaContentsVO contentItem;
        CellListArticleViewHolder viewHolder;

        switch (viewType){
            case VIEW_TYPE_PICTURE:
                PictureViewHolder picHolder = (PictureViewHolder)holder;
                // Picture rows all come from the first content's pictureList. An empty content
                // list, or a first content with no pictures, leaves the cell unbound.
                if(mMediaListVo.contentList.size() <= 0) break;
                if(mMediaListVo.contentList.get(0).pictureList == null) break;
                try {
                    List<String> pictureList = mMediaListVo.contentList.get(0).pictureList;
                    String picUrl = pictureList.get(finalPosition);
                    // setContent attaches an empty click listener to this same view, so the
                    // listener set just below must come after it in order to replace it.
                    picHolder.setContent(picUrl);
                    picHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pictures need a login only when the first content requires one and
                            // the user is not logged in. Otherwise the auth map decides between
                            // the full gallery and the purchase popup.
                            if(mMediaListVo.contentList.get(0).islogin && !DrasaviaState.isLogin){
                                // ログイン表示
                                PopupDialog.create(mActivity).setContent(mActivity.getString(R.string.ch_no_login_alert_content)).enableCancleButton(true)
                                        .setButton(R.string.popup_comment_invisible_login_ok, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ActivityUtil.startActivityLoginForResult(mActivity, PlayListActivity.REQUEST_CODE_LOGIN);

                                            }
                                        }).show();
                            }
                            else{
                                PlayListActivity.MediaAuthVO vo = null;
                                if(mMediaAuthListVo != null && mMediaAuthListVo.contentsAuthMap != null){
                                    vo = mMediaAuthListVo.contentsAuthMap.get(mMediaListVo.contentList.get(0).contentNo);
                                }
                                // Paid content opens the gallery detail with finalPosition as the
                                // starting picture and pictureList.size() as the total. For
                                // example, tapping the third of five pictures passes 2 and 5.
                                if(vo != null && vo.isPay){
                                    // full view
                                    ActivityUtil.startActivityChannelGallaryDetail(mActivity, mMediaListVo.channelNo, mMediaListVo.mediaNo, mMediaListVo.contentList.get(0).contentNo, true, finalPosition, 0, pictureList.size());
                                }
                                else{
                                    // 購入ポップアップ
                                    mHeaderView.showBuyPopUp(mMediaListVo);
                                }
                            }
                        }
                    });
                }
                catch (Exception e) {}

                break;
            case VIEW_TYPE_HEADER:
                // The header view manages its own content, so there is nothing to bind here.
                break;

            case VIEW_TYPE_ANIME:
            case VIEW_TYPE_DRAMA:
                viewHolder = (CellListArticleViewHolder)holder;
                contentItem = mMediaListVo.contentList.get(finalPosition);

                // Coming-soon items show a placeholder drawable instead of their thumbnail.
                if(!contentItem.isComingSoon){
                    viewHolder.setThumbnail(contentItem.thmPath);
                }
                else{
                    viewHolder.setThumbnail(R.drawable.vod_commingsoon);
                }

                // item view
                setCommon((CellListArticleViewHolder)holder, contentItem);

                // date & point
                viewHolder.setSubTitleVisiBle(false);
                // Drama alone shows the UP badge here and uses the plain "pt" suffix. Anime prices
                // get "pt〜".
                if(viewType == VIEW_TYPE_DRAMA){
                    viewHolder.setUpVisible(contentItem.isUpdate && !contentItem.isComingSoon);
                    setState((CellListArticleViewHolder)holder, contentItem, "pt");
                }
                else{
                    setState((CellListArticleViewHolder)holder, contentItem, "pt〜");
                }
                // The listener reads mMediaListVo when tapped, not when bound, so it sees whatever
                // list setContentList stored last. The checks run in order: coming soon, then the
                // login requirement, then opening playback.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DebugLog.v("onBindViewHolder", viewType);
                        DebugLog.v("isComingSoon", mMediaListVo.contentList.get(finalPosition).isComingSoon);

                        if(mMediaListVo.contentList.get(finalPosition).isComingSoon){
                            ToastUtil.show(mActivity.getString(R.string.ch_contnets_comming_soon));
                        }
                        else if(PlayListAdapter.this.mMediaListVo.contentList.get(finalPosition).islogin && !DrasaviaState.isLogin){
                            // ログイン表示
                            PopupDialog.create(mActivity).setContent(mActivity.getString(R.string.ch_no_login_alert_content)).enableCancleButton(true)
                                    .setButton(R.string.popup_comment_invisible_login_ok, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActivityUtil.startActivityLoginForResult(mActivity, PlayListActivity.REQUEST_CODE_LOGIN);

                                        }
                                    }).show();
                        }
                        else{
                            ActivityUtil.startActivityChannelPlayDetail(mActivity, mMediaListVo.channelNo, mMediaListVo.mediaNo, mMediaListVo.type, mMediaListVo.contentList.get(finalPosition).contentNo);
                        }
                    }
                });

                break;

            // Radio rows show the content's modification date in the date slot instead of a price
            // or rental state, so setState is not called for them.
            case VIEW_TYPE_RADIO:
                viewHolder = (CellListArticleViewHolder)holder;
                contentItem = mMediaListVo.contentList.get(finalPosition);

                // update date text
                viewHolder.setDate(StringUtil.getDate(contentItem.modidt), mActivity.getResources().getColor(R.color.g_70));
                // Hidden because radio rows show only the date line under the title.
                viewHolder.setSubTitleVisiBle(false);

                // thumb
                if(!contentItem.isComingSoon){
                    viewHolder.setThumbnail(contentItem.thmPath);
                }
                else{
                    viewHolder.setThumbnail(R.drawable.vod_commingsoon);
                }

                viewHolder.setUpVisible(contentItem.isUpdate && !contentItem.isComingSoon);
                setCommon(viewHolder, contentItem);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DebugLog.v("isComingSoon", mMediaListVo.contentList.get(finalPosition).isComingSoon);

                        if(mMediaListVo.contentList.get(finalPosition).isComingSoon){
                            ToastUtil.show(mActivity.getString(R.string.ch_contnets_comming_soon));
                        }
                        else if(PlayListAdapter.this.mMediaListVo.contentList.get(finalPosition).islogin && !DrasaviaState.isLogin){
                            // ログイン表示
                            PopupDialog.create(mActivity).setContent(mActivity.getString(R.string.ch_no_login_alert_content)).enableCancleButton(true)
                                    .setButton(R.string.popup_comment_invisible_login_ok, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActivityUtil.startActivityLoginForResult(mActivity, PlayListActivity.REQUEST_CODE_LOGIN);

                                        }
                                    }).show();
                        }
                        else{
                            DebugLog.v("onBindViewHolder", viewType);
                            ActivityUtil.startActivityChannelPlayDetail(mActivity, mMediaListVo.channelNo, mMediaListVo.mediaNo, mMediaListVo.type, mMediaListVo.contentList.get(finalPosition).contentNo);
                        }
                    }
                });

                break;
            // Music rows use a music-specific coming-soon image and show the artist name as the
            // subtitle. They get the same price states as drama, with the "pt" suffix.
            case VIEW_TYPE_MUSIC:
                viewHolder = (CellListArticleViewHolder)holder;
                contentItem = mMediaListVo.contentList.get(finalPosition);

                if(!contentItem.isComingSoon){
                    viewHolder.setThumbnail(contentItem.thmPath);
                }
                else{
                    viewHolder.setThumbnail(R.drawable.vod_commingsoon_m);
                }

                // item view
                setCommon((CellListArticleViewHolder)holder, contentItem);

                viewHolder.setUpVisible(contentItem.isUpdate && !contentItem.isComingSoon);

                // date & point
                viewHolder.setSubTitle(contentItem.artistName);
                setState((CellListArticleViewHolder)holder, contentItem, "pt");

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DebugLog.v("onBindViewHolder", viewType);
                        if(mMediaListVo.contentList.get(finalPosition).isComingSoon){
                            ToastUtil.show(mActivity.getString(R.string.ch_contnets_comming_soon));
                        }
                        else if(PlayListAdapter.this.mMediaListVo.contentList.get(finalPosition).islogin && !DrasaviaState.isLogin){
                            // ログイン表示
                            PopupDialog.create(mActivity).setContent(mActivity.getString(R.string.ch_no_login_alert_content)).enableCancleButton(true)
                                    .setButton(R.string.popup_comment_invisible_login_ok, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ActivityUtil.startActivityLoginForResult(mActivity, PlayListActivity.REQUEST_CODE_LOGIN);

                                        }
                                    }).show();
                        }
                        else{
                            ActivityUtil.startActivityChannelPlayDetail(mActivity, mMediaListVo.channelNo, mMediaListVo.mediaNo, mMediaListVo.type, mMediaListVo.contentList.get(finalPosition).contentNo);
                        }
                    }
                });

                break;

            default:
                break;
        }
    }

    private void setPicItem(CellListArticleViewHolder holder, MediaContentsVO contentItem){
        PlayListActivity.MediaAuthVO vo;

        vo = null;
        if(mMediaAuthListVo != null && mMediaAuthListVo.contentsAuthMap!=null){

            vo = mMediaAuthListVo.contentsAuthMap.get(contentItem.contentNo);
        }
    }

    /**
     * Fills the cell's date line with the first matching state, in this priority order. Bought
     * outright beats a forced-free flag, which beats an active rental, which beats a price, the
     * free-rent offer and the wait-free label. pointSufix is appended only to the price texts. If
     * nothing matches, the line is hidden.
     */
    private void setState(CellListArticleViewHolder holder, MediaContentsVO contentItem, String pointSufix){
        PlayListActivity.MediaAuthVO vo;

        vo = null;
        if(mMediaAuthListVo != null && mMediaAuthListVo.contentsAuthMap!=null)
            vo = mMediaAuthListVo.contentsAuthMap.get(contentItem.contentNo);

        // A purchase that is not a rental counts as owned.
        if(vo != null && vo.isPay && !vo.isRent){ // pay
            holder.setDate(mActivity.getString(R.string.ch_anime_list_buy), mActivity.getResources().getColor(R.color.novel_common));
        }
        else if(TextUtils.equals(contentItem.freeFlg, "Y")){ // force free
            holder.setDate(mActivity.getString(R.string.ch_anime_list_free), mActivity.getResources().getColor(R.color.g_70));
        }
        else if((mMediaAuthListVo != null && vo != null && vo.isRent)){ // rental limit (ticket用リミットとFREE用リミットを分岐)
            long authEndDt = mMediaAuthListVo.contentsAuthMap.get(contentItem.contentNo).authEndDt;
            if(mMediaAuthListVo != null && vo != null && vo.isPay){ // ticket limit
                holder.setDate(getAuthEndDtString(R.string.ch_anime_list_ticket_limit, authEndDt), mActivity.getResources().getColor(R.color.yellow));
            }
            else{ // free limit
                holder.setDate(getAuthEndDtString(R.string.ch_anime_list_free_limit, authEndDt), mActivity.getResources().getColor(R.color.yellow));
            }
        }
        else if(TextUtils.equals(contentItem.freeFlg, "N")){ // pay
            if(contentItem.rentPrice > 0){ // rental
                holder.setDate(StringUtil.getNumberFormatString(contentItem.rentPrice) + pointSufix, mActivity.getResources().getColor(R.color.orange));
            }
            else if(contentItem.price > 0){ // pay
                holder.setDate(StringUtil.getNumberFormatString(contentItem.price) + pointSufix, mActivity.getResources().getColor(R.color.orange));
            }
            else{
                holder.setDateVisible(false);
            }
        }
        else if(mMediaAuthListVo != null && mMediaAuthListVo.waitContentsNo == contentItem.contentNo && mActivity.mHeaderView.mChargeStatus == PlayListHeaderView.ChargeStatus.Full){ // free rental available
            holder.setDate(mActivity.getString(R.string.ch_anime_list_free_rent_enable), mActivity.getResources().getColor(R.color.g_70));
        }
        else if(TextUtils.equals(contentItem.freeFlg, "W")){ // wait free
            if(mMediaAuthListVo != null && mMediaAuthListVo.viewList != null && mMediaAuthListVo.viewList.contains(contentItem.contentNo)){ // already viewed
                if(contentItem.rentPrice > 0){ // rental
                    holder.setDate(StringUtil.getNumberFormatString(contentItem.rentPrice) + pointSufix, mActivity.getResources().getColor(R.color.orange));
                }
                else if(contentItem.price > 0){ // pay
                    holder.setDate(StringUtil.getNumberFormatString(contentItem.price) + pointSufix, mActivity.getResources().getColor(R.color.orange));
                }
                else{
                    holder.setDateVisible(false);
                }
            }
            else{ // not viewed
                holder.setDate(mActivity.getString(R.string.ch_anime_list_wait_free), mActivity.getResources().getColor(R.color.orange));
            }
        }
        else{
            holder.setDateVisible(false);
        }
   }

   /**
    * Resets every shared cell element on each bind so a recycled holder does not keep the dim,
    * dog-ear or visibility state of an earlier item.
    */
   private void setCommon(CellListArticleViewHolder holder, MediaContentsVO contentItem){
       holder.setTitle(contentItem.title);
       holder.setGoodCountVisible(false);

       // Items found in the activity's read history are dimmed.
       if(containsReadList(contentItem.contentNo)){
           holder.setDim(true);
       }
       else{
           holder.setDim(false);
       }

       holder.setDownLoadVisible(false);

       // last read article
       ArticleState articleState = mActivity.mArticleState;
       // The dog-ear marks only the content matching the activity's last-read article; a null
       // article state clears it.
       if(articleState != null && (articleState.getArticleNo() == contentItem.contentNo)){
           holder.setDogearVisiblity(true);
       }
       else{
           holder.setDogearVisiblity(false);
       }
   }



   /**
    * Linear scan of the activity's read history, stopping at the first match. A null history
    * returns false, and duplicate entries do not change the result.
    */
   public boolean containsReadList(int contentsNo){
       boolean contains = false;
       if(mActivity.mArticleStateList != null){
           for(ArticleState state : mActivity.mArticleStateList){
               if(contentsNo == state.getArticleNo()){
                   contains = true;
                   break;
               }
           }
       }

       return contains;
   }

    /**
     * Formats the end date as yyyy.MM.dd HH:mm into the given string resource.
     */
    private CharSequence getAuthEndDtString(int stringid, long endDt) {
        String yyyy, mm, dd, hh, MM;
        // Calendar.getInstance uses the device's default time zone, so the same endDt can read
        // differently on devices in other zones.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(endDt);

        yyyy = DisplayUtil.pad(cal.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, so January (0) is shown as 1.
        mm = DisplayUtil.pad(cal.get(Calendar.MONTH) + 1);
        dd = DisplayUtil.pad(cal.get(Calendar.DATE)) + " ";

        hh = DisplayUtil.pad(cal.get(Calendar.HOUR_OF_DAY)) +":";
        MM = DisplayUtil.pad(cal.get(Calendar.MINUTE));


        // The assembled text fills the resource's format argument. Html.fromHtml then turns any
        // markup in that resource into styled text, which is why a CharSequence is returned.
        return Html.fromHtml(mActivity.getString(stringid, yyyy + "." + mm + "." + dd + hh + MM));
    }

    @Override
    public int getItemCount() {
        int num = 0;
        // In picture mode, the rows are the first content's pictures plus the header. For example,
        // 5 pictures with a header give 6 rows.
        if(mMediaCellViewType == VIEW_TYPE_PICTURE){
            num = (mMediaListVo!=null && mMediaListVo.contentList!=null && mMediaListVo.contentList.size()>0 && mMediaListVo.contentList.get(0).pictureList!=null) ? mMediaListVo.contentList.get(0).pictureList.size() + (isContainHeader() ? 1 : 0) : 0;
        }
        else{
            // With no list yet, the count is 0 even when a header is set, so the header row does
            // not appear until setContentList supplies data.
            num = (mMediaListVo!=null && mMediaListVo.contentList!=null) ? mMediaListVo.contentList.size() + (isContainHeader() ? 1 : 0) : 0;
        }
        return num;
    }

    /**
     * Holds the header; the passed view must be a PlayListHeaderView or the cast throws.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder{
        public PlayListHeaderView   mHeaderView;

        public HeaderViewHolder(View view) {
            super(view);
            mHeaderView = (PlayListHeaderView)view;
        }
    }

    /**
     * The item view itself must be a CustomImageView, since setContent loads the image into it.
     */
    public static class PictureViewHolder extends RecyclerView.ViewHolder{
        Context mContext;
        CustomImageView mCustomImageView;
        ImageView mImageView;

        public PictureViewHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            mCustomImageView = (CustomImageView)itemView;
        }

        public void setContent(String imageUrl){
            // The image loader fills the view from the URL; a recycled holder is reloaded with the
            // new URL on each bind.
            EmptyImageLoader.getInstance().displayImage(imageUrl, mCustomImageView);
            mCustomImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    /**
     * Adds spacing between grid tiles; space is in pixels, since Rect offsets are pixel values.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.bottom = space;


            // This is the layout position, which counts the header row when there is one.
            // Positions 0, 4 and 8 get the right margin, while 1 to 3 get only left and bottom.
            int pos = parent.getChildLayoutPosition(view);
            // every fourth item also gets a right margin
            if(pos%4 == 0) {
                outRect.right = space;
            }
        }
    }

    /**
     * Only position 0 can be the header, and only when a header view was set.
     */
    public boolean isHeader(int position){
        return position==0 && isContainHeader();
    }

    public boolean isContainHeader(){
        return (mHeaderView != null);
    }

    @Override
    public int getItemViewType(int position) {
        // Every row that is not the header reports the single media type given to the constructor.
        return isHeader(position) ? VIEW_TYPE_HEADER : mMediaCellViewType;
    }

    /**
     * Stores both sources by reference. The auth list may be null; setState and the picture click
     * then treat every item as unpaid and not rented. Nothing here redraws the list, so rows
     * change only on their next bind.
     */
    public void setContentList(MediaListVO mediaListVo, PlayListActivity.MediaAuthListVO mediaAuthListVo){
        mMediaListVo = mediaListVo;
        mMediaAuthListVo = mediaAuthListVo;
    }
}
