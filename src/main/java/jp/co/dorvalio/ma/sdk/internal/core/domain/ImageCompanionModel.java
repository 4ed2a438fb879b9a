/*
 * A companion whose content is an image URL. It reports IMAGE_TYPE and passes its click and
 * creative-view tracking URLs straight to CompanionModel, whose isNormalCompanion reads the URL
 * returned here.
 */
package jp.co.dorvalio.ma.sdk.internal.core.domain;

import java.util.List;

public class ImageCompanionModel extends CompanionModel {

    private final String imageUrl;

    public ImageCompanionModel(String clickThrough, int width, int height,
                               List<String> clickTrackingUrls, List<String> viewCompanionTrackingUrls, String imageUrl) {
        super(clickThrough, width, height,
                clickTrackingUrls,
                viewCompanionTrackingUrls);
        this.imageUrl = imageUrl;
    }


    @Override
    public int getType() {
        return IMAGE_TYPE;
    }

    @Override
    public String getUrl() {
        return imageUrl;
    }
}
