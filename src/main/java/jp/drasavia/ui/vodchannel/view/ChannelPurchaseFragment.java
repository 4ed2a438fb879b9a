/*
 * Popup fragment that lets the user rent or buy a single channel content item, or a content pack,
 * with coins. It is built either from a ChannelContentVO, which supplies every price and option at
 * once, or from a channel and package number; in the second case the pack details are fetched from
 * the server before the view is shown. init() lays out the pack banner, buttons and description,
 * then refreshes the coin balance. Clicks lead to purchase(), which rechecks the balance, asks for
 * confirmation, obtains a coin-use token and sends the purchase request. responseJson and
 * responseJsonError then finish the host activity with a result.
 */
package jp.drasavia.ui.vodchannel.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import jp.drasavia.R;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.libs.purchase.billing.provider.IAPServiceProvider;
import jp.drasavia.manager.EventManager;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.NetworkListener;
import jp.drasavia.network.SendingUtil;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.ui.common.view.CustomImageView;
import jp.drasavia.ui.detailview.imageloader.EmptyImageLoader;
import jp.drasavia.ui.vodchannel.core.ChannelConstant;
import jp.drasavia.ui.vodchannel.core.ChannelContentVO;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.DrasaviaUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreateView fills the fields, from the VO or from the server response, and init, onClick and
 * purchase read them. Content prices and pack prices are kept separately.
 */
public class ChannelPurchaseFragment extends BaseFragment implements View.OnClickListener{

    private ChannelContentVO contentVO;
    /**
     * Controls whether the pack banner, the notice link and the divider line are shown.
     */
    private boolean isPackLayout = false;
    /**
     * Set to false in package mode, which hides the area holding the content rental and purchase
     * buttons.
     */
    private boolean isBottomLayout = true;
    /**
     * In package mode this comes from the pack ctype: "P" means buy only and "R" means rental
     * only. When both flags are false, both buttons are shown.
     */
    private boolean isOnlyBuy = false;
    private boolean isOnlyRental = false;

    private CustomImageView mPackBannerView;
    private FrameLayout mPackBannerLayout;
    private TextView mBtnPackNotice;
    private View mPackLineView;
    private LinearLayout mBottomLayout;
    private TextView mDescriptText;
    private TextView mPointText;
    private TextView mBtnRental;
    private TextView mBtnPurchase;
    private FrameLayout mBtnClose;

    /**
     * Read only from arguments or saved state, and used for the package lookup.
     */
    private int channelno;
    private int contentno;
    private int mediaNo;

    private int packNo;
    private int packProductNo;
    private int packPrice;
    private String packName;
    private String packImageUrl;
    private String packNoticeUrl;

    private int coinRental;
    private int coinBuy;
    private int productNo;
    private int rentalTime;
    /**
     * In package mode this is held in whole days, converted from the server value in seconds.
     */
    private int packRentalTime;

    /**
     * Content mode: everything the popup needs travels in the serialized VO, while channelno and
     * packageno stay unset and read as 0.
     */
    public static ChannelPurchaseFragment newInstance(Context context, ChannelContentVO  vo) {
        ChannelPurchaseFragment fragment = new ChannelPurchaseFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("contentvo", vo);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Package mode: no VO is stored, so onCreateView finds contentVO null and loads the pack info
     * from the server.
     */
    public static ChannelPurchaseFragment newInstance(Context context, int chno, int pno) {
        ChannelPurchaseFragment fragment = new ChannelPurchaseFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("channelno", chno);
        arguments.putInt("packageno", pno);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("contentvo", this.contentVO);
        outState.putInt("channelno", this.channelno);
        outState.putInt("packageno", this.packNo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Restored state takes precedence over the original arguments.
        if(savedInstanceState != null)
        {
            this.contentVO = (ChannelContentVO) savedInstanceState.getSerializable("contentvo");
            this.channelno = savedInstanceState.getInt("channelno");
            this.packNo = savedInstanceState.getInt("packageno");
        }
        else
        {
            this.contentVO = (ChannelContentVO) getArguments().getSerializable("contentvo");
            this.channelno = getArguments().getInt("channelno");
            this.packNo = getArguments().getInt("packageno");
        }

        // Dims the window behind to 60% and clears the window background, so the popup shows over
        // the previous screen.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = 0.6f;
        getActivity().getWindow().setAttributes(layoutParams);
        getActivity().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        View view = inflater.inflate(R.layout.channel_puchase_popup,container,false);

        mPackBannerView = (CustomImageView)view.findViewById(R.id.channel_popup_pack_image);
        mPackBannerLayout = (FrameLayout)view.findViewById(R.id.channel_popup_pack_layout);
        mBtnPackNotice = (TextView)view.findViewById(R.id.channel_popup_pack_text);
        mPackLineView = (View)view.findViewById(R.id.channel_popup_line);
        mBottomLayout = (LinearLayout)view.findViewById(R.id.channel_popup_bottom_layout);
        mDescriptText = (TextView)view.findViewById(R.id.channel_popup_descript);
        mPointText = (TextView)view.findViewById(R.id.channel_popup_point);
        mBtnRental = (TextView)view.findViewById(R.id.channel_popup_btn_rental);
        mBtnPurchase = (TextView)view.findViewById(R.id.channel_popup_btn_buy);
        mBtnClose = (FrameLayout)view.findViewById(R.id.channel_popup_close);

        // The view stays hidden until its data is ready; each mode makes it visible only after
        // filling the fields and just before calling init().
        view.setVisibility(View.GONE);

        try{
            if(contentVO != null)
            {
                // In content mode, the VO's packNo replaces any package number read earlier.
                isPackLayout = contentVO.hasPackinfo;
                contentno = contentVO.contentno;
                mediaNo = contentVO.mediaNo;
                packNo = contentVO.packNo;
                packProductNo = contentVO.packProductNo;
                packPrice = contentVO.packPrice;
                packName = contentVO.packName;
                packImageUrl = contentVO.packImageUrl;
                isOnlyBuy = contentVO.isOnlyBuy;
                isOnlyRental = contentVO.isOnlyRental;
                packNoticeUrl = contentVO.packNoticeUrl;
                packPrice = contentVO.packPrice;

                coinRental = contentVO.coinRental;
                coinBuy = contentVO.coinBuy;

                productNo = contentVO.productNo;
                rentalTime = contentVO.rentalTime;
                packRentalTime = contentVO.packRentalTime;
                view.setVisibility(View.VISIBLE);
                init();
            }
            else
            {
                // Package mode always shows the pack banner and hides the bottom buttons.
                isPackLayout = true;
                isBottomLayout = false;
                SendingUtil.getChannelPackageInfo(this.channelno,this.packNo,new NetworkListener(){
                    public void onComplete(String data)
                    {
                        try{
                            JSONObject json = null;
                            JSONObject resultObject = new JSONObject(data);
                            // Both result and data must be present. A result other than 200, or a
                            // missing packinfo, leaves the view hidden with no message.
                            if(resultObject.isNull("result") == false && resultObject.isNull("data") == false)
                            {
                                if( resultObject.optInt("result")==200 )
                                {
                                    json = resultObject.optJSONObject("data");
                                    if(json.isNull("packinfo") == false) {
                                        json = json.optJSONObject("packinfo");
                                        packProductNo = json.getInt("pno");
                                        // ctype "P" means buy only and "R" means rental only; any
                                        // other value allows both.
                                        isOnlyBuy = json.optString("ctype").equals("P");
                                        isOnlyRental = json.optString("ctype").equals("R");

                                        if(isOnlyRental){
                                            packPrice = (int)json.optInt("rpc");
                                            packRentalTime = json.optInt("catime");
                                            // catime is treated as seconds and kept as whole days;
                                            // for example, 259200 seconds becomes 3.
                                            packRentalTime = (int)TimeUnit.SECONDS.toDays(packRentalTime);
                                        }else{
                                            packPrice = (int)json.optInt("pc");
                                        }

                                        // The pack image URL is td and thm concatenated. Without
                                        // both values the view stays hidden and init() is never
                                        // called.
                                        if(json.isNull("td") == false && json.isNull("thm") == false) {

                                            packNo = json.optInt("packno");
                                            packName = json.optString("packname");
                                            packImageUrl = json.optString("td")+json.optString("thm");
                                            packNoticeUrl = json.optString("detailurl");

                                            isPackLayout = true;
                                            view.setVisibility(View.VISIBLE);
                                            ChannelPurchaseFragment.this.init();
                                        }
                                    }
                                }
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public boolean onError(ConnectState state, String msg) {
                        if(getActivity() != null){
                            getActivity().finish();
                        }
                        return super.onError(state,msg);
                    }
                });
            }
        }catch(Exception e){}
        return view;
    }

    @Override
    public void init(){

        if(isPackLayout){
            EmptyImageLoader.getInstance().displayImage(packImageUrl, mPackBannerView);
            mPackBannerLayout.setVisibility(View.VISIBLE);
            mBtnPackNotice.setVisibility(View.VISIBLE);
            mPackLineView.setVisibility(View.VISIBLE);
        }else{
            mPackBannerLayout.setVisibility(View.GONE);
            mBtnPackNotice.setVisibility(View.GONE);
            mPackLineView.setVisibility(View.GONE);
        }

        mBottomLayout.setVisibility(isBottomLayout? View.VISIBLE : View.GONE);

        // A blank placeholder stays until the balance arrives from the callback below.
        mPointText.setText(" ");

        SendingUtil.getPurchasedCoinInfo(new NetworkListener() {
            @Override
            public void onComplete(String response) {
                try{

                    // setConsumeResult turns the response into free and purchase counts. These
                    // update the global balance, and the total is shown in the channel's sub color
                    // through an HTML string. A missing key throws when unboxed and is caught
                    // below, leaving the placeholder.
                    Map<String,Integer> userCoinMap = IAPServiceProvider.setConsumeResult(response);
                    GlobalInfoUser.setPointCnt(userCoinMap.get("free"),userCoinMap.get("purchase"));

                    mPointText.setText(Html.fromHtml(getActivity().getResources().getString(R.string.ch_popup_point, ChannelConstant.subColorText, GlobalInfoUser.totalPointCnt)));

                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });

        // The labels always carry the content prices, even in package mode, where the bottom
        // layout is hidden.
        mBtnRental.setText(getResources().getString(R.string.ch_detail_purchase_popup_btn_rental, coinRental));
        mBtnPurchase.setText(getResources().getString(R.string.ch_detail_purchase_popup_btn_buy, coinBuy));

        mBtnPackNotice.setTextColor(ChannelConstant.mainColor);
        mBtnRental.setBackgroundColor(ChannelConstant.mainColor);
        mBtnPurchase.setBackgroundColor(ChannelConstant.mainColor);

        // Both buttons start hidden, and the branches below show one or both of them along with
        // the matching description.
        mBtnRental.setVisibility(View.GONE);
        mBtnPurchase.setVisibility(View.GONE);

        // isOnlyBuy is checked first, so it takes precedence if both flags are set.
        if(isOnlyBuy){
            mBtnPurchase.setVisibility(View.VISIBLE);
            mDescriptText.setText(getString(R.string.ch_popup_descript_buy));
        }else if(isOnlyRental){
            mBtnRental.setVisibility(View.VISIBLE);
            mDescriptText.setText(getString(R.string.ch_popup_descript_rental,rentalTime));
        }else{
            mBtnRental.setVisibility(View.VISIBLE);
            mBtnPurchase.setVisibility(View.VISIBLE);
            mDescriptText.setText(getString(R.string.ch_popup_descript,rentalTime));
        }

        // onClick 리스너 설정
        mPackBannerLayout.setOnClickListener(this);
        mBtnPackNotice.setOnClickListener(this);
        mBtnRental.setOnClickListener(this);
        mBtnPurchase.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if(view == mPackBannerLayout && DrasaviaUtil.enableClickFastCheck()){
            NClickUtil.nclick(NClickUtil.CHANNEL_LIST_PACK, ""+contentno, ""+mediaNo, "", ""+ ChannelConstant.channelNo);
            // A tap on the banner buys the pack, as a rental when the pack is rental only.
            purchase(false, isOnlyRental);
        }else if(view == mBtnPackNotice && DrasaviaUtil.enableClickFastCheck()){
            NClickUtil.nclick(NClickUtil.CHANNEL_LIST_BONUS, ""+contentno, ""+mediaNo, "", ""+ ChannelConstant.channelNo);
            // 묶음구매 설명페이지
            ActivityUtil.startUrlScheme(getContext(), packNoticeUrl);
        }else if(view == mBtnRental && DrasaviaUtil.enableClickFastCheck()){
            NClickUtil.nclick(NClickUtil.CHANNEL_LIST_RENTAL_CONTENT, ""+contentno, ""+mediaNo, "", ""+ ChannelConstant.channelNo);
            // 대여하기 구매
            purchase(true, true);
        }else if(view == mBtnPurchase && DrasaviaUtil.enableClickFastCheck()){
            NClickUtil.nclick(NClickUtil.CHANNEL_LIST_PURCHASE_CONTENT, ""+contentno, ""+mediaNo, "", ""+ ChannelConstant.channelNo);
            purchase(true, false);
        }else if(view == mBtnClose && getActivity() != null){
            getActivity().finish();
        }
    }

    /**
     * Chooses the popup text, price and time for content or pack and for rental or purchase. It
     * then fetches the coin balance again before choosing between a top-up prompt and a
     * confirmation popup.
     */
    private void purchase(boolean isContent, boolean isRental){
        final int popupText,coin;
        final int time;
        final String packTitle;

        if(isContent){
            popupText = isRental? R.string.ch_popup_rental_popup : R.string.ch_popup_purchase_popup;
        }else{
            popupText = isRental? R.string.ch_popup_rental_pack_popup : R.string.ch_popup_purchase_pack_popup;
        }

        if(isContent){
            coin = isRental? coinRental : coinBuy;
        }else{
            coin = isRental? packPrice : packPrice;
        }

        if(isContent){
            // Time is 0 for purchases; for rentals it fills the rental-time slot in the popup
            // string.
            time = isRental? rentalTime : 0;
        }else{
            time = isRental? packRentalTime : 0;
        }

        // The pack name goes into the popup text only for packs; content purchases pass an empty
        // title.
        packTitle = isContent? "" : packName;

        SendingUtil.getPurchasedCoinInfo(new NetworkListener() {
            @Override
            public void onComplete(String response) {
                try{

                    Map<String,Integer> userCoinMap = IAPServiceProvider.setConsumeResult(response);
                    GlobalInfoUser.setPointCnt(userCoinMap.get("free"),userCoinMap.get("purchase"));

                    // Example: a price of 300 with a total balance of 250 shows the support popup,
                    // which opens the purchase web view. A balance of 300 or more shows the
                    // confirmation popup instead.
                    if(coin > GlobalInfoUser.totalPointCnt)
                    {
                        PopupDialog.create(getActivity())
                                .setContentText(R.string.support_popup_content)
                                .setButton(R.string.support_popup_button, new View.OnClickListener(){
                                    @Override
                                    public void onClick(View v)
                                    {
                                        ActivityUtil.startActivityWebviewForPurchase(getActivity());
                                    }
                                })
                                .show();
                    }
                    else
                    {
                        PopupDialog.create(getActivity())
                                .setContent(getString(popupText,coin,time,packTitle))
                                .setButton(R.string.ch_purchase_popup_button, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //購入ボタンが押された時の処理

                                        SendingUtil.getPurchasePublishInfo(new NetworkListener() {
                                            @Override
                                            public void onComplete(String response2) {
                                                try {
                                                    JSONObject json = new JSONObject(response2);

                                                    if (json.getInt("result") == 200) {

                                                        String coinUseToken = json.getJSONObject("data").getString("coinUseToken");

                                                        if (isContent) {
                                                            // A content purchase sends the media, content and
                                                            // product numbers together with the coin amount
                                                            // chosen above.
                                                            SendingUtil.getChannelPurchase(ChannelConstant.channelNo, mediaNo, contentno, productNo, coin, coinUseToken, isRental, new NetworkListener() {
                                                                @Override
                                                                public void onComplete(String data) {
                                                                    responseJson(data);
                                                                }

                                                                @Override
                                                                public boolean onError(ConnectState state, String msg) {
                                                                    responseJsonError(msg);
                                                                    return false;
                                                                }
                                                            });

                                                        } else {
                                                            // A pack purchase sends the pack and pack product
                                                            // numbers with packPrice. On success it shows a
                                                            // toast naming the pack and whether it was rented or
                                                            // bought, then handles the response.
                                                            SendingUtil.getChannelPurchasePack(ChannelConstant.channelNo, packNo, packProductNo, packPrice, coinUseToken, isRental, new NetworkListener() {
                                                                @Override
                                                                public void onComplete(String data) {
                                                                String text2 = isRental? getString(R.string.ch_rantal): getString(R.string.ch_buy);
                                                                    ToastUtil.show(getString(R.string.ch_toast_purchase_pack,packName, text2));
                                                                    responseJson(data);
                                                                }

                                                                @Override
                                                                public boolean onError(ConnectState state, String msg) {
                                                                    responseJsonError(msg);
                                                                    return false;
                                                                }
                                                            });
                                                        }
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                })
                                .show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * On result 200 it updates the global balance from data.coin and dispatches the
     * channelreloadpage event. It then returns RESULT_OK to the caller with mediano, contentno and
     * isNotification, and finishes. For any other result the popup stays open.
     */
    private void responseJson(String response){
        try {
            JSONObject json = new JSONObject(response);
            if (json.getInt("result") == 200) {
                // isNotification needs the top-level notify flag and a non-empty
                // ChannelConstant.notifyimg. It is read here, before json is switched to the data
                // object.
                boolean isNotification = json.getBoolean("notify") && !ChannelConstant.notifyimg.isEmpty();

                json = json.getJSONObject("data");

                int freePoint = json.getJSONObject("coin").optInt("free");
                int purchasePoint = json.getJSONObject("coin").optInt("purchase");

                GlobalInfoUser.setPointCnt(freePoint, purchasePoint);

                EventManager.instance.dispatcher("channelreloadpage");

                if (getActivity() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("mediano", mediaNo);
                    intent.putExtra("contentno", contentno);
                    intent.putExtra("isNotification", isNotification);
                    getActivity().setResult(getActivity().RESULT_OK, intent);
                    getActivity().finish();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the server's message when the error body is JSON with a message, then still finishes
     * with RESULT_OK but no extras. A body that is not JSON throws before that point, so the popup
     * stays open.
     */
    private void responseJsonError(String msg){
        try {
            JSONObject json = new JSONObject(msg);
            if(json.isNull("message") == false) {
                String message = json.optString("message");
                ToastUtil.show(message);
            }
            if (getActivity() != null) {
                getActivity().setResult(getActivity().RESULT_OK);
                getActivity().finish();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
