/*
 * Parses a Linear creative: the skipoffset attribute, then MediaFiles, TrackingEvents, VideoClicks
 * and Duration children, skipping any others. Duration and skip offset are kept as the raw strings
 * from the document, not converted to times. The media and tracking lists start empty and are
 * replaced only when their element appears. So without those elements their getters give empty
 * lists, while videoClicks, duration and skipoffset stay null.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Linear extends VASTElement {

    private static final String TAG = Linear.class.getSimpleName();

    private String duration;

    private String skipoffset;

    private List<MediaFile> mediaFiles = new ArrayList<>();

    private List<Tracking> trackingEvents = new ArrayList<>();

    private VideoClicks videoClicks;

    public Linear(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        log(TAG, "Start");
        for (int i = 0; i < parser.xpp.getAttributeCount(); i++) {
            String name = parser.xpp.getAttributeName(i);
            // Only skipoffset is read; other attributes of the Linear tag are ignored.
            if ("skipoffset".equals(name)) {
                skipoffset = parser.xpp.getAttributeValue(i);
            }
        }
        while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
            String currentName = parser.getCurrentName();
            if ("MediaFiles".equals(currentName)) {
                mediaFiles = parser.generateElementList(MediaFile.class);
            }
            else if ("TrackingEvents".equals(currentName)) {
                trackingEvents = parser.generateElementList(Tracking.class);
            }
            else if ("VideoClicks".equals(currentName)) {
                videoClicks = parser.generateElement(VideoClicks.class);
            }
            else if ("Duration".equals(currentName)) {
                // Stored as the unparsed string, e.g. "00:00:30"; converting it to a time is left
                // to the caller.
                duration = parser.getNextText();
            }
            else {
                parser.skipUnknownElement(currentName);
            }
        }
    }

    public List<Tracking> getTrackingEvents() {
        return trackingEvents;
    }

    public List<MediaFile> getMediaFiles() {
        return mediaFiles;
    }

    public VideoClicks getVideoClicks() {
        return videoClicks;
    }

    public String getDuration() {
        return duration;
    }

    public String getSkipoffset() {
        return skipoffset;
    }

}
