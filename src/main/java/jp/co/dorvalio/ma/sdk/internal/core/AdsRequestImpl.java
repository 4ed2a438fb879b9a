/*
 * Mutable value object for one ad request. It holds the tag URL, display container, content
 * progress provider, video view, User-Agent and tracking-event resend options. It only stores and
 * returns what was set, and fields left unset read back as null.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.view.View;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdDisplayContainer;
import jp.co.dorvalio.ma.sdk.api.DACMASDKAdsRequest;
import jp.co.dorvalio.ma.sdk.api.player.DACMASDKContentProgressProvider;

/**
 * 広告リクエストデータ。
 */
public class AdsRequestImpl implements DACMASDKAdsRequest {

    /**
     * 広告コンテナ
     */
    private DACMASDKAdDisplayContainer adDisplayContainer;

    /**
     * コンテンツ動画再生状況の取得
     */
    private DACMASDKContentProgressProvider contentProgressProvider;

    /**
     * 広告リクエスト先のURL。
     */
    private String adTagUrl;

    /**
     * リクエストに使用するHTTP User Agent。
     */
    private String userAgent;

    /**
     * トラッキングイベント再送設定。
     */
    private final ResendTrackingEventSetting resendTrackingEventSetting = new ResendTrackingEventSetting();

    /**
     * トラッキングイベントを再送するか。
     */
    private boolean isResend = true;

    /**
     * 広告用ビデオを表示するビュー。
     */
    private View adVideoView;

    @Override
    public DACMASDKContentProgressProvider getContentProgressProvider() {
        return contentProgressProvider;
    }

    @Override
    public DACMASDKAdDisplayContainer getAdDisplayContainer() {
        return adDisplayContainer;
    }

    @Override
    public void setAdDisplayContainer(DACMASDKAdDisplayContainer adDisplayContainer) {
        this.adDisplayContainer = adDisplayContainer;
    }

    @Override
    public void setResendTrackingEvent(boolean flag) {
        isResend = flag;
    }

    @Override
    public boolean getResendTrackingEvent() {
        return isResend;
    }

    /**
     * Passes the names to the shared setting and returns this, so it can be chained with other
     * calls on the request.
     */
    @Override
    public DACMASDKAdsRequest setResendTrackingEventSetting(String... eventNames) {
        this.resendTrackingEventSetting.addResendEvents(eventNames);
        return this;
    }

    @Override
    public ResendTrackingEventSetting getResendTrackingEventSetting() {
        return resendTrackingEventSetting;
    }

    @Override
    public String getAdTagUrl() {
        return adTagUrl;
    }

    @Override
    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    @Override
    public void setContentProgressProvider(DACMASDKContentProgressProvider contentProgressProvider) {
        this.contentProgressProvider = contentProgressProvider;
    }

    @Override
    public void setAdVideoView(View view) {
        this.adVideoView = view;
    }

    /**
     * Only stored here; AdsRequestClientImpl builds its header from its own static fields, not
     * from this value.
     */
    @Override
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String getUserAgent() {
        return userAgent;
    }

    @Override
    public View getAdVideoView() {
        return adVideoView;
    }
}
