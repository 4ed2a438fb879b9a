/*
 * Parses a VMAP document into a VMAPEntity. Each AdBreak that has an AdSource becomes an
 * AdBreakEntity whose synthetic root holds any inline VAST ads as children. The entity also
 * carries the ad tag URI and redirect flags that VASTAction later uses to fetch more ads. An XML
 * error makes parse return null, which realRun turns into a ParseException.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import androidx.annotation.Nullable;

import java.io.InputStream;

import jp.co.dorvalio.ma.sdk.internal.model.ad.AdBreakEntity;
import jp.co.dorvalio.ma.sdk.internal.model.ad.AdEntity;
import jp.co.dorvalio.ma.sdk.internal.model.ad.VMAPEntity;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Ad;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vmap.AdBreak;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vmap.AdSource;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vmap.VastAdData;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vmap.Vmap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * - VMAPの文字列を取得し、オブジェクトを生成する
 * - パースエラー時はnullを返す
 */
class VMAPParser implements Parser<VMAPEntity, InputStream> {
    private static final String TAG = VMAPParser.class.getSimpleName();

    public VMAPParser() {}

    @Nullable
    @Override
    public VMAPEntity parse(InputStream body) {
        Vmap vmap;
        try {
            vmap = new Vmap(body);
            vmap.parseDocument();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return null;
        }

        VMAPEntity vmapEntity = new VMAPEntity(vmap.getVersion());

        for (AdBreak adBreak : vmap.getAdBreaks()) {
            AdSource adSource = adBreak.getAdSource();

            if (adSource == null) {
                // AdSourceがないAdBreakはエラーとせずにlogを出力し無視する
                Logger.e(TAG, "adSource is null");
                continue;
            }

            // A root is created even when there is no inline VAST, so every AdBreakEntity has a
            // parent for the ads that vastRun adds later.
            AdEntity rootAd = AdEntity.createRoot();
            VastAdData vastAdData = adSource.getVastAdData();
            // Inline data is optional. With no VastAdData or no Vast, the root simply stays
            // without children.
            if (vastAdData != null && vastAdData.getVast() != null) {
                for (Ad ad : vastAdData.getVast().getAds()) {
                    rootAd.addChild(new AdEntity(ad));
                }


            }
            AdBreakEntity adBreakEntity = new AdBreakEntity(
                    rootAd,
                    adBreak.getTimeOffset(),
                    adBreak.getBreakId(),
                    adBreak.getBreakType(),
                    adSource.getAdTagURI(),
                    adSource.getAllowMultipleAds(),
                    adSource.getFollowRedirects(),
                    adBreak.getTrackings()
            );
            // Breaks are added in document order; VASTAction sorts them afterwards.
            vmapEntity.addChild(adBreakEntity);
        }

        return vmapEntity;
    }
}
