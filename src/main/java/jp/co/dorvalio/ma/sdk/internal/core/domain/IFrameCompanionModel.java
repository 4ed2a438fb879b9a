/*
 * A companion whose content is an iframe URL. It reports IFRAME_TYPE, and its URL feeds the
 * non-empty check in CompanionModel.isNormalCompanion.
 */
package jp.co.dorvalio.ma.sdk.internal.core.domain;

import java.util.List;

public class IFrameCompanionModel extends CompanionModel {

    private final String iframeUrl;

    public IFrameCompanionModel(String clickThrough, int width, int height, List<String> clickUrls, List<String> viewUrls, String iframeUrl) {
        super(clickThrough, width, height, clickUrls, viewUrls);
        this.iframeUrl = iframeUrl;
    }

    @Override
    public String getUrl() {
        return iframeUrl;
    }

    @Override
    public int getType() {
        return IFRAME_TYPE;
    }
}
