/*
 * Represents a sign-in card entity whose fields all live in an EngagementEntityCommonMetadata
 * object rather than in fields of its own. The Builder forwards each setter to one shared metadata
 * builder, the constructor builds the metadata from it, and every getter delegates back to that
 * metadata. toBundle extends the Entity base bundle with the metadata's bundle nested under "A".
 */
package com.google.android.engage.common.datamodel;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.base.Optional;

import java.util.List;

@KeepForSdk
public final class SignInCardEntity extends Entity {
   private final EngagementEntityCommonMetadata metadata;

   public SignInCardEntity(SignInCardEntity.Builder builder, SignInCardEntityTag tag) {
      // Passes the fixed value 23 to the Entity constructor; it does not depend on the builder.
      super(23);
      EngagementEntityCommonMetadata.Builder metadataBuilder = Builder.metadataBuilderOf(builder);
      // Each build() call constructs a fresh metadata object from the same shared metadata
      // builder.
      this.metadata = new EngagementEntityCommonMetadata(metadataBuilder, null);
   }

   @NonNull
   public Optional<String> getEntityId() {
      return this.metadata.getEntityId();
   }

   @NonNull
   public Optional<String> getSubtitle() {
      return this.metadata.getSubtitle();
   }

   @NonNull
   public Optional<String> getTitle() {
      return this.metadata.getTitle();
   }

   @Override
   @NonNull
   public final Bundle toBundle() {
      // Starts from the base class bundle so its keys are kept, then adds the metadata under "A".
      Bundle bundle = super.toBundle();
      bundle.putBundle("A", this.metadata.toBundle());
      return bundle;
   }

   @Nullable
   public String getActionText() {
      return this.metadata.getActionText();
   }

   @NonNull
   public Uri getActionUri() {
      return this.metadata.getActionUri();
   }

   @NonNull
   public List<Image> getPosterImages() {
      return this.metadata.getPosterImages();
   }

   public static final class Builder {
      /**
       * Created once per Builder and changed by every setter; repeated build() calls read from
       * this same instance.
       */
      private final EngagementEntityCommonMetadata.Builder metadataBuilder = new EngagementEntityCommonMetadata.Builder();

      @NonNull
      public SignInCardEntity.Builder addPosterImage(@NonNull Image image) {
         this.metadataBuilder.setImage(image);
         return this;
      }

      @NonNull
      public SignInCardEntity.Builder addPosterImages(@NonNull List<Image> images) {
         this.metadataBuilder.setItems(images);
         return this;
      }

      @NonNull
      public SignInCardEntity build() {
         return new SignInCardEntity(this, null);
      }

      @NonNull
      public SignInCardEntity.Builder setActionText(@NonNull String actionText) {
         // Like the other setters, this stores its argument through a metadata builder method and
         // returns this for chaining.
         this.metadataBuilder.setSubtitle(actionText);
         return this;
      }

      @NonNull
      public SignInCardEntity.Builder setActionUri(@NonNull Uri actionUri) {
         this.metadataBuilder.setImageUri(actionUri);
         return this;
      }

      @NonNull
      public SignInCardEntity.Builder setEntityId(@NonNull String entityId) {
         this.metadataBuilder.setHeadline(entityId);
         return this;
      }

      @NonNull
      public SignInCardEntity.Builder setSubtitle(@NonNull String subtitle) {
         this.metadataBuilder.setLinkUrl(subtitle);
         return this;
      }

      @NonNull
      public SignInCardEntity.Builder setTitle(@NonNull String title) {
         this.metadataBuilder.setAlternateText(title);
         return this;
      }

      public static EngagementEntityCommonMetadata.Builder metadataBuilderOf(Builder builder) {
         return builder.metadataBuilder;
      }

   }
}
