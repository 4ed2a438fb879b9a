/*
 * Pairs each constant with a fixed snake_case event name held in a read-only property.
 */
package io.drasavia.analysis

enum class GoogleTagTest(val eventName: String) {
    READ_3_STREAK_COMIC("read_3_streak_comic"),
    READ_FREE_TICKET_COMIC("read_free_ticket_comic"),
    READ_INITIAL("read_initial"),
    READ_SUBSCRIBE_FREE_TICKET("read_subscribe_free_ticket");

}
