/*
 * Base for VAST element readers. Each subclass shares the given pull parser and implements parse
 * to read its element, and parse may throw XmlPullParserException.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad;

import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.VastPullParser;

import org.xmlpull.v1.XmlPullParserException;

public abstract class VASTElement {
    private static final String TAG = VASTElement.class.getSimpleName();

    protected final VastPullParser parser;

    protected VASTElement(VastPullParser parser) {
        this.parser = parser;
    }

    protected void log(Object msg) {
        log(TAG, msg);
    }

    protected void log(Object tag, Object msg) {
    }

    public abstract void parse() throws XmlPullParserException;
}
