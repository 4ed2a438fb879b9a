package com.google.android.engage.shopping.service;

import androidx.annotation.NonNull;

import com.google.android.engage.service.zzab;
import com.google.android.engage.service.zzac;
import com.google.android.engage.shopping.datamodel.ShoppingCart;
import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.common.collect.ImmutableList;

import java.util.List;

/**
 * Request to publish or update shopping cart clusters.
 */
@KeepForSdk
public class PublishShoppingCartClustersRequest {

    /** A builder class for {@link PublishShoppingCartClustersRequest}. */
    @KeepForSdk
    public static class Builder {

        /**
         * Keeps carts in insertion order, duplicates included; the Guava builder rejects a null
         * cart with a NullPointerException at the moment it is added.
         */
        private final ImmutableList.Builder<ShoppingCart> cartsBuilder = ImmutableList.builder();

        /** Constructor for {@link Builder}. */
        public Builder() {}

        /** Add a new {@link ShoppingCart}. */
        @NonNull
        public Builder addShoppingCart(@NonNull ShoppingCart shoppingCart) {
            cartsBuilder.add(shoppingCart);
            return this;
        }

        /** Add a list of {@link ShoppingCart}. */
        @NonNull
        public Builder addShoppingCarts(@NonNull List<ShoppingCart> shoppingCarts) {
            cartsBuilder.addAll(shoppingCarts);
            return this;
        }

        /**
         * Build a {@link PublishShoppingCartClustersRequest} from the fields set on the
         * builder.
         */
        @NonNull
        public PublishShoppingCartClustersRequest build() {
            return new PublishShoppingCartClustersRequest(this);
        }
    }

    private final ImmutableList<ShoppingCart> shoppingCarts;

    private PublishShoppingCartClustersRequest(Builder builder) {
        // Each build() takes a snapshot, so carts added to the same builder afterwards do not
        // appear in this request.
        this.shoppingCarts = builder.cartsBuilder.build();
    }

    /** Return the list of {@link ShoppingCart}. */
    @NonNull
    public ImmutableList<ShoppingCart> getShoppingCarts() {
        return shoppingCarts;
    }

    public final zzac toClusterRequest() {
        zzab clusterBuilder = new zzab();
        // Calls zza once per cart in list order; if no carts were added, the zzab receives
        // nothing.
        shoppingCarts.forEach(clusterBuilder::zza);
        return new zzac(clusterBuilder);
    }
}
