/*
 * Handles inline VAST inside VMAP: a VAST child is parsed by Vast on the same cursor, other
 * children are skipped, and parsing has to end on VASTAdData's end tag.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vmap;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Vast;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.VastPullParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastAdData extends VASTElement {

	/**
	 *
	 * タグ
	 */
	private static final String TAG = VastAdData.class.getSimpleName();

	/**
	 * VAST
	 */
	private Vast vast;

	public VastAdData(VastPullParser parser) {
		super(parser);
	}

	@Override
	public void parse() throws XmlPullParserException {
		log(TAG, "start");

		while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
			final String currentName = parser.getCurrentName();

			if("VAST".equals(currentName)) {
				// Vast's public VastPullParser constructor lets generateElement build it; Vast's
				// loop starts from the VAST start tag and stops at VAST's end tag.
				vast = parser.generateElement(Vast.class);

			} else {
				parser.skipUnknownElement(currentName);
			}
		}

		parser.complete("VASTAdData");
	}

	/**
	 * VAST
	 * @return VAST
	 */
	public Vast getVast() {
		// Null when no VAST child was present.
		return vast;
	}
}
