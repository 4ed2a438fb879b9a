package com.google.android.engage.shopping.service;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Intent action constants for publishing shopping clusters.
 */
@KeepForSdk
public final class Intents {

  /**
   * Only holds constants, so it is never instantiated. Intent actions are matched as exact
   * strings, so changing any value stops intents that use the old string from matching.
   */
  private Intents() {
  }

  /**
   * Intent action to publish a CART cluster.
   */
  @NonNull
  public static final String ACTION_PUBLISH_SHOPPING_CART =
      "com.google.android.engage.action.shopping.PUBLISH_SHOPPING_CART";

  /**
   * Intent action to publish a LIST cluster.
   */
  @NonNull public static final String ACTION_PUBLISH_SHOPPING_LIST =
      "com.google.android.engage.action.shopping.PUBLISH_SHOPPING_LIST";

  /** Intent action to publish an ORDER_TRACKING cluster. */
  @NonNull public static final String ACTION_PUBLISH_SHOPPING_ORDER_TRACKING_CLUSTER =
      "com.google.android.engage.action.shopping.PUBLISH_SHOPPING_ORDER_TRACKING_CLUSTER";

  /** Intent action to publish a REORDER cluster. */
  @NonNull public static final String ACTION_PUBLISH_REORDER_CLUSTER =
      "com.google.android.engage.action.shopping.PUBLISH_REORDER_CLUSTER";
}
