/*
 * Shows banner thumbnails as a grid card, and hides the whole card when there are fewer items than
 * one row holds. setData runs the base setup first. It then either calls setVisibleGone or builds
 * the grid with ContentAdapter through createContentView. After building the grid it zeroes the
 * grid's margins and turns off the content bottom margin and the card bottom border.
 * ContentAdapter reads mListContent by position and makes one CustomImageView per cell, shaped by
 * the item's hrate and loaded from its thm URL.
 */
package jp.drasavia.ui.card;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import jp.drasavia.R;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.ui.common.view.CustomImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CardBannerTypeA.java
 * <p/>
 * バナー表示を行う
 * サムネイルをgridviewで表示を行う。
 * 表示数はresources定数で設定する
 *
 * @see JSONObject
 */
public class CardBannerTypeA extends BaseCardView {

    public CardBannerTypeA(Context context, View parentView) {
        super(context, parentView);
    }

    @Override
    public void setData(JSONObject data) {
        // The base setup runs before mListContent is read by the row check below.
        super.setData(data);

        final Context context = getContext();
        int lineContents = context.getResources().getInteger(R.integer.card_banner_a_columns); //1行に表示する個数を取得
        //サムネイルの数が足りない場合は自動的に非表示にする
        if (mListContent.length() < lineContents) {
            setVisibleGone();
            return;
        } else {
            createContentView(new ContentAdapter(), R.integer.card_banner_a_columns, R.integer.card_banner_a_line, 0, 0);
            // The cast expects the content view to sit in a LinearLayout, and all four of its
            // margins are then set to 0.
            LinearLayout.LayoutParams cardBottomParams = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
            int top = 0;
            int right = 0;
            int bottom = 0;
            int left = 0;
            cardBottomParams.setMargins(left, top, right, bottom);
        }

        setVisibleContentBottomMargin(false);

        setVisibleCardBottomBorder(false);
    }

    /**
     * バナー用ライトボックス一覧のアダプタークラス
     */
    private class ContentAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The cell count is capped at the list length: 3 columns by 2 lines gives 6, but a
            // list of 4 items yields 4.
            int count = columns * line;

            if (count > mListContent.length()) {
                count = mListContent.length();
            }

            return count;
        }

        @Override
        public Object getItem(int position) {
            try {
                // Returns null when the element at this position is not a JSONObject.
                return mListContent.getJSONObject(position);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // While mListContent is set, this branch builds a new image view on every call instead
            // of reusing convertView.
            if (convertView == null || mListContent != null) {
                convertView = new CustomImageView(getContext());

                try {
                    JSONObject contents = mListContent.getJSONObject(position);
                    String thm_url = getString(contents, "thm");

                    //CustomImageViewに画像のアスペクト比を設定し、画像の比率が変わろうともアスペクト比を維持させる
                    ((CustomImageView) convertView).setRate(getFloat(contents, "hrate"));
                    ((CustomImageView) convertView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                    setScheme(convertView, contents);
                    DefaultImageLoader.getInstance().displayImage(thm_url, (ImageView) convertView);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return convertView;
        }
    }
}
