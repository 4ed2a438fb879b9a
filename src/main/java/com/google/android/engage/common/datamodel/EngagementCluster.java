/*
 * Wraps a ClusterData built from the cluster builder's inner builder and serializes it as a bundle
 * nested inside the one produced by the base cluster, so base fields and entity data travel
 * together.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.List;

/** A cluster holding a list of entities. */
@KeepForSdk
public final class EngagementCluster extends BaseCluster {
  private final ClusterData clusterData;

  EngagementCluster(@NonNull EngagementClusterBuilder engagementClusterBuilder) {
    super(8);
    this.clusterData = new ClusterData(engagementClusterBuilder.builder);
  }

  @NonNull
  @Override
  public final Bundle toBundle() {
    Bundle bundle = super.toBundle();
    bundle.putBundle("A", this.clusterData.toBundle());
    return bundle;
  }

  @NonNull
  public List<Entity> getEntities() {
    return clusterData.getEntities();
  }
}
