/*
 * Holds the parameters of one ad request through get/set pairs, along with a set of tracking event
 * names marked for resending. The request is then passed to DACMASDKAdsLoader.requestAds.
 */
package jp.co.dorvalio.ma.sdk.api;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

import jp.co.dorvalio.ma.sdk.api.player.DACMASDKContentProgressProvider;

/**
 * <p>
 * 広告リクエストで必要となる各種パラメータを保持する
 * </p>
 *
 */
public interface DACMASDKAdsRequest {

    /**
     * <p>
     * VMAP広告配信の場合は、VMAP広告タグを指定する。VAST広告配信の場合は、VAST広告タグを指定する
     * </p>
     */
    public void setAdTagUrl(String adTagUrl);

    public String getAdTagUrl();

    /**
     * <p>
     * HTML広告/テンプレート広告を再生するVideoViewを指定する
     * </p>
     */
    public void setAdDisplayContainer(DACMASDKAdDisplayContainer container);

    public DACMASDKAdDisplayContainer getAdDisplayContainer();

    /**
     * <p>
     * ユーザの動画再生進捗を通知するProviderを指定する
     * </p>
     */
    public void setContentProgressProvider(DACMASDKContentProgressProvider contentProgressProvider);

    public DACMASDKContentProgressProvider getContentProgressProvider();

    /**
     * <p>
     * 紐づくVideoViewが広告を再生したことをトラッキングするViewを指定する
     * </p>
     */
    public void setAdVideoView(View adVideoView);

    public View getAdVideoView();

    public void setResendTrackingEvent(boolean register);

    public boolean getResendTrackingEvent();

    /**
     * Takes event names as varargs rather than a ResendTrackingEventSetting, while the getter
     * returns the setting object.
     */
    public DACMASDKAdsRequest setResendTrackingEventSetting(String... trackingEventName);

    public ResendTrackingEventSetting getResendTrackingEventSetting();

    public void setUserAgent(String userAgent);

    public String getUserAgent();

    static public class ResendTrackingEventSetting {
        /**
         * A HashSet keeps each name once and matches names by exact, case-sensitive string
         * equality.
         */
        private final Set<String> resendEventNames = new HashSet<String>();

        public ResendTrackingEventSetting addResendEvents(String... eventName){
            // Adds each name in argument order; names already present stay as they are.
            for(String e : eventName) addResendEvent(e);
            return this;
        }

        public ResendTrackingEventSetting addResendEvent(String eventName) {
            // Adding a duplicate changes nothing, and the method still returns this so calls can
            // be chained.
            resendEventNames.add(eventName);
            return this;
        }

        /**
         * Returns true when the name is present in the set; added names are the ones
         * that are resent.
         */
        public boolean isResendEvent(String eventName){
            return resendEventNames.contains(eventName);
        }

        /**
         * True until at least one name has been added.
         */
        public boolean isEmpty(){
            return resendEventNames.isEmpty();
        }
    }


}
