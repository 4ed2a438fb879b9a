/*
 * Holds advertisements in an ObservableArrayList, so data-binding listeners are notified when the
 * list changes.
 */
package io.drasavia.model

import androidx.databinding.ObservableArrayList

data class AdvertisementData(val advertisements: ObservableArrayList<AdvertisementItem>)
