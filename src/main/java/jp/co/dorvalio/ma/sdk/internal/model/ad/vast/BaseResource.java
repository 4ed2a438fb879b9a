/*
 * Base for companion resources whose element text is a URL; subclasses read their own attributes
 * first, then call parse() here to store and log that text.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseResource extends VASTElement {

    private static final String TAG = BaseResource.class.getSimpleName();

    protected String url;

    public BaseResource(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        url = parser.getNextText();
        // Logs under BaseResource's own tag, even when reached from a subclass.
        log(TAG, url);
    }

    public String getUrl() {
        return url;
    }

}
