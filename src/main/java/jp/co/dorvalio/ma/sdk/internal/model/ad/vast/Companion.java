/*
 * Parses one Companion element, first its id, width and height attributes as raw strings, then
 * child elements until the next event is not a start tag. It keeps a static or iframe resource,
 * tracking events, click-tracking entries and a click-through URL, and skips other children.
 * Getters turn the size into ints and report which resource is present, preferring the static one.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Companion extends VASTElement {

    private static final String TAG = Companion.class.getSimpleName();

    public enum ResourceType {
        STATIC_RESOURCE,
        IFRAME_RESOURCE,
        UNKNOWN_RESOURCE
    }

    private String width;

    private String height;

    private String id;

    private List<Tracking> trackings = new ArrayList<>();

    private StaticResource staticResource;

    private IFrameResource iFrameResource;

    private String companionClickThrough;

    private List<CompanionClickTracking> companionClickTrackingList = new ArrayList<>();

    public Companion(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        log(TAG, "Start");
        // Attributes are read before the child loop advances the parser, so they come from the
        // Companion start tag itself.
        for (int i = 0; i < parser.xpp.getAttributeCount(); i++) {
            String name = parser.xpp.getAttributeName(i);
            String value = parser.xpp.getAttributeValue(i);
            if ("id".equals(name)) {
                id = value;
            }
            else if ("width".equals(name)) {
                width = value;
            }
            else if ("height".equals(name)) {
                height = value;
            }
        }
        while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
            String currentName = parser.getCurrentName();
            if ("StaticResource".equals(currentName)) {
                staticResource = parser.generateElement(StaticResource.class);
            }
            else if ("IFrameResource".equals(currentName)) {
                iFrameResource = parser.generateElement(IFrameResource.class);
            }
            else if ("TrackingEvents".equals(currentName)) {
                // TrackingEvents replaces the whole list, whereas each CompanionClickTracking is
                // appended, so several click-tracking URLs are all kept.
                trackings = parser.generateElementList(Tracking.class);
            }
            else if ("CompanionClickTracking".equals(currentName)) {
                companionClickTrackingList.add(parser.generateElement(CompanionClickTracking.class));
            }
            else if ("CompanionClickThrough".equals(currentName)) {
                companionClickThrough = parser.getNextText();
            }
            else {
                parser.skipUnknownElement(currentName);
            }
        }
    }

    public List<Tracking> getTrackings() {
        return trackings;
    }

    public int getWidth() {
        return parseInt(width);
    }

    public int getHeight() {
        return parseInt(height);
    }

    /**
     * When both resources are present the StaticResource wins, and the result is null when neither
     * was parsed. getType applies the same order, so its answer always matches the object returned
     * here.
     */
    public BaseResource getResource() {
        return staticResource != null ? staticResource : iFrameResource != null ? iFrameResource : null;
    }

    public List<CompanionClickTracking> getCompanionClickTrackingList() {
        return companionClickTrackingList;
    }

    public String getCompanionClickThrough() {
        return companionClickThrough;
    }

    public ResourceType getType() {
        return staticResource != null ? ResourceType.STATIC_RESOURCE : iFrameResource != null ? ResourceType.IFRAME_RESOURCE : ResourceType.UNKNOWN_RESOURCE;
    }

    /**
     * Yields 0 for null or non-numeric text: "300" gives 300, while "300px" or a missing attribute
     * gives 0, so a zero size and an absent one look the same.
     */
    private static int parseInt(String value) {
        int i = 0;
        if (value != null) {
            try {
                i = Integer.parseInt(value);
            }
            catch (NumberFormatException e) {
                // no op
            }
        }
        return i;
    }

}
