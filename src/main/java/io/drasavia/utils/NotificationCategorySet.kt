/*
 * Declares an enum class whose single constant is mission.
 */
package io.drasavia.utils

enum class NotificationCategorySet {
    mission
}
