/*
 * Abstract base for elements inside an Ad, such as InLine, that handles the children they share. A
 * subclass loops over child start tags and calls parse() for each tag it doesn't handle itself.
 * This parse() stores the AdSystem and Error text, appends each Impression, takes the Creatives
 * list and skips anything else.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParserException;

public abstract class AdChild extends VASTElement {

    private String adSystem;

    private String error;

    private List<Impression> impressions = new ArrayList<>();

    private List<Creative> creatives = new ArrayList<>();

    public AdChild(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        String currentName = parser.getCurrentName();
        if ("AdSystem".equals(currentName)) {
            adSystem = parser.getNextText();
        }
        else if ("Error".equals(currentName)) {
            error = parser.getNextText();
        }
        else if ("Impression".equals(currentName)) {
            impressions.add(parser.generateElement(Impression.class));
        }
        else if ("Creatives".equals(currentName)) {
            // Replaces rather than appends, so with two Creatives elements only the last list is
            // kept; Impression elements, by contrast, accumulate.
            creatives = parser.generateElementList(Creative.class);
        }
        else {
            parser.skipUnknownElement(currentName);
        }
    }

    public String getAdSystem() {
        return adSystem;
    }

    public String getError() {
        return error;
    }

    public List<Impression> getImpressions() {
        return impressions;
    }

    public List<Creative> getCreatives() {
        return creatives;
    }

}
