/*
 * Overlay for spending coins to cheer an article: a dim backdrop, a coin balance, three amount
 * buttons with labels, and an effect view. It is opened and refreshed through EventManager events.
 * Tapping an amount checks the network and the cached balance, asks for confirmation, fetches a
 * coin-use token with getPurchasePublishInfo and spends it with addGoodCharge. On success it
 * reloads the balance and dispatches "cheercoincomplete". This same view receives that event,
 * hides the panel and plays the effect for the amount. destroy must be called to unregister all
 * four listeners.
 */
package jp.drasavia.ui.detail.layout.comic;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.NumberFormat;

import jp.drasavia.R;
import jp.drasavia.core.GlobalInfoUser;
import jp.drasavia.data.ContentListVO;
import io.drasavia.iap.provider.ToastIAPServiceProvider;
import jp.drasavia.manager.EventManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.NetworkState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.common.dialog.PopupDialog;
import jp.drasavia.ui.detail.item.tail.DetailSupportEffectView;
import jp.drasavia.utils.ActivityUtil;
import jp.drasavia.utils.EffectUtil;
import jp.drasavia.utils.NClickUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailCheerView  extends FrameLayout implements View.OnClickListener , View.OnTouchListener, EventManager.IEventListener {
    /**
     * Title and article numbers come from the activity's intent extras, with -1 when an extra is
     * absent and 0 when the context is not an Activity. setData overwrites both.
     */
    private int titleIndex = 0;
    private int articleIndex = 0;
    private RelativeLayout mLayoutDimbox;
    private LinearLayout mLayoutMain;
    private DetailSupportEffectView mSupportEffectView;

    private TextView mCarryCoinText;
    private TextView mCheerBtn1;
    private TextView mCheerTxt1;
    private TextView mCheerBtn2;
    private TextView mCheerTxt2;
    private TextView mCheerBtn3;
    private TextView mCheerTxt3;

    /**
     * These default amounts stay in use until setData copies the VO's values. onClick reads them
     * to decide how much to spend.
     */
    public int cheerValue1 = 10;
    public int cheerValue2 = 100;
    public int cheerValue3 = 1000;

    public DetailCheerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The frame is kept GONE while it is being built and made VISIBLE at the end. visible()
        // then controls whether the panel shows by toggling the dim box and the main layout.
        setVisibility(View.GONE);
        if(context instanceof Activity){
            Activity activityT = (Activity) context;
            titleIndex = activityT.getIntent().getIntExtra("titleNo", -1);
            articleIndex = activityT.getIntent().getIntExtra("articleNo", -1);
        }

        // Inflated without a parent and then added, so findViewById on this frame finds the
        // children.
        View parent = View.inflate(getContext(), R.layout.detail_cheer_view, null);
        addView(parent);

        mLayoutDimbox = (RelativeLayout) findViewById(R.id.detail_cheer_dimbox);
        // A touch anywhere on the dim backdrop closes the panel (see onTouch).
        mLayoutDimbox.setOnTouchListener(this);
        mLayoutMain = (LinearLayout) findViewById(R.id.detail_cheer_main_layout);

        mSupportEffectView = (DetailSupportEffectView) parent.findViewById(R.id.detail_cheer_effect_view);
        mCarryCoinText = (TextView) findViewById(R.id.detail_cheer_carry_coin);
        mCheerBtn1 = (TextView) findViewById(R.id.detail_cheer_btn1);
        mCheerTxt1 = (TextView) findViewById(R.id.detail_cheer_txt1);
        mCheerBtn2 = (TextView) findViewById(R.id.detail_cheer_btn2);
        mCheerTxt2 = (TextView) findViewById(R.id.detail_cheer_txt2);
        mCheerBtn3 = (TextView) findViewById(R.id.detail_cheer_btn3);
        mCheerTxt3 = (TextView) findViewById(R.id.detail_cheer_txt3);
        // onClick tells the buttons apart by comparing against these same view references.
        EffectUtil.addButtonClickEffect(this,mCarryCoinText, mCheerBtn1, mCheerBtn2, mCheerBtn3);

        // Four events are registered here and the same four are removed in destroy.
        EventManager.instance.addEventListener("settingpointcountforuserinfo", this);
        EventManager.instance.addEventListener("cheercoinviewopen", this);
        EventManager.instance.addEventListener("cheercoincomplete", this);
        EventManager.instance.addEventListener("cheerfreecomplete", this);
        setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // ネットワークチェック
        if (!NetworkState.getIns().isNetworkConnected()) {
            ToastUtil.show(R.string.network_connect_err_msg);
            return;
        }

        int point = 0;
        // The coin text starts a reload of purchase data and spends nothing.
        if (v == mCarryCoinText) {
            GlobalInfoUser.loadPuchaseData();
            return;
        }
        else if (v == mCheerBtn1) {
            point = cheerValue1;
        }
        else if (v == mCheerBtn2) {
            point = cheerValue2;
        }
        else if (v == mCheerBtn3) {
            point = cheerValue3;
        }

        // point stays 0 for any other view, so nothing happens.
        if (point > 0) {
            // 応援のためのコインが足りない場合
            if (point > GlobalInfoUser.totalCoinCnt) {
                // The popup offers the purchase web page; cancelling does nothing.
                PopupDialog.create(getContext())
                        .setEnableCancel(false, true, true)
                        .setContentText(R.string.detail_popup_notice_open)
                        .setButton(R.string.detail_popup_button_open, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityUtil.startActivityWebviewForPurchase(getContext());
                            }
                        }).setButtonCancle(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {}
                }).show();
            }
            // 応援
            else {
                // Copies for use inside the listeners. The amount is formatted with locale
                // grouping; for example, 1000 becomes "1,000" in English-style locales and is
                // passed twice to the prompt string.
                final int requestCheer = point;
                final String cheerValStr = NumberFormat.getInstance().format(point);
                PopupDialog.create(getContext())
                        .setEnableCancel(false, true, true)
                        .setContent(getResources().getString(R.string.support_popup_choice, cheerValStr, cheerValStr))
                        .setButton(R.string.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // First step: get a publish token. The spend request below needs
                                // its "coinUseToken".
                                ApiUtil.getPurchasePublishInfo(getContext(), new ApiListener() {
                                    @Override
                                    public void onComplete(ApiResponse apiResponse) {
                                        try {
                                            JSONObject jsonObj = new JSONObject(apiResponse.getRet());
                                            // A result other than 200 is dropped silently. A
                                            // missing "result" or "data" throws JSONException,
                                            // which is only printed.
                                            if (jsonObj.getInt("result") == 200) {
                                                JSONObject data = jsonObj.getJSONObject("data");

                                                // Listener for the second step, the addGoodCharge
                                                // call below.
                                                ApiListener apiListenerForChage = new ApiListener() {
                                                    @Override
                                                    public void onComplete(ApiResponse response) {
                                                        try {
                                                            JSONObject jsonObjCharge = new JSONObject(response.getRet());
                                                            if (jsonObjCharge.getInt("result") == 200) {
                                                                // The click log key includes the amount; for
                                                                // example, requestCheer 100 gives
                                                                // "drasaviaApp.Detail.Cheer100BT", with the article
                                                                // and title numbers as strings.
                                                                NClickUtil.nclick("drasaviaApp.Detail.Cheer" + requestCheer + "BT", String.valueOf(articleIndex), String.valueOf(titleIndex), "");
                                                                ToastIAPServiceProvider.INSTANCE.setConsumeResult(response.getRet());
                                                                // 所持コインを再読み込み
                                                                GlobalInfoUser.loadPuchaseData();
                                                                ToastUtil.show(R.string.good_text_challenge_thanks);
                                                                // The dispatch reaches this view's own
                                                                // onEventListener, which calls cheerComplete with
                                                                // requestCheer.
                                                                EventManager.instance.dispatcher("cheercoincomplete", requestCheer);
                                                            }
                                                        } catch(Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                    @Override
                                                    public void onError(ApiResponse response) {
                                                        // The message stays empty when the body has none,
                                                        // and the popup still shows. If the body fails to
                                                        // parse, no popup appears, but the panel is still
                                                        // hidden below.
                                                        String message = "";
                                                        try {
                                                            JSONObject jsonObj = new JSONObject(response.getRet());
                                                            if (jsonObj.has("message")) {
                                                                message = jsonObj.getString("message");
                                                            }
                                                            // エラーメッセージ表示
                                                            PopupDialog.create(getContext())
                                                                    .setContent(message)
                                                                    .setEnableCancel(false, true, true)
                                                                    .show();
                                                        } catch (Exception e) { }

                                                        visible(false);
                                                    }
                                                };

                                                // コインで応援する
                                                ApiUtil.addGoodCharge(getContext(), titleIndex, articleIndex, requestCheer,
                                                        data.getString("coinUseToken"), apiListenerForChage);

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }).show();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches on the backdrop are consumed and close the panel. Other views return false so
        // the touch goes on to other handlers.
        if (v == mLayoutDimbox) {
            visible(false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled only while the backdrop is showing; otherwise the key is passed to the
        // superclass.
        if (keyCode != KeyEvent.KEYCODE_BACK || mLayoutDimbox.getVisibility() != View.VISIBLE) {
            return super.onKeyDown(keyCode, event);
        }
        visible(false);
        return true;
    }

    @Override
    public void onEventListener(String eventName, Object args) {
        if (eventName == "settingpointcountforuserinfo") {
            try {
                // Shows the cached total with locale grouping. Any exception here is swallowed.
                mCarryCoinText.setText(NumberFormat.getInstance().format(GlobalInfoUser.totalCoinCnt));
            } catch(Exception e) {}
        } else if (eventName == "cheercoinviewopen") {
            visible(true);
        } else if (eventName == "cheercoincomplete") {
            // Both the coin and free completion events carry the amount as an Integer, which is
            // unboxed here. A null or non-Integer payload throws.
            cheerComplete((Integer)args);
        } else if (eventName == "cheerfreecomplete") {
            cheerComplete((Integer) args);
        }
    }

    /**
     * data must be non-null. The VO's three amounts go into the button text, the label text and
     * the fields onClick uses. The balance text shows the current cached total and is refreshed
     * again when "settingpointcountforuserinfo" fires.
     */
    public void setData(int titleNo, int articleNo, final ContentListVO data){
        titleIndex = titleNo;
        articleIndex = articleNo;
        mCarryCoinText.setText(NumberFormat.getInstance().format(GlobalInfoUser.totalCoinCnt));
        mCheerBtn1.setText(NumberFormat.getInstance().format(data.cheerValue1));
        mCheerBtn2.setText(NumberFormat.getInstance().format(data.cheerValue2));
        mCheerBtn3.setText(NumberFormat.getInstance().format(data.cheerValue3));
        mCheerTxt1.setText(NumberFormat.getInstance().format(data.cheerValue1));
        mCheerTxt2.setText(NumberFormat.getInstance().format(data.cheerValue2));
        mCheerTxt3.setText(NumberFormat.getInstance().format(data.cheerValue3));
        cheerValue1 = data.cheerValue1;
        cheerValue2 = data.cheerValue2;
        cheerValue3 = data.cheerValue3;
        GlobalInfoUser.loadPuchaseData();
    }
    public boolean getVisible(){
        // The backdrop's visibility, not the frame's, counts as "shown". cheerComplete can leave
        // the frame visible while the panel is closed.
        return mLayoutDimbox.getVisibility() == View.VISIBLE;
    }

    /**
     * 表示・非表示切り替え
     *
     * @param isVisable true：表示　false：非表示
     */
    public void visible(boolean isVisable) {
        if (isVisable) {
            // The balance is reloaded each time the panel opens, so the coin check in onClick uses
            // fresh data once it arrives.
            GlobalInfoUser.loadPuchaseData();
            mLayoutDimbox.setVisibility(View.VISIBLE);
            mLayoutMain.setVisibility(View.VISIBLE);
            setVisibility(View.VISIBLE);
        } else {
            mLayoutDimbox.setVisibility(View.GONE);
            mLayoutMain.setVisibility(View.GONE);
            setVisibility(View.GONE);
        }
    }

    /**
     * Hides the backdrop and buttons but keeps the frame visible, so the effect view can play over
     * the content for the given amount.
     */
    public void cheerComplete(int value){
        mLayoutDimbox.setVisibility(View.GONE);
        mLayoutMain.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
        mSupportEffectView.playEffect(value);

    }

    public void destroy() {
        // Only the effect view is torn down here. The listeners below are always removed.
        if(mSupportEffectView != null){
            mSupportEffectView.destroy();
        }
        EventManager.instance.removeEventListener("settingpointcountforuserinfo", this);
        EventManager.instance.removeEventListener("cheercoinviewopen", this);
        EventManager.instance.removeEventListener("cheercoincomplete", this);
        EventManager.instance.removeEventListener("cheerfreecomplete", this);
    }
}
