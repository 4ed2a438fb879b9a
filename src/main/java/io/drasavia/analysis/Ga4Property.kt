/*
 * Gives each user-property constant its snake_case key; key is a var, so code can reassign it at
 * runtime.
 */
package io.drasavia.analysis

/** GA4ユーザー属性 */
enum class Ga4Property(var key: String) {
    COUNT_OF_SUBSCRIBED("count_of_subscribed"),
    COUNT_OF_UNLOCKED("count_of_unlocked"),
    COUNT_OF_COINS("count_of_coins"),
    COUNT_OF_TICKETS("count_of_tickets"),
    ALLOW_MARKETING_PUSH("allow_marketing_push"),
    USER_ID("user_id"),
    IS_GUEST("is_guest")
}
