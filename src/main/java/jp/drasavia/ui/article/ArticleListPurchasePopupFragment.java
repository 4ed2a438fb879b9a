/*
 * Shows a confirmation popup inside a host activity, either to buy content with coins or, when
 * coins fall short, to send the user to a coin purchase page. newInstance packs every input into
 * the arguments bundle. onCreate reads the inputs back, from saved state first, and
 * onSaveInstanceState writes them again, so the fields survive recreation. onCreateView fills the
 * layout for the chosen type and wires the two buttons. For content, the OK button first requests
 * a coin-use token and then calls the purchase check for the content type with it.
 * purchaseComplete then stores the response, shows a completion dialog and finishes the host
 * activity with a result code.
 */
package jp.drasavia.ui.article;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.imageloader.DefaultImageLoader;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.singular.SingularEventUtillsKt;
import jp.drasavia.type.EnumContentType;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.DisplayUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONObject;

public class ArticleListPurchasePopupFragment extends BaseFragment{
    /**
     * The two values accepted for the type argument; onCreateView switches on them to choose the
     * visible section, the texts and what the OK button does.
     */
    public static final String TYPE_CONTENT = "content";
    public static final String TYPE_POINT = "point";

    /**
     * These keys are used both for the fragment arguments and for saved instance state, so
     * onCreate can read either bundle with the same code.
     */
    private static final String DATA_TYPE = "datatype";
    private static final String DATA_HASPOINT = "haspoint";
    private static final String DATA_USEPOINT = "usepoint";
    private static final String DATA_COUNT = "count";
    private static final String DATA_TITLENO = "titleno";
    private static final String DATA_TITLE = "title";
    private static final String DATA_IMAGEURL = "imageurl";
    private static final String DATA_PARAMS = "params";
    private static final String DATA_CONTENTTYPE = "contenttype";
    private static final String DATA_ISVOLUME = "isvolume";
    private static final String DATA_ISVOICECOMIC = "isvoicecomic";

    /**
     * Thumbnail width in dp, applied only for STORE content after conversion with
     * DisplayUtil.dpToPx.
     */
    private static final int VOLUME_THUMNAIL_WIDTH = 70;

    /**
     * Captured in onAttach and used by purchaseComplete to build the completion dialog.
     */
    private Context mContext;

    private String mType;
    private int mHasPoint;
    private int mUsePoint;
    private int mCount;
    private int mTitleNo;
    private String mTitle;
    private String mImageUrl;
    private String mParams;
    private boolean mIsVolume;
    private boolean mIsVoiceComic;
    private EnumContentType mContentType;
    /**
     * Derived in onCreate from mContentType and never saved on its own; it selects the novel
     * colour, the button background and the notice string.
     */
    private boolean mIsNovel;

    private LinearLayout mLayoutPopup;
    private TextView mTitlePopup;
    private LinearLayout mHeartNotice;

    private LinearLayout mLayoutContent;
    private ImageView mContentImage;
    private TextView mContentTitle;
    private TextView mContentCount;
    private TextView mContentHasPoint;
    private TextView mContentUsePoint;

    private LinearLayout mLayoutCoin;
    private TextView mCoinTextView;

    private TextView mButtonCancle;
    private TextView mButtonOk;
    private FrameLayout mLayoutOk;
    private FrameLayout mLayoutCancle;

    /**
     * Optional, and both callbacks are null-checked before use. It is not written to saved state,
     * so after recreation it stays null until setCallbackListener is called again.
     */
    public CallbackListener mCallbackListener;

    /**
     * contentTtpe must not be null, because name() is called on it here and onCreate rebuilds it
     * from that name with valueOf.
     */
    public static ArticleListPurchasePopupFragment newInstance(String type, int hasPoint, int usePoint, int count, int titleNo, String title, String imageUrl, String params, EnumContentType contentTtpe, boolean isVolume, boolean isVoiceComic)
    {
        ArticleListPurchasePopupFragment fragment = new ArticleListPurchasePopupFragment();
        Bundle args = new Bundle();
        args.putString(DATA_TYPE, type);
        args.putInt(DATA_HASPOINT, hasPoint);
        args.putInt(DATA_USEPOINT, usePoint);
        args.putInt(DATA_COUNT, count);
        args.putInt(DATA_TITLENO, titleNo);
        args.putString(DATA_TITLE, title);
        args.putString(DATA_IMAGEURL, imageUrl);
        args.putString(DATA_PARAMS, params);
        args.putString(DATA_CONTENTTYPE, contentTtpe.name());
        args.putBoolean(DATA_ISVOLUME, isVolume);
        args.putBoolean(DATA_ISVOICECOMIC, isVoiceComic);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public ArticleListPurchasePopupFragment setCallbackListener(CallbackListener listeenr)
    {
        mCallbackListener = listeenr;
        return this;
    }

    /**
     * onCancle runs just before the cancel button finishes the host activity. onPurchase runs as
     * soon as an OK tap passes the click check, before any request is made or its outcome is
     * known.
     */
    public interface CallbackListener
    {
        void onPurchase();
        void onCancle();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments, so after recreation the values are the
        // ones onSaveInstanceState last wrote. With neither bundle present, the fields keep their
        // defaults.
        if (savedInstanceState != null)
        {
            mType = savedInstanceState.getString(DATA_TYPE);
            mHasPoint = savedInstanceState.getInt(DATA_HASPOINT);
            mUsePoint = savedInstanceState.getInt(DATA_USEPOINT);
            mCount = savedInstanceState.getInt(DATA_COUNT);
            mTitleNo = savedInstanceState.getInt(DATA_TITLENO);
            mTitle = savedInstanceState.getString(DATA_TITLE);
            mImageUrl = savedInstanceState.getString(DATA_IMAGEURL);
            mParams = savedInstanceState.getString(DATA_PARAMS);
            mContentType = EnumContentType.valueOf(savedInstanceState.getString(DATA_CONTENTTYPE));
            mIsVolume = savedInstanceState.getBoolean(DATA_ISVOLUME);
            mIsVoiceComic = savedInstanceState.getBoolean(DATA_ISVOICECOMIC);
        }
        else if (getArguments() != null)
        {
            mType = getArguments().getString(DATA_TYPE);
            mHasPoint = getArguments().getInt(DATA_HASPOINT);
            mUsePoint = getArguments().getInt(DATA_USEPOINT);
            mCount = getArguments().getInt(DATA_COUNT);
            mTitleNo = getArguments().getInt(DATA_TITLENO);
            mTitle = getArguments().getString(DATA_TITLE);
            mImageUrl = getArguments().getString(DATA_IMAGEURL);
            mParams = getArguments().getString(DATA_PARAMS);
            mContentType = EnumContentType.valueOf(getArguments().getString(DATA_CONTENTTYPE));
            mIsVolume = getArguments().getBoolean(DATA_ISVOLUME);
            mIsVoiceComic = getArguments().getBoolean(DATA_ISVOICECOMIC);
        }
        // Computed after both branches so that it matches whichever source was read.
        mIsNovel = EnumContentType.NOVEL.equals(mContentType);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Any exception while writing is printed and swallowed, so the keys put before the failing
        // one stay in outState.
        try {
            outState.putString(DATA_TYPE, mType);
            outState.putInt(DATA_HASPOINT, mHasPoint);
            outState.putInt(DATA_USEPOINT, mUsePoint);
            outState.putInt(DATA_COUNT, mCount);
            outState.putInt(DATA_TITLENO, mTitleNo);
            outState.putString(DATA_TITLE, mTitle);
            outState.putString(DATA_IMAGEURL, mImageUrl);
            outState.putString(DATA_PARAMS, mParams);
            outState.putString(DATA_CONTENTTYPE, mContentType.name());
            outState.putBoolean(DATA_ISVOLUME, mIsVolume);
            outState.putBoolean(DATA_ISVOICECOMIC, mIsVoiceComic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All views are bound here; the switch below only changes texts and the visibility of the
        // content and coin sections within this one layout.
        View view = inflater.inflate(R.layout.article_purchase_popup,container, false);
        mLayoutPopup = view.findViewById(R.id.purchase_popup_layout);
        mTitlePopup = view.findViewById(R.id.purchase_popup_title);
        mHeartNotice = view.findViewById(R.id.purchase_popup_notice);
        mButtonCancle = view.findViewById(R.id.purchase_popup_button_cancle);
        mButtonOk = view.findViewById(R.id.purchase_popup_button_ok);
        mLayoutOk = view.findViewById(R.id.purchase_popup_layout_ok);
        mLayoutCancle = view.findViewById(R.id.purchase_popup_layout_cancle);

        mLayoutContent = view.findViewById(R.id.purchase_popup_content_layout);
        mContentImage = view.findViewById(R.id.purchase_popup_image);
        // Only STORE widens the image; every other type keeps the width defined in the layout.
        if (EnumContentType.STORE.equals(mContentType)) {
            ViewGroup.LayoutParams layoutParams = mContentImage.getLayoutParams();
            layoutParams.width = (int) DisplayUtil.dpToPx(getContext(), VOLUME_THUMNAIL_WIDTH);
            mContentImage.setLayoutParams(layoutParams);
        }
        mContentTitle = view.findViewById(R.id.purchase_popup_content_title);
        mContentCount = view.findViewById(R.id.purchase_popup_count);
        mContentHasPoint = view.findViewById(R.id.purchase_popup_has_point);
        mContentUsePoint = view.findViewById(R.id.purchase_popup_use_point);

        mLayoutCoin = view.findViewById(R.id.purchase_popup_coin_layout);
        mCoinTextView = view.findViewById(R.id.purchase_popup_coin_top);
        // A type other than the two constants matches neither case, which leaves both sections as
        // the layout defines them.
        switch (mType)
        {
            case TYPE_CONTENT:
                mTitlePopup.setText(getString(R.string.purchase_popup_title));
                mButtonOk.setText(getString(R.string.buy));

                mLayoutContent.setVisibility(View.VISIBLE);
                mLayoutCoin.setVisibility(View.GONE);

                DefaultImageLoader.getInstance().displayImage(mImageUrl, mContentImage);
                mContentTitle.setText(mTitle);
                // %1$,3d groups digits with the default locale's separator and pads to at least
                // three characters. With a comma separator, 12500 becomes 12,500 and 5 becomes two
                // spaces then 5. mIsVolume only chooses which count string wraps the number.
                if (mIsVolume) mContentCount.setText(getString(R.string.purchase_popup_volume_count, String.format("%1$,3d", mCount)));
                else mContentCount.setText(getString(R.string.purchase_popup_count, String.format("%1$,3d", mCount)));
                mContentHasPoint.setText(String.format("%1$,3d", mHasPoint)+"coin");
                mContentUsePoint.setText(String.format("%1$,3d", mUsePoint)+"coin");
                break;
            case TYPE_POINT:
                mTitlePopup.setText(getString(R.string.purchase_popup_coinpage_title));
                mButtonOk.setText(getString(R.string.purchase_popup_coinpage_button));

                mLayoutContent.setVisibility(View.GONE);
                mLayoutCoin.setVisibility(View.VISIBLE);

                // the shortfall in coins the user has to buy
                int notice = mIsNovel ? R.string.purchase_popup_coinpage_notice_top_n : R.string.purchase_popup_coinpage_notice_top_c;
                // The resource string is parsed as HTML before display. For example, mUsePoint 300
                // and mHasPoint 120 put 180coin into the notice.
                mCoinTextView.setText(Html.fromHtml(getResources().getString(notice, String.format("%1$,3d", (mUsePoint - mHasPoint))+"coin")));
                break;
        }

        // Applied after the switch for both types, so the use-point text is recoloured even when
        // TYPE_POINT hides its section.
        mContentUsePoint.setTextColor(ContextCompat.getColor(getContext(), (mIsNovel) ? R.color.novel_common : R.color.drasavia));
        mButtonOk.setBackgroundResource((mIsNovel) ? R.drawable.btn_blue : R.drawable.btn_red);
        // INVISIBLE rather than GONE keeps the notice's space in the layout for voice comics and
        // STORE content.
        mHeartNotice.setVisibility((mIsVoiceComic || EnumContentType.STORE.equals(mContentType)) ? View.INVISIBLE : View.VISIBLE);

        mLayoutCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When DrasaviaUtil.enableClickFastCheck returns false, the tap is ignored and
                // neither the callback nor finish runs.
                if (!DrasaviaUtil.enableClickFastCheck())
                    return;
                if (mCallbackListener != null) mCallbackListener.onCancle();
                getLifecycleActivity().finish();
            }
        });

        mLayoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OK button uses the same check, passing an argument of 1000.
                if (!DrasaviaUtil.enableClickFastCheck(1000))
                    return;

                if (mCallbackListener != null) mCallbackListener.onPurchase();
                // The button is disabled before any request so a second tap cannot start another
                // purchase. It is turned back on by the token request's error path and by any
                // exception while handling that request's response.
                mLayoutOk.setEnabled(false);
                mLayoutOk.setClickable(false);

                if (mType.equals(TYPE_CONTENT))
                {
                    ApiUtil.getPurchasePublishInfo(getContext(), new ApiListener() {
                        @Override
                        public void onComplete(ApiResponse apiResponse) {
                            try {
                                // The token is read from data.coinUseToken; when either key is
                                // absent, no purchase check is sent.
                                JSONObject jobj = new JSONObject(apiResponse.getRet());
                                if (jobj.has("data") && jobj.getJSONObject("data").has("coinUseToken")){
                                    String token = jobj.getJSONObject("data").getString("coinUseToken");

                                    // Each content type calls its own check endpoint with the same
                                    // title number, params and token. Only MANGA also logs the
                                    // add-to-cart event, with the title number and the coins used.
                                    // Any other content type matches no case, so no request is
                                    // made.
                                    switch (mContentType)
                                    {
                                        case MANGA:
                                            ApiUtil.getPurchaseCheckContent(getContext(), mTitleNo, mParams, token, new ApiListener() {
                                                @Override
                                                public void onComplete(ApiResponse apiResponse) {
                                                    SingularEventUtillsKt.faceBookAddedToCartEventLog(getContext(), mTitleNo, mUsePoint);
                                                    purchaseComplete(apiResponse.getRet());
                                                }
                                                @Override
                                                public void onError(ApiResponse apiResponse) {
                                                    // On a failed check the error message is shown and
                                                    // the activity finishes with result 1001, the same
                                                    // code purchaseComplete sets when it throws.
                                                    ToastUtil.show(apiResponse.getErrorMessage());
                                                    getLifecycleActivity().setResult(1001);
                                                    getLifecycleActivity().finish();
                                                }
                                            });
                                            break;
                                        case NOVEL:
                                            ApiUtil.getNovelPurchaseCheckContent(getContext(), mTitleNo, mParams, token, new ApiListener() {
                                                @Override
                                                public void onComplete(ApiResponse apiResponse) {
                                                    purchaseComplete(apiResponse.getRet());
                                                }
                                                @Override
                                                public void onError(ApiResponse apiResponse) {
                                                    ToastUtil.show(apiResponse.getErrorMessage());
                                                    getLifecycleActivity().setResult(1001);
                                                    getLifecycleActivity().finish();
                                                }
                                            });
                                            break;
                                        case STORE:
                                            ApiUtil.getStorePurchaseCheckContent(getContext(), mTitleNo, mParams, token, new ApiListener() {
                                                @Override
                                                public void onComplete(ApiResponse apiResponse) {
                                                    purchaseComplete(apiResponse.getRet());
                                                }
                                                @Override
                                                public void onError(ApiResponse apiResponse) {
                                                    ToastUtil.show(apiResponse.getErrorMessage());
                                                    getLifecycleActivity().setResult(1001);
                                                    getLifecycleActivity().finish();
                                                }
                                            });
                                            break;
                                    }
                                }
                            } catch (Exception e) {
                                mLayoutOk.setEnabled(true);
                                mLayoutOk.setClickable(true);
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(ApiResponse apiResponse) {
                            mLayoutOk.setEnabled(true);
                            mLayoutOk.setClickable(true);
                        }
                    });
                }
                else if (mType.equals(TYPE_POINT))
                {
                    // Coin purchase continues in a separate web view screen, and this popup's
                    // activity is finished right after starting it.
                    ActivityUtil.startActivityWebviewForPurchase(getLifecycleActivity());
                    getLifecycleActivity().finish();
                }
            }
        });

		return view;
	}

	/**
	 * Passes the raw check response string unchanged to GlobalInfoUser.setCoinCnt. The dialog's
	 * only button sets result 1000 and finishes the activity, so success is reported to the caller
	 * only once the user confirms.
	 */
	private void purchaseComplete(String ret)
    {
        try{
            GlobalInfoUser.setCoinCnt(ret);
            PopupDialog.create(mContext)
                    .setContent(getResources().getString(R.string.article_bulk_complete))
                    .setEnableCancel(false, false, false)
                    .setButtonRight(getResources().getString(R.string.confirm), v ->{
                        getLifecycleActivity().setResult(1000);
                        getLifecycleActivity().finish();
                    }).show();
            // The logged value joins the count and the coins used: a count of 5 and mUsePoint of
            // 300 give 5&pt=300, and the title number is sent as a string.
            String append = mCount + "&pt="+mUsePoint;
            NClickUtil.nclick("drasaviaApp.PurchaseBulk.complete", "", mTitleNo+"" , append);
        }catch (Exception e){
            // Any exception thrown in this method finishes the activity with result 1001.
            getLifecycleActivity().setResult(1001);
            getLifecycleActivity().finish();
        }
    }
}
