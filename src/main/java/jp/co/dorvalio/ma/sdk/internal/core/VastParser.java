/*
 * Parses a VAST document and wraps each of its Ad elements in an AdEntity, keeping document order.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.AdEntity;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Ad;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Vast;

import org.xmlpull.v1.XmlPullParserException;

/**
 * - VASTを直接指定してきている場合の処理用のパーサ。
 */
class VastParser implements Parser<List<AdEntity>, InputStream> {
    private static final String TAG = VastParser.class.getSimpleName();

    public VastParser() {}

    @Override
    public List<AdEntity> parse(InputStream body) {
        List<AdEntity> adEntities = new ArrayList<>();

        Vast vast;
        try {
            vast = new Vast(body);
            vast.parseDocument();
            for (Ad ad : vast.getAds()) {
                adEntities.add(new AdEntity(ad));
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
            return adEntities;
        }

        return adEntities;
    }
}
