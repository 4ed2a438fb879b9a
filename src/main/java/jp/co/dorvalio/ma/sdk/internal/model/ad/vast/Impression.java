/*
 * Parses an Impression element: the optional id attribute, then its text as the URL. The
 * attributes are read before the text, and getId stays null when there is no id attribute.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParserException;

public class Impression extends VASTElement {

    private static final String TAG = Impression.class.getSimpleName();

    private String id;

    private String url;

    public Impression(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        log(TAG, "Start");
        for (int i = 0; i < parser.xpp.getAttributeCount(); i++) {
            if (parser.xpp.getAttributeName(i).equals("id")) {
                id = parser.xpp.getAttributeValue(i);
            }
        }
        url = parser.getNextText();
        log(TAG, url);
    }

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

}
