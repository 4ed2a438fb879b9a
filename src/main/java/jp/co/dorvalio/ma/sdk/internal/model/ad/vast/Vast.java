package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VAST 
 */
public class Vast extends VASTElement {

	private final List<Ad> ads = new ArrayList<Ad>(1);


	/**
	 * Wraps the stream in a new parser at document start; nothing is read until parseDocument() is
	 * called.
	 */
	public Vast(final InputStream inputStream) throws XmlPullParserException {
		super(VastPullParser.getParser(inputStream));
	}

	public Vast(VastPullParser parser) {
		super(parser);
	}

	public void parseDocument() throws XmlPullParserException {
		parse();
	}

	@Override
	public void parse() throws XmlPullParserException {
		// From a fresh stream the first pass lands on the root tag, which is entered, not skipped. The
		// loop stops at the first end tag or at end of document.
		while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
			final String currentName = parser.getCurrentName();

			if("Ad".equals(currentName)) {
				ads.add(parser.generateElement(Ad.class));
			} else if (!"VAST".equals(currentName)) {
				parser.skipUnknownElement(currentName);
			}
		}
	}

	public List<Ad> getAds() {
		return ads;
	}
}
