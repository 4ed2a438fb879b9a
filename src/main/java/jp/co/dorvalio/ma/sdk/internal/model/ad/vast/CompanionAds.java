/*
 * Collects every Companion child of a CompanionAds element into a list, in document order, and
 * skips other children. The list starts empty and is only added to, so getCompanions never returns
 * null.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CompanionAds extends VASTElement {

    private static final String TAG = CompanionAds.class.getSimpleName();

    private List<Companion> companions = new ArrayList<>();

    public CompanionAds(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        log(TAG, "Start");
        // The loop ends at the first event that is not a start tag, which finishes this element's
        // children.
        while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
            String currentName = parser.getCurrentName();
            if ("Companion".equals(currentName)) {
                companions.add(parser.generateElement(Companion.class));
            }
            else {
                parser.skipUnknownElement(currentName);
            }
        }
    }

    public List<Companion> getCompanions() {
        return companions;
    }

}
