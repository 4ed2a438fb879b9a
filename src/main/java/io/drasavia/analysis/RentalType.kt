/*
 * Pairs each short rental-type constant with a longer string value.
 */
package io.drasavia.analysis

enum class RentalType(val value: String) {
    P("Purchase"),
    F("Free"),
    AD("Ad"),
    G("Gauge"),
    T("Ticket"),
    S("Subscribe"),
    C("Coin"),
}
