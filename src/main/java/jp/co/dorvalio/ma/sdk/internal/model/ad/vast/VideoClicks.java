/*
 * Collects a VideoClicks element's children: its ClickThrough and each ClickTracking, each parsed
 * by its own class on the shared cursor, while any other child is skipped.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VideoClicks extends VASTElement {

	private static final String TAG = VideoClicks.class.getSimpleName();

	/**
	 * ClickThrough
	 */
	private ClickThrough clickThrough;

	/**
	 * ClickTracking
	 */
	private List<ClickTracking> clickTrackings = new ArrayList<ClickTracking>();

	public VideoClicks(VastPullParser parser) {
		super(parser);
	}

	@Override
	public void parse() throws XmlPullParserException {
		log(TAG, "Start");

		while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
			final String currentName = parser.getCurrentName();

			if("ClickThrough".equals(currentName)) {
				// A second ClickThrough replaces the first.
				clickThrough = parser.generateElement(ClickThrough.class);

			} else if("ClickTracking".equals(currentName)) {
				// Kept in document order; the list is empty, not null, when none appear.
				clickTrackings.add(parser.generateElement(ClickTracking.class));

			} else {
				parser.skipUnknownElement(currentName);
			}
		}
	}

	/**
	 * ClickThrough
	 */
	public String getClickThrough() {
		// Null when the element had no ClickThrough child.
		return clickThrough == null ? null : clickThrough.getUrl();
	}

	/**
	 * ClickTracking
	 */
	public List<ClickTracking> getClickTrackings() {
		return clickTrackings;
	}
}
