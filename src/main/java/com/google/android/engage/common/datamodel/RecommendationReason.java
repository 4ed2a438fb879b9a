/*
 * Abstract base for recommendation reasons that stores an integer type code and writes it under
 * "R_T" in toBundle, which subclasses may override and extend.
 */
package com.google.android.engage.common.datamodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public abstract class RecommendationReason {
   private final int type;

   public RecommendationReason(int type) {
      this.type = type;
   }

   @NonNull
   public Bundle toBundle() {
      Bundle bundle = new Bundle();
      bundle.putInt("R_T", this.type);
      return bundle;
   }
}
