/*
 * Base class for companion banners shown alongside an ad. Subclasses supply the content URL and a
 * type code from the constants here, while this class keeps the size, click-through and tracking
 * URLs. isNormalCompanion combines both to filter out companions that are too small or have no
 * content.
 */
package jp.co.dorvalio.ma.sdk.internal.core.domain;

import android.text.TextUtils;

import java.util.List;

public abstract class CompanionModel {

    public static final int UNKNOWN_TYPE = 100;
    public static final int IFRAME_TYPE = 0;
    public static final int IMAGE_TYPE = 1;

    private static final int NORMAL_COMPANION_MIN_SIZE = 2;
    private final String clickThrough;
    private final List<String> clickTrackingUrls;
    private final List<String> creativeViewTrackingUrls;
    private final int width;
    private final int height;

    public CompanionModel(String clickThrough, int width, int height, List<String> clickUrls, List<String> creativeViewTrackingUrls) {
        this.clickThrough = clickThrough;
        this.width = width;
        this.height = height;
        this.clickTrackingUrls = clickUrls;
        this.creativeViewTrackingUrls = creativeViewTrackingUrls;
    }

    public abstract String getUrl();

    abstract public int getType();

    public String getClickThrough() {
        return clickThrough;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }

    public List<String> getCreativeViewTrackingUrls() {
        return creativeViewTrackingUrls;
    }

    /**
     * Width and height must each be greater than 2 (3 or more) and the subclass URL must be
     * non-empty. A 2 by 250 companion fails, and so does a 300 by 250 one with an empty URL.
     */
    public boolean isNormalCompanion() {
        return getWidth() > NORMAL_COMPANION_MIN_SIZE
                && getHeight() > NORMAL_COMPANION_MIN_SIZE
                && !TextUtils.isEmpty(getUrl());
    }
}
