/*
 * Maps each gift type to a fixed string code held in code.
 */
package io.drasavia.ui.main.account.puchasecoin.item

enum class PurchaseGiftType(val code: String) {
    CultureLand("11"), HappyMoney("13")
}
