package io.drasavia.ui.component

/**
 * Display data for one row. The icon and both active-state fields may be null.
 * activeState is the action key ("connect", "remove" or "connected"); the Kotlin callers read the
 * values as providerCode, brandName, btnText and color.
 */
data class IdpItem(
    val idpIcon: Int?,
    val idpName: String,
    val activeState: String?,
    val activeStateName: String?,
    val UnselectableLabel: Boolean
) {
    val providerCode: Int? get() = idpIcon
    val brandName: String get() = idpName
    val btnText: String? get() = activeState
    val color: String? get() = activeStateName
}
