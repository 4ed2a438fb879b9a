/*
 * Reads a VMAP AdSource: three attributes from its start tag, then an AdTagURI child and a
 * VASTAdData child that holds inline VAST, skipping anything else. No complete check follows the
 * loop, so the end tag it stops on is not verified.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vmap;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.VastPullParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdSource extends VASTElement {

	/**
	 *
	 * タグ
	 */
	private static final String TAG = AdSource.class.getSimpleName();

	private String id;
	private String allowMultipleAds;
	private String followRedirects;

	private VastAdData vastAdData;
	private AdTagURI adTagURI;

	public AdSource(VastPullParser parser) {
		super(parser);
	}

	@Override
	public void parse() throws XmlPullParserException {
		log(TAG, "start");

		// Read from the AdSource start tag before the cursor moves; attributes that are not
		// present leave their fields null.
		for(int i = 0; i < parser.xpp.getAttributeCount(); ++i) {
			final String attributeName = parser.xpp.getAttributeName(i);

			if("id".equals(attributeName)) {
				id = parser.xpp.getAttributeValue(i);
			}
			else if("allowMultipleAds".equals(attributeName)) {
				allowMultipleAds = parser.xpp.getAttributeValue(i);
			}
			else if("followRedirects".equals(attributeName)) {
				followRedirects = parser.xpp.getAttributeValue(i);
			}
		}

		while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
			final String currentName = parser.getCurrentName();

			if("AdTagURI".equals(currentName)) {
				// When more than one AdTagURI or VASTAdData appears, the last one parsed is kept.
				adTagURI = parser.generateElement(AdTagURI.class);

			} else if("VASTAdData".equals(currentName)) {
				vastAdData = parser.generateElement(VastAdData.class);

			} else {
				parser.skipUnknownElement(currentName);
			}
		}
	}

	public String getAdTagURI() {
		// Returns the URL held by the AdTagURI element, or null when there was none.
		return adTagURI == null ? null : adTagURI.getUrl();
	}

	public String getAllowMultipleAds() {
		return allowMultipleAds;
	}

	public String getFollowRedirects() {
		return followRedirects;
	}

	/**
	 * Null unless the source carried a VASTAdData child.
	 */
	public VastAdData getVastAdData() {
		return vastAdData;
	}

}
