/*
 * Parses one Tracking element: the event and offset attributes as raw strings, then its text as
 * the URL. Other attributes are ignored, and event or offset stays null when its attribute is
 * absent.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParserException;

public class Tracking extends VASTElement {

    private static final String TAG = Tracking.class.getSimpleName();

    private String event;

    private String offset;

    private String url;

    public Tracking(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        log(TAG, "Start");
        for (int i = 0; i < parser.xpp.getAttributeCount(); i++) {
            String name = parser.xpp.getAttributeName(i);
            String value = parser.xpp.getAttributeValue(i);
            if ("event".equals(name)) {
                event = value;
            }
            else if ("offset".equals(name)) {
                offset = value;
            }
        }
        // Runs after the attribute loop, so both attributes are taken from the start tag before
        // the text is read.
        url = parser.getNextText();
        log(TAG, url);
    }

    public String getEvent() {
        return event;
    }

    public String getOffset() {
        return offset;
    }

    public String getUrl() {
        return url;
    }

}
