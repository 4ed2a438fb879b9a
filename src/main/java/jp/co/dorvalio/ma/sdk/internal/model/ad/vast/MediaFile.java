/*
 * Parses one MediaFile element: its type, width, height, bitrate and delivery attributes as raw
 * strings, then its text as the file URL. Numeric attributes are converted only when read through
 * the getters, which fall back to 0.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.vast;

import jp.co.dorvalio.ma.sdk.internal.model.ad.VASTElement;

import org.xmlpull.v1.XmlPullParserException;

public class MediaFile extends VASTElement {

    private static final String TAG = MediaFile.class.getSimpleName();

    private String type;

    private String width;

    private String height;

    private String bitrate;

    private String delivery;

    private String url;

    public MediaFile(VastPullParser parser) {
        super(parser);
    }

    @Override
    public void parse() throws XmlPullParserException {
        log(TAG, "Start");
        for (int i = 0; i < parser.xpp.getAttributeCount(); i++) {
            String name = parser.xpp.getAttributeName(i);
            String value = parser.xpp.getAttributeValue(i);
            if ("type".equals(name)) {
                type = value;
            }
            else if ("width".equals(name)) {
                width = value;
            }
            else if ("height".equals(name)) {
                height = value;
            }
            else if ("bitrate".equals(name)) {
                bitrate = value;
            }
            else if ("delivery".equals(name)) {
                delivery = value;
            }
        }
        // The attribute loop above has already run, so the attributes come from the start tag
        // before the text is read.
        url = parser.getNextText();
        log(TAG, url);
    }

    public String getType() {
        return type;
    }

    public int getBitrate() {
        return parseInt(bitrate);
    }

    public int getWidth() {
        return parseInt(width);
    }

    public int getHeight() {
        return parseInt(height);
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns 0 for a missing or non-integer value: bitrate "800" gives 800, while "800k", "" or
     * an absent attribute gives 0, so a zero value and a missing one look the same.
     */
    private static int parseInt(String value) {
        int i = 0;
        if (value != null) {
            try {
                i = Integer.parseInt(value);
            }
            catch (NumberFormatException e) {
                // no op
            }
        }
        return i;
    }

}
