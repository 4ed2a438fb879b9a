/*
 * A static companion resource that also records its creativeType attribute before BaseResource
 * reads the URL text.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import org.xmlpull.v1.XmlPullParserException;

public class StaticResource extends BaseResource {

    private static final String TAG = StaticResource.class.getSimpleName();

    private String creativeType;

    public StaticResource(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        log(TAG, "Start");
        // Read ahead of super.parse(), because the attributes belong to the start tag and that
        // call goes on to read the element's text.
        for (int i = 0; i < parser.xpp.getAttributeCount(); i++) {
            String name = parser.xpp.getAttributeName(i);
            String value = parser.xpp.getAttributeValue(i);
            if ("creativeType".equals(name)) {
                creativeType = value;
            }
        }
        super.parse();
    }

}
