/*
 * Purchase kinds, whose constant names match PurchaseItem's type strings, such as event.
 */
package io.drasavia.model

enum class PurchaseType{
    newbie,
    event,
    normal
}
