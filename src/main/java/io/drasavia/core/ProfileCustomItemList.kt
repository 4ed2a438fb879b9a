package io.drasavia.core

/**
 * Optional rows of the member account screen and whether its layout shows them at first;
 * the screen itself still hides the adult row where the store has no mature content.
 */
enum class ProfileCustomItemList(
    val isVisibility: Boolean
) {
    AdultAuthentication(true),
    Mobile(true)
}
