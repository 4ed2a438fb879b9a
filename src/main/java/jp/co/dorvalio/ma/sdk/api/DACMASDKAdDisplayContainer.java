/*
 * Holds, through get/set pairs, the player objects and the view an ad is shown in, along with
 * companion slots and display flags. DACMASDKFactory.createAdDisplayContainer returns its
 * implementation, and an ads request carries it.
 */
package jp.co.dorvalio.ma.sdk.api;

import android.view.ViewGroup;

import java.util.Collection;

import jp.co.dorvalio.ma.sdk.api.player.VideoAdPlayer;

/**
 * <p>
 * 広告再生の対象となるVideoView、広告再生に使用するVideoAdPlayer、その他広告メタ情報を設定する
 * </p>
 */
public interface DACMASDKAdDisplayContainer {

    VideoAdPlayer getPlayer();

    void setPlayer(VideoAdPlayer player);

    ViewGroup getAdContainer();

    void setAdContainer(ViewGroup viewGroup);

    void setExtensionPlayer(VideoAdPlayer.VideoAdExtensionPlayer extensionPlayer);

    VideoAdPlayer.VideoAdExtensionPlayer getExtensionPlayer();

    void setCompanionSlots(Collection<DACMASDKCompanionAdSlot> slots);

    Collection<DACMASDKCompanionAdSlot>  getCompanionSlot();

    void setOpenAppWebView(boolean open);

    boolean getOpenAppWebView();

    boolean isShowAdPosition();

    void showAdPosition();
}
