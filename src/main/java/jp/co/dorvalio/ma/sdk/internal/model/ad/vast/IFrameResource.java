/*
 * An iframe companion resource; parse() logs a start entry and lets BaseResource read and store
 * the URL text.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import org.xmlpull.v1.XmlPullParserException;

public class IFrameResource extends BaseResource {

    private static final String TAG = IFrameResource.class.getSimpleName();

    public IFrameResource(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        log(TAG, "Start");
        super.parse();
    }

}
