@file:JvmName("SpacerSize")

package app.compose.lambda2

import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** [modifier] sized to [dp] square, for Java callers (Modifier.size takes the Dp inline class). */
fun sizeDp(modifier: Modifier, dp: Float): Modifier = modifier.size(dp.dp)
