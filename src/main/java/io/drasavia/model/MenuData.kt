/*
 * Wraps the menu item of a menu response, with a toString that prints that field.
 */
package io.drasavia.model

import io.drasavia.model.item.MenuItem

data class MenuData(
    var menu: MenuItem
) {

    override fun toString(): String {
        val sb = StringBuilder("MenuData(")
        sb.append("menu=").append(menu)
        return sb.append(")").toString()
    }
}
