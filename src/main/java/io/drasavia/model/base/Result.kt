/*
 * Holds a result code, display texts, an action, an access token and confirmation messages.
 */
package io.drasavia.model.base

data class Result(
    var code: Int? = 0,
    var message: String? = "",
    var title: String? = "",
    var uiType: String? = "",
    var actionTitle: String? = "",
    var actionScheme: String? = "",
    var accessToken: String = "",
    var confirmMessages: List<String>? = ArrayList()
) {
    /**
     * Getters below turn a null field into an empty string.
     */
    val getMessage get() = message ?: ""
    val getTitle get() = title ?: ""
    val getUiType get() = uiType ?: ""
    val getActionTitle get() = actionTitle ?: ""
    val getActionScheme get() = actionScheme ?: ""
}
