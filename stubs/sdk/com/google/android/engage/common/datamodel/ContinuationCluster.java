// Stand-in for the Google Engage SDK (com.google.android.engage): only what the app calls; nothing leaves the process.
package com.google.android.engage.common.datamodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContinuationCluster {
    private final List<Entity> entities;

    private ContinuationCluster(Builder b) {

        this.entities = Collections.unmodifiableList(new ArrayList<>(b.entities));
    }

    public List<Entity> getEntities() { return entities; }

    public static final class Builder {
        private final List<Entity> entities = new ArrayList<>();

        public Builder addEntity(Entity entity) { entities.add(entity); return this; }
        public ContinuationCluster build() { return new ContinuationCluster(this); }
    }
}
