// Stand-in for the Google Engage SDK (com.google.android.engage): only what the app calls; nothing leaves the process.
package com.google.android.engage.common.datamodel;

import android.net.Uri;

public final class Image {
    private final Uri imageUri;
    private final int imageWidthInPixel;
    private final int imageHeightInPixel;
    private final int imageTheme;

    private Image(Builder b) {
        this.imageUri = b.imageUri;
        this.imageWidthInPixel = b.imageWidthInPixel;
        this.imageHeightInPixel = b.imageHeightInPixel;
        this.imageTheme = b.imageTheme;
    }

    public Uri getImageUri() { return imageUri; }
    public int getImageWidthInPixel() { return imageWidthInPixel; }
    public int getImageHeightInPixel() { return imageHeightInPixel; }
    public int getImageTheme() { return imageTheme; }

    public static final class Builder {
        private Uri imageUri;
        private int imageWidthInPixel;
        private int imageHeightInPixel;
        private int imageTheme;

        public Builder setImageUri(Uri uri) { this.imageUri = uri; return this; }
        public Builder setImageWidthInPixel(int width) { this.imageWidthInPixel = width; return this; }
        public Builder setImageHeightInPixel(int height) { this.imageHeightInPixel = height; return this; }
        public Builder setImageTheme(int theme) { this.imageTheme = theme; return this; }
        public Image build() { return new Image(this); }
    }
}
