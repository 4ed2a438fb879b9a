package io.drasavia.ui.component

/**
 * One identity-provider row (cell_idp_list): its icon, the provider's label, the action key
 * ("connect", "remove" or "connected"), the state text shown and whether that text is a plain
 * label rather than a button. The Kotlin callers read the same values under their own names.
 */
class IdpItem(
    @JvmField val icon: Int,
    @JvmField val idpName: String,
    val btnText: String,
    @JvmField val activeStateName: String,
    @JvmField val unselectableLabel: Boolean,
) {
    val providerCode: Int get() = icon
    val brandName: String get() = idpName
    val color: String get() = activeStateName
}
