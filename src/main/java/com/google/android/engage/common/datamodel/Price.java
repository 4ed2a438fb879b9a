/*
 * Models a price as display strings: a current price and an optional strikethrough price, built
 * via the Builder and serialized to a Bundle. For the strikethrough getter and both bundle keys,
 * TextUtils.isEmpty decides presence, treating null and "" alike.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

@KeepForSdk
public final class Price {
   private final String currentPrice;
   private final String strikethroughPrice;

   @NonNull
   public Optional<String> getStrikethroughPrice() {
      String strikethroughPrice = this.strikethroughPrice;
      // For example, setStrikethroughPrice("") yields Optional.absent() here, the same as never
      // calling the setter.
      if (!TextUtils.isEmpty(strikethroughPrice)) {
         return Optional.of(strikethroughPrice);
      }
      return Optional.absent();
   }

   @NonNull
   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      String currentPrice = this.currentPrice;
      // An empty or unset current price leaves "A" out of the bundle; getCurrentPrice does no such
      // filtering and returns the field as stored.
      if (!TextUtils.isEmpty(currentPrice)) {
         bundle.putString("A", currentPrice);
      }
      String strikethroughPrice = this.strikethroughPrice;
      if (!TextUtils.isEmpty(strikethroughPrice)) {
         bundle.putString("B", strikethroughPrice);
      }
      return bundle;
   }

   public Price(Price.Builder builder, PriceTag tag) {
      this.currentPrice = Builder.currentPriceOf(builder);
      this.strikethroughPrice = Builder.strikethroughPriceOf(builder);
   }

   @NonNull
   public String getCurrentPrice() {
      return this.currentPrice;
   }

   @KeepForSdk
   public static final class Builder {
      private String currentPrice;
      private String strikethroughPrice;

      /**
       * Static accessors the Price constructor uses to copy the builder's fields; the values stay
       * strings as given, with no parsing or formatting.
       */
      public static String currentPriceOf(Builder builder) {
         return builder.currentPrice;
      }

      public static String strikethroughPriceOf(Builder builder) {
         return builder.strikethroughPrice;
      }

      @NonNull
      public Price build() {
         return new Price(this, null);
      }

      @NonNull
      public Price.Builder setCurrentPrice(@NonNull String currentPrice) {
         this.currentPrice = currentPrice;
         return this;
      }

      @NonNull
      public Price.Builder setStrikethroughPrice(@NonNull String strikethroughPrice) {
         this.strikethroughPrice = strikethroughPrice;
         return this;
      }
   }
}
