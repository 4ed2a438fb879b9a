/*
 * Binds a list of TitleVO to RecyclerView rows in one of three modes fixed at construction: store,
 * B list, or normal. Store rows use a plain holder and look up their views on each bind, and the
 * other modes go through CellListTitleViewHolder. The adapter owns its list: addContentList
 * appends, setContesntList replaces, clearList empties, and each of these calls
 * notifyDataSetChanged. clear tears the adapter down by dropping the context and the list, after
 * which the item count is 0 and later add or set calls change no data.
 */
package jp.drasavia.ui.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.TitleVO;
import jp.drasavia.ui.common.view.ThumbnailImageView;
import jp.drasavia.ui.common.viewholder.CellListTitleViewHolder;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;

/**
 * 汎用的な作品タイプのアダプター
 */
public class ResultAdapter extends RecyclerView.Adapter {

    private List<TitleVO> mContentList;

    private Context mContext;
    private LayoutInflater mInflater;
    private boolean isNovel;
    private boolean isBestCallenge;
    private boolean isStore;
    private String mTitleClickNclickKey;

    /**
     * コンストラクタ.
     *
     * @param context 呼び出し元
     */
    public ResultAdapter(Context context, boolean isNovel, boolean isBestCallenge, final boolean isStore, String clickNclickKey) {
        super();

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        this.isNovel = isNovel;
        this.isBestCallenge = isBestCallenge;
        this.isStore = isStore;
        // The adapter keeps its own list and copies entries in, so a caller's list changing later
        // does not change the rows.
        mContentList = new ArrayList<TitleVO>();
        mTitleClickNclickKey = clickNclickKey;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A plain RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made for
        // store rows.
        if(isStore){
            // Inflated without a parent, so layout attributes on the cell's root are not applied.
            return new RecyclerView.ViewHolder(mInflater.inflate(R.layout.cell_list_title_store, null)){};
        }else {

            // B list rows use the challenge layout; novel and normal rows share cell_list_title.
            return new CellListTitleViewHolder(
                    mContext,
                    mInflater.inflate(isBestCallenge
                            ? R.layout.cell_list_title_challenge
                            : R.layout.cell_list_title, null, false)
                    ,isNovel, isBestCallenge);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(isStore){
            // ストア用**************************************************************************
            final ThumbnailImageView thumbnail = (ThumbnailImageView) holder.itemView.findViewById(R.id.cell_list_title_thumbnail);
            final TextView title = (TextView) holder.itemView.findViewById(R.id.cell_list_title_title);
            final TextView volume = (TextView) holder.itemView.findViewById(R.id.cell_list_title_volume);
            final TextView auther = (TextView) holder.itemView.findViewById(R.id.cell_list_title_auther);
            final TitleVO vo = mContentList.get(position);
            thumbnail.setThumbnail(vo.pathThumbnail);
            title.setText(vo.title);
            // The volume label shows only for titles not sold by volume.
            if(vo.isSellTypeVolume){
                volume.setVisibility(View.GONE);
            }else {
                volume.setText(R.string.store_sell_article);
                volume.setVisibility(View.VISIBLE);
            }
            auther.setText(vo.artistName);
            // クリック通知
            holder.itemView.setOnClickListener(v -> {
                if (!DrasaviaUtil.enableClickFastCheck())
                    return;
                // TextUtils.isEmpty treats null as empty, so no click log is sent without a key.
                if(!TextUtils.isEmpty(mTitleClickNclickKey)){
                    NClickUtil.nclick(mTitleClickNclickKey, "", String.valueOf(vo.titleID), "");
                }

                // Only NullPointerException and IndexOutOfBoundsException from onTitleClick are
                // caught; any other exception still escapes the click.
                try {
                    vo.onTitleClick(mContext, isNovel, isStore);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
            });
        }else {
            // ストア用以外**************************************************************************
            final CellListTitleViewHolder viewHolder = (CellListTitleViewHolder) holder;
            try {
                // Skips binding when the list is null or empty, as after clear or clearList.
                if (mContentList != null && 0 < mContentList.size()) {

                    viewHolder.setRankTitleVisible(false);

                    // タイトル情報の取得
                    TitleVO vo = mContentList.get(position);

                    // タイトル名をセット
                    viewHolder.setTitle(vo.title);

                    if (!isStore) {
                        // あらすじをセット
                        viewHolder.setSynopsis(vo.subTitle);

                        // あらすじ表示
                        viewHolder.setSynopsisVisible(true);
                    } else {
                        // あらすじ非表示
                        viewHolder.setSynopsisVisible(false);
                    }

                    // 作者名をセット
                    viewHolder.setAuther(vo.artistName);

                    // サムネイル
                    // ストア 70:100
                    if (isStore) {
                        viewHolder.setThumbnailSize(DisplayUtil.dpToPx(70, mContext), DisplayUtil.dpToPx(100, mContext));
                        viewHolder.setThumbnail(vo.pathThumbnail);
                    } else if (!isBestCallenge) {
                       // Normal rows use the square thumbnail stretched with FIT_XY, while B list
                       // rows use the regular thumbnail; the good count shown below is the weekly
                       // count for normal rows and the total count for B list rows.
                       viewHolder.setThumbnail(vo.pathThumbnailSq, ImageView.ScaleType.FIT_XY);
                    } else {
                       viewHolder.setThumbnail(vo.pathThumbnail);
                    }

                    // 休載マーク
                    viewHolder.setIconRest(false);

                    // 上昇マーク
                    viewHolder.setIconUp(false);

                    // 更新マーク
                    viewHolder.setThumbnailIconNew(false);

                    // 完結マーク
                    viewHolder.setThumbnailIconComplete(false);

                    // 好感度
                    if (!isBestCallenge) viewHolder.setGoodCount(vo.thisweekgoodcount);
                    else viewHolder.setGoodCount(vo.goodcount);

                    // Rank values are fixed at 0 and off, in line with setRankTitleVisible(false)
                    // at the start of the bind.
                    viewHolder.setTitleTextRankView(mContext, 0, false);

                    // The good count view is turned on only when the adapter is not in novel mode.
                    viewHolder.setGoodCountView(mContext, !isNovel);

                    // クリック通知
                    viewHolder.setOnClick(mContext, vo, mTitleClickNclickKey, isStore);
                }
            } catch (Exception e) {
                // Any failure is only printed, so a recycled row can keep values from its previous
                // item.
                e.printStackTrace();
            }
        }

    }

    @Override
    public int getItemCount() {
        // Returns 0 after clear, when the list is null.
        return (mContentList != null) ? mContentList.size() : 0;
    }

    /**
     * リストに追加.
     *
     * @param list 一覧
     */
    public void addContentList(final List<TitleVO> list) {
        if (mContentList != null) {
            // list must be non-null, since addAll reads every element.
            mContentList.addAll(list);
        }

        // Notifies even after clear, when no data was added.
        notifyDataSetChanged();
    }

    /**
     * 一覧を設定.
     *
     * @param list 一覧
     */
    public void setContesntList(final List<TitleVO> list) {
        if (mContentList != null) {
            mContentList.clear();
            mContentList.addAll(list);
        }

        notifyDataSetChanged();
    }

    /**
     * アダプター破棄
     */
    public void clear() {
        // Does not notify, so the view keeps its rows until it asks for the count again.
        mContext = null;
        mContentList.clear();
        mContentList = null;
    }

    /**
     * リストをクリア
     */
    public void clearList() {
        if (mContentList != null) {
            mContentList.clear();
        }
        notifyDataSetChanged();
    }

}
