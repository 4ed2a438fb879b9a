/*
 * Returns the popup generator whose enum name exactly equals type, or null.
 */
package io.drasavia.ui.common.compose

fun findPopupGenerator(type: String): ComposePopupModel.PopupGenerator? {
    for (generator in ComposePopupModel.PopupGenerator.values()) {
        if (generator.name == type) {
            return generator
        }
    }
    return null
}
