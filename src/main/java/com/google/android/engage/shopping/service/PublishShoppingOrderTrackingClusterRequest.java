package com.google.android.engage.shopping.service;

import androidx.annotation.NonNull;

import com.google.android.engage.service.zzab;
import com.google.android.engage.service.zzac;
import com.google.android.engage.shopping.datamodel.ShoppingOrderTrackingCluster;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Request to publish or update an order tracking cluster.
 */
@KeepForSdk
public class PublishShoppingOrderTrackingClusterRequest {

  /** A builder class for {@link PublishShoppingOrderTrackingClusterRequest}. */
  @KeepForSdk
  public static class Builder {

    /**
     * Holds at most one cluster; each setShoppingOrderTrackingCluster call replaces the previous
     * one.
     */
    private ShoppingOrderTrackingCluster orderTrackingCluster;

    /** Constructor for {@link Builder}. */
    public Builder() {}

    /** Set the {@link ShoppingOrderTrackingCluster} information. */
    @NonNull
    public Builder setShoppingOrderTrackingCluster(
        @NonNull ShoppingOrderTrackingCluster orderTrackingShoppingCluster) {
      this.orderTrackingCluster = orderTrackingShoppingCluster;
      return this;
    }

    /**
     * Build a input {@link PublishShoppingOrderTrackingClusterRequest} from the fields set on the
     * builder.
     */
    @NonNull
    public PublishShoppingOrderTrackingClusterRequest build() {
      return new PublishShoppingOrderTrackingClusterRequest(this);
    }
  }

  private final ShoppingOrderTrackingCluster orderTrackingCluster;

  private PublishShoppingOrderTrackingClusterRequest(Builder builder) {
    // Read once here; setting another cluster on the same builder afterwards does not change this
    // request.
    this.orderTrackingCluster = builder.orderTrackingCluster;
  }

  /** Return the {@link ShoppingOrderTrackingCluster} information. */
  @NonNull
  public ShoppingOrderTrackingCluster getShoppingOrderTrackingCluster() {
    return this.orderTrackingCluster;
  }

  /**
   * Passes the single order tracking cluster to a new zzab and wraps that builder in the returned
   * zzac, the same shape as the other shopping requests.
   */
  public final zzac toClusterRequest() {
    zzab clusterBuilder = new zzab();
    clusterBuilder.zza(this.orderTrackingCluster);
    return new zzac(clusterBuilder);
  }
}
