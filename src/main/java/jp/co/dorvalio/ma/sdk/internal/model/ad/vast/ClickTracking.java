/*
 * Holds the URL text of a click-tracking element. CompanionClickTracking reuses this parse()
 * unchanged, so both kinds log under this class's tag.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParserException;

public class ClickTracking extends VASTElement {

    private static final String TAG = ClickTracking.class.getSimpleName();

    private String url;

    public ClickTracking(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        log(TAG, "Start");
        url = parser.getNextText();
        log(TAG, url);
    }

    public String getUrl() {
        return url;
    }

}
