/*
 * Holds an optional top banner rotation setting, null when absent.
 */
package io.drasavia.model

data class ConditionItem(var topBannerRotation: TopBannerRotationItem?,)
