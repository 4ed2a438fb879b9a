/*
 * Builds one VMAP ad break. The break's attributes are taken from its start tag, and then its
 * children are read until the end tag. An AdSource child becomes a nested AdSource, a
 * TrackingEvents child becomes a list of Tracking elements, and other children are skipped.
 * Parsing ends by checking that the cursor is on AdBreak's end tag.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vmap;

import java.util.Collections;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Tracking;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.VastPullParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 *  VMAP
 */
public class AdBreak extends VASTElement {

	/**
	 *
	 * タグ
	 */
	private static final String TAG = AdBreak.class.getSimpleName();

	private AdSource adSource;

	private String timeOffset;

	private String breakType;

	private String breakId;

	private String repeatAfter;

	/**
	 * Starts as an immutable empty list so getTrackings never returns null; when TrackingEvents
	 * appears, this list is swapped for a new one rather than added to.
	 */
	private List<Tracking> trackings = Collections.emptyList();

	public AdBreak(VastPullParser parser) {
		super(parser);
	}

	@Override
	public void parse() throws XmlPullParserException {
		log(TAG, "start");

		// Has to run before the first getNextElementEvent, while the current event is still the
		// AdBreak start tag; absent attributes stay null.
		for(int i = 0; i < parser.xpp.getAttributeCount(); ++i) {
			final String attributeName = parser.xpp.getAttributeName(i);

			if("timeOffset".equals(attributeName)) {
				timeOffset = parser.xpp.getAttributeValue(i);
			}
			else if("breakType".equals(attributeName)) {
				breakType = parser.xpp.getAttributeValue(i);
			}
			else if("repeatAfter".equals(attributeName)) {
				repeatAfter = parser.xpp.getAttributeValue(i);
			}
			else if("breakId".equals(attributeName)) {
				breakId = parser.xpp.getAttributeValue(i);
			}
		}

		while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
			final String currentName = parser.getCurrentName();

			if("AdSource".equals(currentName)) {
				adSource = parser.generateElement(AdSource.class);

			} else if("TrackingEvents".equals(currentName)) {
				// Every start tag directly inside TrackingEvents becomes a Tracking whatever its
				// name; a second TrackingEvents replaces the earlier list.
				trackings = parser.generateElementList(Tracking.class);

			} else {
				parser.skipUnknownElement(currentName);
			}
		}

		// Throws unless the child loop stopped on AdBreak's own end tag.
		parser.complete("AdBreak");
	}

	public AdSource getAdSource() {
		return adSource;
	}

	public String getTimeOffset() {
		return timeOffset;
	}
	
	public String getBreakType() {
		return breakType;
	}

	public String getBreakId() {
		return breakId;
	}

	public String getRepeatAfter() {
		return repeatAfter;
	}

	public List<Tracking> getTrackings() {
		return trackings;
	}
}
