// Stand-in for the Google Engage SDK (com.google.android.engage): only what the app calls; nothing leaves the process.
package com.google.android.engage.books.datamodel;

import android.net.Uri;
import com.google.android.engage.common.datamodel.Entity;
import com.google.android.engage.common.datamodel.Image;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EbookEntity extends Entity {
    private final String name;
    private final String entityId;
    private final List<Image> posterImages;
    private final List<String> authors;
    private final Uri actionLinkUri;
    private final Long lastEngagementTimeMillis;
    private final Integer progressPercentComplete;

    private EbookEntity(Builder b) {
        this.name = b.name;
        this.entityId = b.entityId;
        this.posterImages = Collections.unmodifiableList(new ArrayList<>(b.posterImages));
        this.authors = Collections.unmodifiableList(new ArrayList<>(b.authors));
        this.actionLinkUri = b.actionLinkUri;
        this.lastEngagementTimeMillis = b.lastEngagementTimeMillis;
        this.progressPercentComplete = b.progressPercentComplete;
    }

    public String getName() { return name; }
    public String getEntityId() { return entityId; }
    public List<Image> getPosterImages() { return posterImages; }
    public List<String> getAuthors() { return authors; }
    public Uri getActionLinkUri() { return actionLinkUri; }
    public Long getLastEngagementTimeMillis() { return lastEngagementTimeMillis; }
    public Integer getProgressPercentComplete() { return progressPercentComplete; }

    public static final class Builder {
        private String name;
        private String entityId;
        private final List<Image> posterImages = new ArrayList<>();
        private final List<String> authors = new ArrayList<>();
        private Uri actionLinkUri;
        private Long lastEngagementTimeMillis;
        private Integer progressPercentComplete;

        public Builder setName(String name) { this.name = name; return this; }
        public Builder setEntityId(String entityId) { this.entityId = entityId; return this; }
        public Builder addPosterImage(Image image) { posterImages.add(image); return this; }
        public Builder addAuthor(String author) { authors.add(author); return this; }
        public Builder setActionLinkUri(Uri uri) { this.actionLinkUri = uri; return this; }
        public Builder setLastEngagementTimeMillis(long millis) { this.lastEngagementTimeMillis = millis; return this; }
        public Builder setProgressPercentComplete(int percent) { this.progressPercentComplete = percent; return this; }
        public EbookEntity build() { return new EbookEntity(this); }
    }
}
