/*
 * Couples an action Uri with an integer platform type, assembled by the Builder and serialized to
 * a Bundle. The Uri is optional, while the platform type always has a value, starting at 0 unless
 * setPlatformType is called.
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public final class PlatformSpecificUri {
   private final Uri actionUri;
   private final int platformType;

   @NonNull
   public final Bundle toBundle() {
      Bundle bundle = new Bundle();
      Uri actionUri = this.actionUri;
      // Uri implements Parcelable, so it goes into the bundle directly, and it is left out when
      // unset.
      if (actionUri != null) {
         bundle.putParcelable("A", actionUri);
      }
      // Written unconditionally: an unset type appears as 0 under "B", the same as an explicit 0.
      bundle.putInt("B", this.platformType);
      return bundle;
   }

   public PlatformSpecificUri(PlatformSpecificUri.Builder builder, PlatformSpecificUriTag tag) {
      this.actionUri = Builder.actionUriOf(builder);
      this.platformType = Builder.platformTypeOf(builder);
   }

   @NonNull
   public Uri getActionUri() {
      return this.actionUri;
   }

   public int getPlatformType() {
      return this.platformType;
   }

   @KeepForSdk
   public static final class Builder {
      private Uri actionUri;
      /**
       * Default returned by getPlatformType and serialized when no type is given.
       */
      private int platformType = 0;

      public static int platformTypeOf(Builder builder) {
         return builder.platformType;
      }

      public static Uri actionUriOf(Builder builder) {
         return builder.actionUri;
      }

      @NonNull
      public PlatformSpecificUri build() {
         return new PlatformSpecificUri(this, null);
      }

      @NonNull
      public PlatformSpecificUri.Builder setActionUri(@NonNull Uri actionUri) {
         this.actionUri = actionUri;
         return this;
      }

      @NonNull
      public PlatformSpecificUri.Builder setPlatformType(int platformType) {
         this.platformType = platformType;
         return this;
      }

   }
}
