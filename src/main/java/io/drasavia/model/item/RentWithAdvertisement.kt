/*
 * Holds one nullable, mutable amount for renting with advertisements.
 */
package io.drasavia.model.item

data class RentWithAdvertisement(
    var amount: Int?
)
