/*
 * Describes a service provider by an optional name and an optional Image, set through the Builder
 * and read back as Optionals or serialized into a Bundle. The image is nested as its own bundle
 * produced by Image.toBundle rather than stored directly.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

@KeepForSdk
public final class ServiceProvider {
   private final String name;
   private final Image image;

   public ServiceProvider(ServiceProvider.Builder provaiderBuilder, ServiceProviderTag tag) {
      this.name = Builder.getName2(provaiderBuilder);
      this.image = Builder.getImage3(provaiderBuilder);
   }

   @NonNull
   public Optional<Image> getImage() {
      return Optional.fromNullable(this.image);
   }

   @NonNull
   public Optional<String> getName() {
      // A null or empty name both yield Optional.absent(), matching the rule toBundle uses for key
      // "A".
      return !TextUtils.isEmpty(this.name) ? Optional.of(this.name) : Optional.absent();
   }

   @NonNull
   public final Bundle toBundle() {
      // These locals hold the bundle keys, not field values.
      String name = "A";
      String image = "B";
      Bundle bundle = new Bundle();
      String newName = this.name;
      if (!TextUtils.isEmpty(newName)) {
         bundle.putString(name, newName);
      }
      Image newImage = this.image;
      if (newImage != null) {
         // Bundle is Parcelable, so the image's own bundle can be stored with putParcelable under
         // "B".
         bundle.putParcelable(image, newImage.toBundle());
      }
      return bundle;
   }

   @KeepForSdk
   public static final class Builder {
      private String name;
      private Image image;

      @NonNull
      public ServiceProvider build() {
         return new ServiceProvider(this, null);
      }

      @NonNull
      public ServiceProvider.Builder setImage(@NonNull Image image) {
         this.image = image;
         return this;
      }

      @NonNull
      public ServiceProvider.Builder setName(@NonNull String name) {
         this.name = name;
         return this;
      }

      /**
       * Accessors the outer constructor uses to copy the builder's state.
       */
      public static String getName2(Builder builder) {
         return builder.name;
      }

      public static Image getImage3(Builder builder) {
         return builder.image;
      }
   }
}
