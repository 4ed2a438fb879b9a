/*
 * Attaches a click handler to an ad view. On each tap the handler builds a browser intent for the
 * click-through URL, starts it from the view's context and then reports the click to the optional
 * player callback.
 */
package jp.co.dorvalio.ma.sdk.internal.core.util;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import jp.co.dorvalio.ma.sdk.api.player.VideoAdPlayer;

public class AdDataHelper {
    /**
     * May be null. Taps still open the browser, but no click is reported.
     */
    private final VideoAdPlayer.VideoAdPlayerCallback callback;

    public AdDataHelper(VideoAdPlayer.VideoAdPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * クリックされていない場合は重く処理をしないようにクリックされた時だけURLを開くようにする
     */
    public void setClickThroughClickListener(final View view, final String clickThroughUrl) {
        // A null view or a null/empty URL returns early and leaves any existing listener on the
        // view in place.
        if (view == null || TextUtils.isEmpty(clickThroughUrl)) return;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = IntentUtil.openBrowserIntent(clickThroughUrl);
                // The callback fires only when an intent was built and started, so a URL that
                // yields no intent is neither opened nor reported.
                if (intent != null) {
                    view.getContext().startActivity(intent);
                    if (callback != null) {
                        callback.onVideoClicked();
                    }
                }
            }
        });
    }
}
