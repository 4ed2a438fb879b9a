@file:JvmName("ComposeColors")

package app.vector

import androidx.compose.ui.graphics.Color

/**
 * The Compose [Color] of a packed colour value as an object: Java code cannot box the inline class
 * itself (ActivityStarter.colorFromResource).
 */
fun boxColor(value: Long): Color? = Color(value.toULong())
