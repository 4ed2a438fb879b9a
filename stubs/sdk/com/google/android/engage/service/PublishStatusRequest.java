// Stand-in for the Google Engage SDK (com.google.android.engage): only what the app calls; nothing leaves the process.
package com.google.android.engage.service;

public final class PublishStatusRequest {
    private final int statusCode;

    private PublishStatusRequest(Builder b) { this.statusCode = b.statusCode; }

    public int getStatusCode() { return statusCode; }

    public static final class Builder {
        private int statusCode;

        public Builder setStatusCode(int statusCode) { this.statusCode = statusCode; return this; }
        public PublishStatusRequest build() { return new PublishStatusRequest(this); }
    }
}
