package com.google.android.engage.shopping.service;

import androidx.annotation.NonNull;

import com.google.android.engage.service.zzab;
import com.google.android.engage.service.zzac;
import com.google.android.engage.shopping.datamodel.ShoppingReorderCluster;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Request to publish or update a reorder cluster.
 */
@KeepForSdk
public class PublishShoppingReorderClusterRequest {

  /** A builder class for {@link PublishShoppingReorderClusterRequest}. */
  @KeepForSdk
  public static class Builder {

    /**
     * Holds at most one cluster; each setReorderCluster call replaces the previous one.
     */
    private ShoppingReorderCluster reorderCluster;

    /** Constructor for {@link Builder}. */
    public Builder() {}

    /** Set the {@link ShoppingReorderCluster} information. */
    @NonNull
    public Builder setReorderCluster(@NonNull ShoppingReorderCluster reorderCluster) {
      this.reorderCluster = reorderCluster;
      return this;
    }

    /**
     * Build a {@link PublishShoppingReorderClusterRequest} from the fields set on the builder.
     */
    @NonNull
    public PublishShoppingReorderClusterRequest build() {
      return new PublishShoppingReorderClusterRequest(this);
    }
  }

  private final ShoppingReorderCluster reorderCluster;

  private PublishShoppingReorderClusterRequest(Builder builder) {
    // Read once here, so later changes on the same builder do not reach this request.
    this.reorderCluster = builder.reorderCluster;
  }

  /** Return the {@link ShoppingReorderCluster} information. */
  @NonNull
  public ShoppingReorderCluster getReorderCluster() {
    return this.reorderCluster;
  }

  /**
   * Passes the single reorder cluster to a new zzab and wraps that builder in the returned zzac.
   */
  public final zzac toClusterRequest() {
    zzab clusterBuilder = new zzab();
    clusterBuilder.zza(this.reorderCluster);
    return new zzac(clusterBuilder);
  }
}
