/*
 * Reads a Wrapper ad's two attributes and its VASTAdTagURI text, hands every other child to the
 * AdChild parse, and then requires the cursor to be on Wrapper's end tag.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Wrapper extends AdChild {

	private static final String TAG = Wrapper.class.getSimpleName();

	private String followAdditionalWrappers;
	private String allowMultipleAds;
	private String vastAdTagURI;

	public Wrapper(VastPullParser parser) {
		super(parser);
	}

	@Override
	public void parse() throws XmlPullParserException {
		log(TAG, "Start");

		// Runs while the cursor is still on the Wrapper start tag; values are kept as raw strings
		// and stay null when absent.
		for(int i = 0; i < parser.xpp.getAttributeCount(); ++i) {
			final String attributeName = parser.xpp.getAttributeName(i);

			if("followAdditionalWrappers".equals(attributeName)) {
				followAdditionalWrappers = parser.xpp.getAttributeValue(i);
			}
			else if("allowMultipleAds".equals(attributeName)) {
				allowMultipleAds = parser.xpp.getAttributeValue(i);
			}
		}

		while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
			final String currentName = parser.getCurrentName();

			if("VASTAdTagURI".equals(currentName)) {
				// getNextText leaves the cursor on VASTAdTagURI's end tag, so the next pass moves
				// on to the following sibling.
				vastAdTagURI = parser.getNextText();

			} else {
				// Called with the cursor on the unmatched child's start tag.
				super.parse();
			}
		}

		// Throws if the loop ended on any event other than Wrapper's end tag.
		parser.complete("Wrapper");
	}

	public String getFollowAdditionalWrappers() {
		return followAdditionalWrappers;
	}

	public String getAllowMultipleAds() {
		return allowMultipleAds;
	}

	public String getVastAdTagURI() {
		return vastAdTagURI;
	}

}
