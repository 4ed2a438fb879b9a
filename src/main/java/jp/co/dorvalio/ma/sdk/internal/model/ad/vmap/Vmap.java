/*
 * Parses a whole VMAP document from a stream: first the root element's version attribute, then
 * each AdBreak child in document order, skipping other children. parseDocument is the entry point
 * and simply runs parse on a cursor freshly positioned at the start of the document.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vmap;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.VastPullParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * VMAP
 */
public class Vmap extends VASTElement {

	/**
	 *
	 * タグ
	 */
	private static final String TAG = Vmap.class.getSimpleName();

	private String version;

	/**
	 * Filled in document order by parse; empty when the root has no AdBreak children.
	 */
	private final List<AdBreak> adBreaks = new ArrayList<AdBreak>(1);

	public Vmap(final InputStream inputStream) throws XmlPullParserException {
		super(VastPullParser.getParser(inputStream));
	}

	public void parseDocument() throws XmlPullParserException {
		parse();
	}

	@Override
	public void parse() throws XmlPullParserException {
		log(TAG, "start");

		// From the start of the document this lands on the root start tag, whatever its name;
		// getAttributeCount is -1 when the current event is not a start tag, so the loop below
		// then reads nothing.
		parser.getNextElementEvent();
		for(int i = 0; i < parser.xpp.getAttributeCount(); ++i) {
			final String attributeName = parser.xpp.getAttributeName(i);

			if("version".equals(attributeName)) {
				// Stays null if the root has no version attribute.
				version = parser.xpp.getAttributeValue(i);
			}
		}

		// The root start tag has already been reached above, so the first pass lands on its
		// first child. Non-AdBreak elements are skipped.
		while (parser.getNextElementEvent() == XmlPullParser.START_TAG) {
			final String currentName = parser.getCurrentName();

			if("AdBreak".equals(currentName)) {
				// Because names are compared as local names, a prefixed vmap:AdBreak matches too.
				adBreaks.add(parser.generateElement(AdBreak.class));
			} else {
				parser.skipUnknownElement(currentName);
			}
		}
	}

	public String getVersion() {
		return version;
	}
	
	public List<AdBreak> getAdBreaks() {
		return adBreaks;
	}

}
