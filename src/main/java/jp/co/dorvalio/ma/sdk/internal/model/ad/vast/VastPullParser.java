/*
 * Wraps one namespace-aware XmlPullParser as a single forward-only cursor that every VASTElement
 * built from it shares. Each element's parse runs while the cursor sits on that element's start
 * tag and works its way to the element's end tag, so the parent carries on from there with the
 * next sibling. generateElement builds a child by reflection and hands it this same cursor, which
 * is how nesting is followed without building a tree. Plain text between tags is dropped when
 * moving from element to element, and unrecognised elements are consumed by skipUnknownElement.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.core.Logger;
import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * VAST
 */
public final class VastPullParser {

	public static VastPullParser getParser(final String vastString) throws XmlPullParserException {
		return getParser(new StringReader(vastString));
	}

	public static VastPullParser getParser(final InputStream inputStream) throws XmlPullParserException {
		return getParser(new InputStreamReader(inputStream));
	}

	private static VastPullParser getParser(final Reader in) throws XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		// With namespaces enabled, getName returns the local name, so elements are matched by
		// names such as AdBreak whatever prefix the document uses.
		factory.setNamespaceAware(true);
		XmlPullParser xpp = factory.newPullParser();
		xpp.setInput(in);
		return new VastPullParser(xpp);
	}

	/**
	 * Public so elements can read the current start tag's attributes directly; the attribute calls
	 * only give results while the current event is that start tag.
	 */
	public final XmlPullParser xpp;

	private VastPullParser(final XmlPullParser xpp) {
		this.xpp = xpp;
	}

	public int getCurrentElementEvent() throws XmlPullParserException {
		return xpp.getEventType();
	}

	/**
	 * Next event, skipping Text events
	 * @throws XmlPullParserException
	 */
	public int getNextElementEvent() throws XmlPullParserException {
		try {
			int event;
			// Only TEXT is skipped, because next() already folds CDATA and entity references into
			// TEXT, so the result is START_TAG, END_TAG or END_DOCUMENT.
			do {
				event = xpp.next();
			} while (event == XmlPullParser.TEXT);
			return event;
		} catch (IOException e) {
			// I/O failures are rethrown as the parser's own exception so callers handle a single
			// exception type.
			throw new XmlPullParserException("IOException:" + e);
		}
	}

	public <T extends VASTElement> T generateElement(final Class<T> clazz) throws XmlPullParserException {
		// The new element shares this cursor, which is still on its start tag, so its parse can
		// read that tag's attributes and then its children.
		final T element = invokeConstructor(clazz);
		element.parse();

		return element;
	}

	/**
	 * VASTElement
	 *
	 * @return VASTElement
	 */
	public <T extends VASTElement> List<T> generateElementList(final Class<T> clazz) throws XmlPullParserException {
		List<T> elementList = new ArrayList<T>();

		// Every start tag among the children becomes a clazz instance whatever its name, and the
		// first end tag reached, the container's own, ends the list.
		while (getNextElementEvent() == XmlPullParser.START_TAG) {
			elementList.add(generateElement(clazz));
		}

		return elementList;
	}

	public void skipUnknownElement(final String tag) throws XmlPullParserException {
		Logger.d("ignoreUnknownElement", getCurrentName());

		// Advances to the first END_TAG named tag; for <Foo><a/>text</Foo> with tag Foo it passes
		// over the a tags and the text and stops on Foo's end tag.
		do {
		} while(!isEndTag(tag, getNextElementEvent()));
	}

	/**
	 * Throws unless the current event is the end tag of the given element
	 */
	public void complete(final String tag) throws XmlPullParserException {
		if(!isEndTag(tag, getCurrentElementEvent())) {
			// The message carries the expected tag, the current name and the numeric event type.
			throw new XmlPullParserException(String.format("error:%s %s:%d", tag, getCurrentName(), getCurrentElementEvent()));
		}
	}

	public String getCurrentName() {
		return xpp.getName();
	}

	/**
	 * Text
	 * @return Text
	 */
	public String getNextText() throws XmlPullParserException {
		String result = "";

		try {
			// nextToken, unlike next, reports CDATA and entity references as separate tokens,
			// which isTextEvent accepts; for <X> a <![CDATA[b]]> </X> the pieces " a ", "b" and "
			// " join and trim to "a b", and the cursor is left on the first non-text token, here
			// X's end tag.
			int eventType = xpp.nextToken();
			while (isTextEvent(eventType)) {
				result += xpp.getText();
				eventType = xpp.nextToken();
			}
		} catch (IOException e) {
			// On an I/O failure the text gathered so far is still returned.
			e.printStackTrace();
		}

		return result.trim();
	}

	private boolean isEndTag(final String tag, final int eventType) {
		// Compares against the current name, so eventType has to be the current event for the
		// check to mean anything.
		return (XmlPullParser.END_TAG == eventType && tag.equals(getCurrentName()));
	}

	private boolean isTextEvent(int event) {
		return event == XmlPullParser.TEXT || event == XmlPullParser.CDSECT || event == XmlPullParser.ENTITY_REF;
	}

	/**
	 * VASTElement
	 * @return VASTElement
	 * @throws XmlPullParserException
	 */
	private <T extends VASTElement> T invokeConstructor(final Class<T> elementClass) throws XmlPullParserException {
		try {
			// getConstructor finds only a public constructor taking a VastPullParser, so every
			// element class built here needs one.
			Constructor<T> constructor = elementClass.getConstructor(VastPullParser.class);

			try {
				return constructor.newInstance(this);
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}

		// Reached after any reflection failure, including an exception thrown inside the element's
		// constructor.
		throw new XmlPullParserException("failed to create a VASTElement");
	}
}
