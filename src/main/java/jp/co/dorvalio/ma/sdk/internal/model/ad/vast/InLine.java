/*
 * Parses an InLine element, handling AdTitle and Description itself and passing every other child
 * start tag to AdChild.parse. That method covers AdSystem, Error, Impression and Creatives and
 * skips the rest. After the loop it calls parser.complete("InLine").
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class InLine extends AdChild {

    private static final String TAG = InLine.class.getSimpleName();

    private String description;

    private String adTitle;

    public InLine(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        log(TAG, "Start");
        while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
            String currentName = parser.getCurrentName();
            if ("AdTitle".equals(currentName)) {
                adTitle = parser.getNextText();
            }
            else if ("Description".equals(currentName)) {
                description = parser.getNextText();
            }
            else {
                // AdChild.parse reads getCurrentName itself, so it must be called while the parser
                // is still on this child's tag.
                super.parse();
            }
        }
        parser.complete("InLine");
    }

    public String getDescription() {
        return description;
    }

    public String getAdTitle() {
        return adTitle;
    }

}
