/*
 * Lists three update levels; the constants are lowercase, so valueOf only matches these exact
 * spellings.
 */
package io.drasavia.model.item

enum class UpdateRequired {
    unnecessary,
    optional,
    forced
}
