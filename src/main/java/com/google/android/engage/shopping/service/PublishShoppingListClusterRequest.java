package com.google.android.engage.shopping.service;

import androidx.annotation.NonNull;

import com.google.android.engage.service.zzab;
import com.google.android.engage.service.zzac;
import com.google.android.engage.shopping.datamodel.ShoppingList;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Request to publish or update a shopping list cluster.
 */
@KeepForSdk
public class PublishShoppingListClusterRequest {

    /** A builder class for {@link PublishShoppingListClusterRequest}. */
    @KeepForSdk
    public static class Builder {
        /**
         * Holds at most one list; each setShoppingList call replaces the previous one.
         */
        private ShoppingList shoppingList;

        public Builder() {
        }

        /** Sets the {@link ShoppingList} information. */
        @NonNull
        public Builder setShoppingList(@NonNull ShoppingList shoppingList) {
            this.shoppingList = shoppingList;
            return this;
        }

        /**
         * Builds a {@link PublishShoppingListClusterRequest} from the fields set on the builder.
         */
        @NonNull
        public PublishShoppingListClusterRequest build() {
            return new PublishShoppingListClusterRequest(this);
        }
    }

    private final ShoppingList shoppingList;

    private PublishShoppingListClusterRequest(Builder builder) {
        // Read once here, so setting another list on the same builder later leaves this request
        // unchanged.
        this.shoppingList = builder.shoppingList;
    }

    /** Returns the {@link ShoppingList} information. */
    @NonNull
    public ShoppingList getShoppingList() {
        return shoppingList;
    }

    /**
     * Passes the single list to a new zzab and wraps that builder in the returned zzac.
     */
    public final zzac toClusterRequest() {
        zzab clusterBuilder = new zzab();
        clusterBuilder.zza(this.shoppingList);
        return new zzac(clusterBuilder);
    }
}
