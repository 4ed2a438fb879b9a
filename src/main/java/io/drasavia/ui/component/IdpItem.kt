package io.drasavia.ui.component

/**
 * One row of the sign-in providers list (cell_idp_list): the provider's [icon] and name, the
 * action its button stands for ("connect", "connected" or "remove"), the label shown for that
 * action, and whether the label is shown as plain text instead of a button. The binding reads the
 * fields directly; the account screens use the provider names.
 */
data class IdpItem(
    @JvmField val icon: Int?,
    @JvmField val idpName: String,
    val btnText: String,
    @JvmField val activeStateName: String,
    @JvmField val unselectableLabel: Boolean,
) {
    /** The provider's icon, as the account screens name it. */
    val providerCode: Int? get() = icon

    val brandName: String get() = idpName

    /** The label shown for the action. */
    val color: String get() = activeStateName
}
