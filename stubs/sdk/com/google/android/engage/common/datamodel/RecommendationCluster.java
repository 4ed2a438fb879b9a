// Stand-in for the Google Engage SDK (com.google.android.engage): only what the app calls; nothing leaves the process.
package com.google.android.engage.common.datamodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecommendationCluster {
    private final String title;
    private final List<Entity> entities;

    private RecommendationCluster(Builder b) {
        this.title = b.title;
        this.entities = Collections.unmodifiableList(new ArrayList<>(b.entities));
    }

    public String getTitle() { return title; }
    public List<Entity> getEntities() { return entities; }

    public static final class Builder {
        private String title;

        public Builder setTitle(String title) { this.title = title; return this; }
        private final List<Entity> entities = new ArrayList<>();

        public Builder addEntity(Entity entity) { entities.add(entity); return this; }
        public RecommendationCluster build() { return new RecommendationCluster(this); }
    }
}
