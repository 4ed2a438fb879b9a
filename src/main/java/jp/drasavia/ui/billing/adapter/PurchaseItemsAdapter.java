/*
 * Backs a ListView with purchase rows that build up across calls to setPurchaseContentList. Each
 * row is drawn as either a coin-product row or a history row, depending on the status of the last
 * PurchaseVO passed in. When no recycled view exists, getView inflates one through getDispTypeView
 * and keeps its child views in a ViewHolder tag. fillContent then fills the row for its type
 * through fillContentForType, logging any exception instead of throwing it. mVO must be set before
 * any getView call, because both the layout choice and the filling read it; clear empties the rows
 * but keeps mVO.
 */
package jp.drasavia.ui.billing.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.drasavia.R;
import jp.drasavia.data.PurchaseVO;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.billing.common.PurchaseConstants;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.StringUtil;

public class PurchaseItemsAdapter extends BaseAdapter {

    /**
     * Last non-null VO passed in; its status picks the row layout, and its histStatus picks the
     * colour of the point text.
     */
    private PurchaseVO mVO;

    /**
     * Rows gathered across pages; each call to setPurchaseContentList appends, so page two's ten
     * rows follow page one's.
     */
    private List<PurchaseVO.PurchaseItemsVO> items;
    private Context mContext;

    public PurchaseItemsAdapter(Context context) {
        mContext = context;
        items = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    public void setPurchaseContentList(PurchaseVO mVO) {
        // A null VO or product list leaves both the rows and mVO unchanged.
        if (mVO == null || mVO.products == null) {
            return;
        }

        this.mVO = mVO;
        for (int i = 0; i < mVO.products.size(); ++i) {
            items.add(mVO.products.get(i));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views keep the layout and holder they were inflated with; the layout is chosen
        // only on inflation.
        if (convertView == null) {
            boolean isEvenNo = position % 2 == 0;
            convertView = getDispTypeView(isEvenNo);

        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        fillContent(holder, position);

        return convertView;
    }

    public void clear() {
        if (items != null)
            items.clear();
    }

    public View getDispTypeView(boolean isEventNo) {
        // Status 0 picks the coin cell with image, price and event fields, and any other status
        // picks the history cell with a date. Holder fields that the chosen layout does not look
        // up stay null.
        if (mVO.status == 0) {  //  コイン一覧
            View view = View.inflate(mContext, R.layout.puchase_items_cell, null);
            ViewHolder holder = new ViewHolder();

            holder.mPuchase_history_layout = (RelativeLayout) view.findViewById(R.id.puchase_items_cell_layout);
            holder.mPointCntImageView = (ImageView) view.findViewById(R.id.point_image);
            holder.mPonintCntTextView = (TextView) view.findViewById(R.id.point_text);
            holder.mPriceTextView = (TextView) view.findViewById(R.id.price_text);
            holder.mDescriptBonusTextView = (TextView) view.findViewById(R.id.decript_bonus_text);

            holder.mDescriptEventTextView = (TextView) view.findViewById(R.id.decript_event_text);
            holder.mSalePriceTextView = (TextView) view.findViewById(R.id.sale_price_text);
            view.setTag(holder);
            return view;
        } else {
            View view = View.inflate(mContext, R.layout.puchase_hist_list_cell, null);
            ViewHolder holder = new ViewHolder();
            holder.mPuchase_history_layout = (RelativeLayout) view.findViewById(R.id.puchase_history_layout);
            holder.mPonintCntTextView = (TextView) view.findViewById(R.id.hist_point);
            holder.mRegDtTextView = (TextView) view.findViewById(R.id.hist_regdt);
            holder.mDescriptBonusTextView = (TextView) view.findViewById(R.id.hist_desc);
            view.setTag(holder);

            return view;
        }
    }

    private void fillContent(ViewHolder holder, int position) {
        // Any exception while filling one row is logged with its message and not rethrown, so the
        // list keeps drawing.
        try {
            fillContentForType(holder, position);
        } catch (Exception e) {
            Log.e("【PurchaseItemsAdapter】", e.getMessage());
        }
    }

    public void fillContentForType(ViewHolder holder, int position) {

        PurchaseVO.PurchaseItemsVO vo = items.get(position);
        // Coin rows show the thumbnail, name, description and, for event items, the event text and
        // sale price; an empty or null description hides its view.
        if (mVO.status == PurchaseConstants.PURCHASE_BUY_COIN_TYPE) {  //  コイン一覧
            // ポイントイメージのコントロール
            DefaultImageLoader.getInstance().displayImage(vo.thumb, holder.mPointCntImageView);
            // ポイント
            holder.mPonintCntTextView.setText(vo.name);
            // 金額
            holder.mPriceTextView.setText(mContext.getResources().getString(R.string.item_price_text, StringUtil.getNumberFormatString(5000)));
            // 説明文

            if ("".equals(vo.desc) || vo.desc == null) {
                holder.mDescriptBonusTextView.setVisibility(View.GONE);
            } else {
                holder.mDescriptBonusTextView.setText(vo.desc);
                holder.mDescriptBonusTextView.setVisibility(View.VISIBLE);
            }
            // 説明イベント
            if (vo.isEvent) {
                holder.mDescriptEventTextView.setText(vo.evtDescription);
                holder.mDescriptEventTextView.setVisibility(View.VISIBLE);
                // イベント価格
                holder.mSalePriceTextView.setText(mContext.getResources().getString(R.string.item_sale_price_text, StringUtil.getNumberFormatString(vo.evtPrice)));
                holder.mSalePriceTextView.setVisibility(View.VISIBLE);
            } else {
                holder.mDescriptEventTextView.setVisibility(View.GONE);
                holder.mSalePriceTextView.setVisibility(View.GONE);
            }

            // The grey or white background follows the item's own isEven flag, not the row
            // position.
            if (vo.isEven) {
                holder.mPuchase_history_layout.setBackgroundColor(mContext.getResources().getColor(R.color.g_98));
            } else {
                holder.mPuchase_history_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
        } else {
            //  履歴
            holder.mRegDtTextView.setText(setDate(vo.regdt));
            // Both branches show the formatted histPoint followed by the unit; earned-point
            // history uses the primary colour, and other history uses novel_common.
            if (mVO.histStatus == PurchaseConstants.PURCHASE_GET_POINT_HIST_TYPE) {
                holder.mPonintCntTextView.setText(StringUtil.getNumberFormatString(vo.histPoint) + vo.unit);
                holder.mPonintCntTextView.setTextColor(mContext.getResources().getColor(R.color.primary));
            } else {
                holder.mPonintCntTextView.setText(StringUtil.getNumberFormatString(vo.histPoint) + vo.unit);
                holder.mPonintCntTextView.setTextColor(mContext.getResources().getColor(R.color.novel_common));
            }

            if (vo.isEven) {
                holder.mPuchase_history_layout.setBackgroundColor(mContext.getResources().getColor(R.color.g_98));
            } else {
                holder.mPuchase_history_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }
            holder.mDescriptBonusTextView.setText(vo.histDesc);
        }
    }

    /**
     * Formats epoch milliseconds in the device's default time zone as year.month.day hour:minute,
     * with month index 2 shown as 3 because Calendar months start at 0. Each field after the year
     * goes through DisplayUtil.pad.
     */
    public String setDate(long timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        StringBuilder sb = new StringBuilder();
        sb.append(cal.get(Calendar.YEAR));
        sb.append(".").append(DisplayUtil.pad(cal.get(Calendar.MONTH) + 1));
        sb.append(".").append(DisplayUtil.pad(cal.get(Calendar.DAY_OF_MONTH)));
        sb.append(" ").append(DisplayUtil.pad(cal.get(Calendar.HOUR_OF_DAY)));
        sb.append(":").append(DisplayUtil.pad(cal.get(Calendar.MINUTE)));

        return sb.toString();
    }

    /**
     * Which fields are filled depends on the layout chosen in getDispTypeView; the history layout
     * leaves the image, price, event and sale-price fields unset.
     */
    public class ViewHolder {
        RelativeLayout mPuchase_history_layout; //  背景用
        ImageView mPointCntImageView;   //  画像用（ポイント）
        TextView mPonintCntTextView;    //  テキスト用(ポイント)
        TextView mPriceTextView;    //  価格用
        TextView mDescriptBonusTextView;    //  説明用（おまけ）
        TextView mDescriptEventTextView;    //  説明用（イベント）
        TextView mSalePriceTextView;    //  価格用(イベント)
        TextView mRegDtTextView;    //  日付
    }
}
