/*
 * Holds the settings an app provides for where and how ads are shown: the container view,
 * companion slots, the VideoAdPlayer, an optional extension player for skip events, and two flags.
 * AdsLoaderImpl reads these settings when it builds an ads manager. When showAdPosition has been
 * called and a container is set, getAdUiHolder inflates the ad-position overlay into that
 * container. The returned AdUiHolder then renders the remaining time and the ad index as text.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collection;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAdDisplayContainer;
import jp.co.dorvalio.ma.sdk.api.DACMASDKCompanionAdSlot;
import jp.co.dorvalio.ma.sdk.api.player.VideoAdPlayer;
import jp.co.dorvalio.ma.sdk.internal.core.util.Preconditions;
import jp.co.dorvalio.sdk.ma.R;

public class AdDisplayContainerImpl implements DACMASDKAdDisplayContainer {

	private ViewGroup viewGroup;
    private Collection<DACMASDKCompanionAdSlot> companionAdSlots;
	private VideoAdPlayer videoAdPlayer;
	private VideoAdPlayer.VideoAdExtensionPlayer videoAdExtensionPlayer;
	private boolean isOpenAppWebView = false;
    private boolean showAdPosition = false;

	@Override
	public ViewGroup getAdContainer() {
		return viewGroup;
	}

    @Override
    public Collection<DACMASDKCompanionAdSlot> getCompanionSlot() {
        return companionAdSlots;
    }

	@Override
	public VideoAdPlayer getPlayer() {
		return videoAdPlayer;
	}

	@Override
	public void setPlayer(VideoAdPlayer videoAdPlayer) {
		// Only the player is null-checked here; the container, slots and extension player may each
		// be set to null.
		this.videoAdPlayer = Preconditions.checkNotNull(videoAdPlayer, "VideoAdPlayer is null");
	}

	@Override
	public VideoAdPlayer.VideoAdExtensionPlayer getExtensionPlayer() {
		return videoAdExtensionPlayer;
	}

	@Override
	public void setExtensionPlayer(VideoAdPlayer.VideoAdExtensionPlayer videoAdExtensionPlayer) {
		this.videoAdExtensionPlayer = videoAdExtensionPlayer;
	}

	@Override
	public void setAdContainer(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
	}

    @Override
    public void setCompanionSlots(Collection<DACMASDKCompanionAdSlot> companionAdSlots) {
        this.companionAdSlots = companionAdSlots;
    }

	@Override
	public void setOpenAppWebView(boolean isAllow) {
		isOpenAppWebView = isAllow;
	}

	@Override
	public boolean getOpenAppWebView() {
		return isOpenAppWebView;
	}

    @Override
    public void showAdPosition() {
        // The flag is only ever set to true; nothing in this class turns the overlay back off.
        showAdPosition = true;
    }

    @Override
    public boolean isShowAdPosition() {
        return showAdPosition;
    }

    static AdUiHolder getAdUiHolder(Context context, ViewGroup viewGroup) {
        // Returns null when no container is given, so callers must handle a missing holder.
        if (viewGroup == null) {
            return null;
        } else {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With attachToRoot true, inflate adds the layout to viewGroup and returns viewGroup
            // itself. root is therefore the app's container, and description is found inside it.
            ViewGroup root = (ViewGroup) inflater.inflate(R.layout.view_ad_ui, viewGroup, true);
            TextView textView = (TextView) root.findViewById(R.id.description);
            return new AdUiHolder(root, textView);
        }
    }

    public static class AdUiHolder {

        private final ViewGroup root;
        private final TextView description;
        private int totalAdNum;

        public AdUiHolder(ViewGroup root, TextView description) {
            this.root = root;
            this.description = description;
        }

        public void setTotalAdNum(int totalAdNum) {
            this.totalAdNum = totalAdNum;
        }

        public void render(int adIndex, int remainSec) {
            Context context = root.getContext();
            Resources resources = context.getResources();
            // Formats the remaining time as minutes and seconds plus the ad's position. For
            // example, remainSec 75, adIndex 2 and totalAdNum 3 pass the arguments 1, 15, 2, 3,
            // and totalAdNum also selects the plural form. totalAdNum stays 0 until setTotalAdNum
            // is called.
            String adUiText = resources.getQuantityString(R.plurals.ad_ui_text, totalAdNum,
                    remainSec / 60, remainSec % 60, adIndex, totalAdNum);

            description.setText(adUiText);
        }
    }
}
