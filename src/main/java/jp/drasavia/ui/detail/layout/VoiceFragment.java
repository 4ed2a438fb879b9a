/*
 * Voice-mode detail screen that takes a voice view, a menu bar, a read popup and a reload bar from
 * its layout and feeds them the host activity's ContentListVO. setData may run before or after
 * onCreateView: if the views do not exist yet it only stores the numbers and sets isInitData, and
 * onCreateView replays it with the activity's current ContentListVO. Scroll callbacks drive the
 * menu bar, and reaching the bottom of content that has a preview also pushes a preview-flagged VO
 * into the read popup after half a second. The "detailisshowreloadbar" event toggles the reload
 * bar; the listener is added in onCreateView and removed in destroy.
 */
package jp.drasavia.ui.detail.layout;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import jp.drasavia.R;
import jp.drasavia.core.BaseFragment;
import jp.drasavia.core.Constant;
import jp.drasavia.data.ContentListVO;
import jp.drasavia.imageloader.EmptyImageLoader;
import jp.drasavia.manager.EventManager;
import jp.drasavia.network.ApiUtil;
import jp.drasavia.network.ConnectState;
import jp.drasavia.network.core.ApiListener;
import jp.drasavia.network.core.ApiResponse;
import jp.drasavia.ui.detail.DetailMainActivity;
import jp.drasavia.ui.detail.common.IDetailFragment;
import jp.drasavia.ui.detail.common.ToonEventListener;
import jp.drasavia.ui.detail.layout.comic.DetailReadPopupView;
import jp.drasavia.ui.detail.layout.voice.DetailMenuBar;
import jp.drasavia.ui.detail.layout.voice.DetailVoiceView;
import jp.drasavia.utils.JSONUtil;
import jp.drasavia.utils.ToastUtil;

import org.json.JSONObject;

/**
 * 音声モードフラグメント.
 */
public class VoiceFragment extends BaseFragment implements ToonEventListener, IDetailFragment, EventManager.IEventListener {

    /**
     * Start position for the voice view. It is kept until the views exist, applied by the next
     * full setData and then reset to 0.
     */
    private float mPosition = 0;
    private int mTitleNo;
    private int mArticleNo;
    private String mTitleName = null;
    private String mAuthorName = null;
    private String mTitleThm = null;
    private boolean isChallenge = false;
    /**
     * Allows only one event-position request at a time. onEventCheck clears it when sending, and
     * only onError sets it back, so after a successful response later checks are skipped.
     */
    private boolean enableCheckEventPosition = true;

    public DetailMenuBar mMenuView;
    /**
     * 音声ビュー
     */
    public DetailVoiceView mVoiceView;
    public DetailReadPopupView mReadPopup;
    private DetailReloadingBar mReloadingBar;
    private DetailMainActivity mDetailMainActivity;

    /**
     * Stops onBottom from scheduling the delayed preview twice. Only setData resets it, so later
     * bottom hits do nothing until new data arrives.
     */
    boolean isLoadingPreview = false; // プレビュー画面ローディング
    /**
     * isInitView is set once the views are found; isInitData records a setData call made while the
     * views or the VO were missing.
     */
    private boolean isInitView = false;
    private boolean isInitData = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_voice_fragment, container, false);

        // The host must be a DetailMainActivity or this cast throws. destroy clears the reference.
        mDetailMainActivity = (DetailMainActivity) getLifecycleActivity();
        mVoiceView = view.findViewById(R.id.detail_voice_view);
        mMenuView = view.findViewById(R.id.detail_voice_menu_view);
        mReadPopup = view.findViewById(R.id.detail_voice_read_view);
        // Read popup callbacks go straight to the host activity.
        mReadPopup.setDetailReadPopupCallBackLitener(mDetailMainActivity);
        mReloadingBar = view.findViewById(R.id.detail_voice_fragment_reload_bar);
        isInitView = true;
        // ビュー生成前に受け取ったデータを適用する
        if (isInitData) {
            // The replay uses the activity's VO because the early call stored only the numbers and
            // not the VO.
            setData(mTitleNo, mArticleNo, mPosition, mDetailMainActivity.getContentListVo());
        }
        // Must be matched by the removal in destroy, or the event manager keeps calling a
        // destroyed fragment.
        EventManager.instance.addEventListener("detailisshowreloadbar", this);
        return view;
    }

    @Override
    public void setData(int titleNo, final int articleNo, float position, final ContentListVO vo) {
        isLoadingPreview = false;

        this.mTitleNo = titleNo;
        this.mArticleNo = articleNo;
        this.mPosition = position;
        // Both conditions are needed. With the views ready but a null VO, the call falls to the
        // else branch and only sets isInitData.
        if (isInitView && vo != null) {
            this.mTitleName = vo.title;
            this.mTitleThm = vo.titleThm;
            this.mAuthorName = vo.authorName;
            this.isChallenge = vo.isChallenge;

            // Before new content loads, clears the shared image loader's memory cache and stops
            // it.
            clearCache();

            mVoiceView.setContentListVO(vo, mPosition);
            mReadPopup.setPopupType(true, false, true);
            mReadPopup.setData(vo);
            mMenuView.setContentListVO(vo);
            // After the position is applied it is cleared, so a later replay does not reuse it.
            mPosition = 0;
        }
        else {
            isInitData = true;
        }
    }

    @Override
    public void setStatus(ContentListVO vo) {
        // Refreshes only the popup and menu, without resetting the voice view or the image cache.
        // A call made before the views exist is dropped, not stored.
        if (isInitView && vo != null) {
            mReadPopup.setData(vo);
            mMenuView.setContentListVO(vo);
        }
    }

    @Override
    public void rewardMovieComplete() {
        mReadPopup.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings the menu up to date with any VO changes made while paused.
        if (mDetailMainActivity.getContentListVo() != null) {
            mMenuView.setContentListVO(mDetailMainActivity.getContentListVo());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mDetailMainActivity.getContentListVo().getEnableContent()) {
            }
        }
        catch (Exception e) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // On a configuration change the menu is hidden, except when Constant.isAnimationToon is
        // set.
        if (!Constant.isAnimationToon) {
            mMenuView.hide();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mReloadingBar != null) {
            mReloadingBar.destory();
            // Nulled so later reload-bar events are ignored by onEventListener.
            mReloadingBar = null;
        }
        if (mMenuView != null) {
            mMenuView.destroy();
        }
        if (mReadPopup != null) {
            mReadPopup.destroy();
        }
        mDetailMainActivity = null;
        EventManager.instance.removeEventListener("detailisshowreloadbar", this);
    }

    @Override
    public void touchEvent(MotionEvent motionEvent) {
    }

    @Override
    public void onTop() {
        mMenuView.setStateLastPosition(true);
        mMenuView.show();
    }

    public boolean isPreview() {
        // Returns false once destroy has cleared the activity, when no VO is loaded, or when the
        // VO has no preview.
        return (mDetailMainActivity != null && mDetailMainActivity.getContentListVo() != null && mDetailMainActivity.getContentListVo().isHadPreview);
    }

    @Override
    public void onBottom() {
        // プレビューの開始
        if (isPreview()) {
            // 二重呼び出し回避
            if(!isLoadingPreview){
                isLoadingPreview = true;
                // The preview is delayed 500 ms and delivered on the main thread. The lambda
                // changes the activity's own VO object, so other readers of getContentListVo see
                // enableContent false and isCalledPreview true.
                Single.just(mDetailMainActivity.getContentListVo())
                        .delay(500, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            data.enableContent = false;
                            ContentListVO vo = data;
                            vo.isCalledPreview = true;

                            if (mReadPopup != null) {
                                mReadPopup.setData(data);
                            }
                        }, Throwable::printStackTrace);
            }
        }

        if (mMenuView != null) {
            // The menu is shown at the bottom whether or not a preview starts, and any exception
            // from it is only printed.
            try{
                mMenuView.setStateLastPosition(true);
                mMenuView.show();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onScrollChanged() {
    }

    @Override
    public void onEventCheck() {
        if (enableCheckEventPosition) {
            enableCheckEventPosition = false;
            // The request carries the current title, article and challenge flag.
            ApiUtil.checkEventByPosition(getContext(), mTitleNo, mArticleNo, isChallenge, new ApiListener() {
                @Override
                public void onComplete(ApiResponse answer) {
                    try {
                        JSONObject obj = new JSONObject(answer.getRet());
                        // The "data" object is read only when "result" is present and equals 200.
                        // A parse error is printed and leaves the gate closed.
                        if (!obj.isNull("result") && obj.getInt("result") == 200) {
                            if (!obj.isNull("data")) {
                                JSONObject data = obj.getJSONObject("data");
                                JSONUtil.get(data, "img", "");
                                JSONUtil.get(data, "link", "");
                                JSONUtil.get(data, "message", "");
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(ApiResponse answer) {
                    // Both branches reopen the gate. Only errors other than 403/404 show a toast
                    // built from the error message.
                    if(answer.getResultCode() == ConnectState.FORBIDDEN.getValue()
                        || answer.getResultCode() == ConnectState.NOT_FOUND.getValue()){
                        enableCheckEventPosition = true;
                    }else{
                        ToastUtil.showJsonMessage(answer.getErrorMessage());
                        enableCheckEventPosition = true;
                    }
                }
            });
        }
    }

    @Override
    public void onMenuShow() {
        mMenuView.show();
    }

    @Override
    public void onMenuHide() {
        mMenuView.hide();
    }

    @Override
    public void onSingleTap() {
        mMenuView.toggle();
    }

    /**
     * Drops cached bitmaps from memory and stops the loader so pending loads for the old content
     * end.
     */
    private void clearCache() {
        EmptyImageLoader loader = EmptyImageLoader.getInstance();
        loader.clearMemoryCache();
        loader.stop();
    }

    @Override
    public void onEventListener(String event, Object data) {
        if (event.equals("detailisshowreloadbar")) {
            if (mReloadingBar != null) {
                // The payload is unboxed as a boolean. A non-Boolean payload throws
                // ClassCastException, and a null one throws NullPointerException.
                if ((boolean) data) {
                    mReloadingBar.show();
                }
                else {
                    mReloadingBar.hide();
                }
            }
        }
    }
}
