/*
 * Holds an optional start and end time in milliseconds for when an order is ready, set through the
 * Builder and exposed either as Guava Optionals or as a Bundle. Both bounds are boxed Longs so
 * that null can mean unset.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

@KeepForSdk
public final class OrderReadyTimeWindow {
   /**
    * Null means the bound was never set; the getters turn null into Optional.absent().
    */
   private final Long startTimestampMillis;
   private final Long endTimestampMillis;

   @NonNull
   public Optional<Long> getEndTimestampMillis() {
      return Optional.fromNullable(this.endTimestampMillis);
   }

   @NonNull
   public Optional<Long> getStartTimestampMillis() {
      return Optional.fromNullable(this.startTimestampMillis);
   }

   @NonNull
   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      Long start = this.startTimestampMillis;
      // Only null is skipped, so a bound of 0 is still written: setStartTimestampMillis(0) yields
      // "A" = 0 in the bundle.
      if (start != null) {
         bundle.putLong("A", start);
      }
      Long end = this.endTimestampMillis;
      if (end != null) {
         bundle.putLong("B", end);
      }
      return bundle;
   }

   public OrderReadyTimeWindow(OrderReadyTimeWindow.Builder builder, OrderReadyTimeWindowTag tag) {
      this.startTimestampMillis = Builder.startTimestampMillisOf(builder);
      this.endTimestampMillis = Builder.endTimestampMillisOf(builder);
   }

   @KeepForSdk
   public static final class Builder {
      private Long startTimestampMillis;
      private Long endTimestampMillis;

      @NonNull
      public OrderReadyTimeWindow build() {
         return new OrderReadyTimeWindow(this, null);
      }

      @NonNull
      public OrderReadyTimeWindow.Builder setEndTimestampMillis(long millis) {
         this.endTimestampMillis = millis;
         return this;
      }

      @NonNull
      public OrderReadyTimeWindow.Builder setStartTimestampMillis(long millis) {
         this.startTimestampMillis = millis;
         return this;
      }

      public static Long endTimestampMillisOf(Builder builder) {
         return builder.endTimestampMillis;
      }

      public static Long startTimestampMillisOf(Builder builder) {
         return builder.startTimestampMillis;
      }

   }
}
