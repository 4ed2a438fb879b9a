/*
 * Parses one Creative element: its id attribute, then a Linear and a CompanionAds child, skipping
 * others. It calls parser.complete("Creative") once the children run out. Tracking events are
 * exposed only through the Linear child.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Creative extends VASTElement {

    private static final String TAG = Creative.class.getSimpleName();

    private String id;

    private Linear linear;

    private CompanionAds companionAds;

    public Creative(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        log(TAG, "Start");
        for (int i = 0; i < parser.xpp.getAttributeCount(); i++) {
            String name = parser.xpp.getAttributeName(i);
            if ("id".equals(name)) {
                id = parser.xpp.getAttributeValue(i);
            }
        }
        while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
            String currentName = parser.getCurrentName();
            // If a Linear or CompanionAds child repeats, the later one replaces the earlier.
            if ("Linear".equals(currentName)) {
                linear = parser.generateElement(Linear.class);
            }
            else if ("CompanionAds".equals(currentName)) {
                companionAds = parser.generateElement(CompanionAds.class);
            }
            else {
                parser.skipUnknownElement(currentName);
            }
        }
        parser.complete("Creative");
    }

    public String getId() {
        return id;
    }

    public Linear getLinear() {
        return linear;
    }

    public List<Tracking> getTrackings() {
        // Null when the creative has no Linear child; otherwise Linear's list, which stays empty
        // rather than null when there were no TrackingEvents.
        return linear != null ? linear.getTrackingEvents() : null;
    }

    public CompanionAds getCompanionAds() {
        return companionAds;
    }

}
