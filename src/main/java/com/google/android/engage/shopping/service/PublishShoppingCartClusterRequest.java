package com.google.android.engage.shopping.service;

import androidx.annotation.NonNull;

import com.google.android.engage.service.zzab;
import com.google.android.engage.service.zzac;
import com.google.android.engage.shopping.datamodel.ShoppingCart;
import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * Request to publish or update a shopping cart cluster.
 */
@KeepForSdk
public class PublishShoppingCartClusterRequest {

    /** A builder class for {@link PublishShoppingCartClusterRequest}. */
    @KeepForSdk
    public static class Builder {
        /**
         * Holds at most one cart; each setShoppingCart call replaces the previous one.
         */
        private ShoppingCart shoppingCart;

        public Builder() {
        }

        /** Set the {@link ShoppingCart} information. */
        @NonNull
        public Builder setShoppingCart(@NonNull ShoppingCart shoppingCart) {
            this.shoppingCart = shoppingCart;
            return this;
        }

        /** Build a {@link PublishShoppingCartClusterRequest} from the fields set on the builder. */
        @NonNull
        public PublishShoppingCartClusterRequest build() {
            return new PublishShoppingCartClusterRequest(this);
        }
    }

    private final ShoppingCart shoppingCart;

    private PublishShoppingCartClusterRequest(Builder builder) {
        // The builder's cart is read once here, so setting a different cart on the same builder
        // later leaves this request unchanged.
        this.shoppingCart = builder.shoppingCart;
    }

    /** Return the {@link ShoppingCart} information. */
    @NonNull
    public ShoppingCart getShoppingCart() {
        return shoppingCart;
    }

    /**
     * Passes the single cart to a new zzab and wraps that builder in the returned zzac.
     */
    public final zzac toClusterRequest() {
        zzab clusterBuilder = new zzab();
        clusterBuilder.zza(this.shoppingCart);
        return new zzac(clusterBuilder);
    }
}
