package io.drasavia.ui.component

/**
 * Display data for one row. The icon and both active-state fields may be null.
 */
data class DisplayIdpState(
    val idpIcon: Int?,
    val idpName: String,
    val activeState: String?,
    val activeStateName: String?,
    val UnselectableLabel: Boolean
)
