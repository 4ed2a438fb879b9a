/*
 * Holds one push notification's text, type, number and optional icon, image and link fields.
 */
package io.drasavia.notification

import io.drasavia.R

data class NotificationObject(
    val title: String,
    val message: String,
    val type: String,
    val pushNo: String,
    val icon: String?,
    val imageUrl: String?,
    val link: String?,
    val smallIconResId: Int = R.drawable.icon_notification,
)
