/*
 * Immutable value pairing a Joda-Time instant with a time zone, built through the nested Builder
 * and flattened into an Android Bundle by toBundle. The constructor reads both builder fields
 * once, so reassigning them on the builder later does not change an already built object.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

import org.joda.time.DateTimeZone;
import org.joda.time.Instant;

@KeepForSdk
public final class LocalizedTimestamp {
   private final Instant timestamp;
   private final DateTimeZone timezone;

   public LocalizedTimestamp(LocalizedTimestamp.Builder builder, LocalizedTimestampTag tag) {
      this.timestamp = Builder.timestampOf(builder);
      this.timezone = Builder.timezoneOf(builder);
   }

   @NonNull
   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      Instant timestamp = this.timestamp;
      // Each field is optional: an unset value leaves its key out of the bundle instead of writing
      // a placeholder, so a missing "A" or "B" means that value was never set.
      if (timestamp != null) {
         bundle.putLong("A", timestamp.b());
      }
      DateTimeZone timezone = this.timezone;
      if (timezone != null) {
         bundle.putString("B", timezone.f());
      }
      return bundle;
   }

   @NonNull
   public Instant getTimestamp() {
      return this.timestamp;
   }

   @NonNull
   public DateTimeZone getTimezone() {
      return this.timezone;
   }

   @KeepForSdk
   public static final class Builder {
      private Instant timestamp;
      private DateTimeZone timezone;

      /**
       * Static accessors let the outer constructor read the builder's private state; build() hands
       * this builder to that constructor.
       */
      public static DateTimeZone timezoneOf(Builder builder) {
         return builder.timezone;
      }

      public static Instant timestampOf(Builder builder) {
         return builder.timestamp;
      }

      @NonNull
      public LocalizedTimestamp build() {
         return new LocalizedTimestamp(this, null);
      }

      @NonNull
      @KeepForSdk
      public LocalizedTimestamp.Builder setTimestamp(@NonNull Instant timestamp) {
         this.timestamp = timestamp;
         return this;
      }

      @NonNull
      @KeepForSdk
      public LocalizedTimestamp.Builder setTimezone(@NonNull DateTimeZone timezone) {
         this.timezone = timezone;
         return this;
      }
   }
}
