/*
 * Immutable description of one media file of an ad: URL, size, MIME type and bitrate. AdModel
 * keeps a list of these and takes its reported width and height from the one chosen with
 * setBestMediaModel. isValidMediaData screens files by URL and type.
 */
package jp.co.dorvalio.ma.sdk.internal.core.domain;

import android.text.TextUtils;

public class MediaModel {

    private final int width;
    private final int height;
    private final String url;
    private final String type;
    private final int bitrate;

    public MediaModel(String url, int width, int height, String type, int bitrate) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.type = type;
        this.bitrate = bitrate;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getType() {
        return type;
    }

    public int getBitrate() {
        return bitrate;
    }

    /**
     * Accepts a file only when its URL is non-empty and its type is exactly "video/mp4". The
     * comparison is case-sensitive, so "VIDEO/MP4" is rejected.
     */
    public boolean isValidMediaData() {
        return !TextUtils.isEmpty(this.getUrl()) && !TextUtils.isEmpty(this.getType())
                && "video/mp4".equals(this.getType());
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("MediaModel {\n");
        sb.append("  url    = ").append(url).append("\n");
        sb.append("  width  = ").append(width).append("\n");
        sb.append("  height = ").append(height).append("\n");
        sb.append("}\n");
        return sb.toString();
    }
}
