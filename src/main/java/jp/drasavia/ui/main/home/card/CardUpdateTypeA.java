/*
 * Shows an app update prompt, but only after an unread message count check. setData calls
 * ApiUtil.getMessageCountUrl. When the response has "data" and its noReceiveCountWithEntry is
 * positive and differs from the count stored under "mailbox" in the card.dat preferences, nothing
 * else happens. The version check in checkVisible runs when that count is 0 or equal to the stored
 * one, when parsing fails, or when the call errors. The card is filled only while the installed
 * version code is below DrasaviaState.appMaxVersionCode and that value differs from the one stored
 * under "update", which the close button writes.
 */
package jp.drasavia.ui.main.home.card;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import jp.drasavia.R;
import jp.drasavia.core.BaseDrasaviaApplication;
import jp.drasavia.core.DrasaviaState;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.manager.PreferenceManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.card.BaseCardView;
import jp.drasavia.ui.common.activity.DialogActivity;
import jp.drasavia.ui.dialog.WebViewDialogFragment;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.JSONUtil;

import org.json.JSONObject;

/**
 * Prompts the user to update the app. It is shown only when the installed version code is below
 * DrasaviaState.appMaxVersionCode and that value has not been dismissed before.
 */
public class CardUpdateTypeA extends BaseCardView implements View.OnClickListener {

    public CardUpdateTypeA(Context context, View view) {
        super(context, view);
    }

    /**
     * Parsed in checkVisible and kept so that the close button stores the exact value that made
     * the card appear.
     */
    private int appMaxVersionCode;
    private FrameLayout mRootLayout = null;
    private ImageView mImageIcon;
    private FrameLayout mImageClose;
    private View mUpdateView;
    private TextView mUpdateTitle;
    private String title = "";
    private String contenturl = "";
    private TextView mUpdateDesc;

    @Override
    public void setData(final JSONObject data) {
        ApiUtil.getMessageCountUrl(this.getContext(), new ApiListener() {
            @Override
            public void onComplete(ApiResponse result) {
                try {
                    JSONObject response = new JSONObject(result.getRet());
                    // A missing or null "data" ends the callback here without running
                    // checkVisible, so the card stays unfilled.
                    if (!response.isNull("data")) {
                        int count = response.getJSONObject("data").optInt("noReceiveCountWithEntry");
                        int oldCount = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "card.dat").getInt("mailbox", -1);
                        // With a positive unread count that differs from the stored "mailbox"
                        // value (default -1), the card stays unfilled. A count of 0, or one equal
                        // to the stored value, goes on to the version check.
                        if (count > 0 && oldCount != count) {
                        } else {
                            checkVisible(data);
                        }
                    }
                } catch (Exception e) {
                    // Any parse or lookup failure falls back to the version check, just as an API
                    // error does below.
                    checkVisible(data);
                }
            }

            @Override
            public void onError(ApiResponse error) {
                checkVisible(data);
            }
        });
    }

    private void checkVisible(JSONObject data) {
        // Returns without showing the card if appMaxVersionCode is missing or not numeric.
        try {
            appMaxVersionCode = Integer.parseInt(DrasaviaState.appMaxVersionCode);
        } catch (NumberFormatException e) {
            return;
        }
        int maxVersionCode = PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "card.dat").getInt("update", -1);

        // Example: installed code 40, appMaxVersionCode "42" and nothing stored (-1) shows the
        // card. After close stores 42, the card stays hidden until the maximum becomes some other
        // value above 40.
        if (DrasaviaState.appVersionCode < appMaxVersionCode && maxVersionCode != appMaxVersionCode) {
            visibleCard(data);
        }
    }


    private void visibleCard(JSONObject data) {
        super.setData(data);

        // The views are inflated and added to mContentView only on the first call, so later binds
        // reuse them instead of stacking copies.
        if (mUpdateView == null) {
            mUpdateView = View.inflate(this.getContext(), R.layout.card_update_a, null);

            mRootLayout = (FrameLayout) this.mUpdateView.findViewById(R.id.card_update_view_layout);
            mImageIcon = (ImageView) this.mUpdateView.findViewById(R.id.card_update_icon);
            mImageClose = (FrameLayout) this.mUpdateView.findViewById(R.id.card_update_close);
            mUpdateTitle = (TextView) this.mUpdateView.findViewById(R.id.card_update_title);
            mUpdateDesc = (TextView) this.mUpdateView.findViewById(R.id.card_update_desc);

            mContentView.addView(mUpdateView);

            mRootLayout.setOnClickListener(this);
            mImageClose.setOnClickListener(this);
        }

        if (!data.isNull("contents")) {
            try {
                // The sorted copy replaces mListContent and is only tested for being non-empty.
                // The item shown is element 0 of the unsorted "contents" array.
                mListContent = JSONUtil.sort(data.getJSONArray("contents"), "order");

                if (mListContent != null && mListContent.length() > 0) {

                    JSONObject item = data.getJSONArray("contents").getJSONObject(0);

                    // contenturl and title are overwritten only by non-empty strings, so they keep
                    // earlier values when a later item lacks them.
                    if (!item.isNull("contenturl") && !item.optString("contenturl").isEmpty()) {
                        contenturl = item.optString("contenturl");
                    }

                    if (!item.isNull("thm") && !item.optString("thm").isEmpty()) {
                        // The icon stays INVISIBLE, keeping its space, until loading completes. A
                        // failed or cancelled load leaves it hidden.
                        mImageIcon.setVisibility(View.INVISIBLE);

                        EmptyImageLoader.getInstance().displayImage(item.optString("thm"), mImageIcon, new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {

                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view,
                                                        FailReason failReason) {

                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                                          Bitmap loadedImage) {
                                mImageIcon.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {

                            }

                        });
                    }

                    if (!item.isNull("title") && !item.optString("title").isEmpty()) {
                        title = item.optString("title");
                        mUpdateTitle.setText(item.optString("title"));
                    }

                    if (!item.isNull("subtitle") && !item.optString("subtitle").isEmpty()) {
                        mUpdateDesc.setText(item.optString("subtitle"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.setVisibleContentBottomMargin(false);
        this.setVisibleCardBottomMargin(false);
    }

    @Override
    public void onClick(View v) {
        if (!DrasaviaUtil.enableClickFastCheck())
            return;

        // Close hides the card, dispatches "homecardremove" with the adapter position, and stores
        // appMaxVersionCode under "update" so that checkVisible skips this version from then on.
        if (v == mImageClose) {
            view.setVisibility(View.GONE);

            EventManager.instance.dispatcher("homecardremove", getAdapterPosition());
            PreferenceManager.instance.pref(BaseDrasaviaApplication.getIns().getApplicationContext(), "card.dat").setInt("update", appMaxVersionCode).save();

        } else if (v == mRootLayout) {

            // With no content URL, a tap opens the market. With one, it opens a WebView dialog; if
            // that throws, for example a ClassCastException when the context is not an Activity,
            // it falls back to ActivityUtil.startActivityWebview.
            if (contenturl.isEmpty()) {
                ActivityUtil.startActivityMarket(BaseDrasaviaApplication.getIns());
            } else {
                try {
                    DialogActivity.startActivity((Activity) getContext(), title, WebViewDialogFragment.newInstance(contenturl, true), false, true);
                } catch (Exception e) {
                    ActivityUtil.startActivityWebview(BaseDrasaviaApplication.getIns(), contenturl, title);
                }
            }
        }
    }
}
