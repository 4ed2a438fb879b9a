// Stand-in for the Google Media Home books SDK (com.google.android.mediahome.books): only what the app calls; items become plain MediaItems.
package com.google.android.mediahome.books;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;

public final class BookItem {
    private final Builder b;

    private BookItem(Builder b) { this.b = b; }

    public static Builder newBuilder() { return new Builder(); }

    /** A playable item: id, title, author as subtitle, cover as icon, action URI as media URI. */
    public MediaBrowserCompat.MediaItem toMediaItem() {
        Bundle extras = new Bundle();
        extras.putInt("bookType", b.bookType);
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId(b.bookId)
                .setTitle(b.title)
                .setSubtitle(b.author)
                .setIconUri(b.bookCoverUri)
                .setMediaUri(b.mediaActionUri)
                .setExtras(extras)
                .build();
        return new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    public static final class Builder {
        private String title;
        private String author;
        private String bookId;
        private Uri bookCoverUri;
        private Uri mediaActionUri;
        private int bookType;

        public Builder setTitle(String title) { this.title = title; return this; }
        public Builder setAuthor(String author) { this.author = author; return this; }
        public Builder setBookId(String bookId) { this.bookId = bookId; return this; }
        public Builder setBookCoverUri(Uri uri) { this.bookCoverUri = uri; return this; }
        public Builder setMediaActionUri(Uri uri) { this.mediaActionUri = uri; return this; }
        public Builder setBookType(int bookType) { this.bookType = bookType; return this; }
        public BookItem build() { return new BookItem(this); }
    }
}
