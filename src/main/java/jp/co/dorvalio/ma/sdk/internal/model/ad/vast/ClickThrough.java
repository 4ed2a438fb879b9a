/*
 * Holds the URL text of a ClickThrough element, read through getNextText and logged; getUrl
 * returns null until parse() has run on this instance.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParserException;

public class ClickThrough extends VASTElement {

    private static final String TAG = ClickThrough.class.getSimpleName();

    private String url;

    public ClickThrough(VastPullParser parser) {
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
