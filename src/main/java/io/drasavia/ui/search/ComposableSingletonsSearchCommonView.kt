/*
 * Supplies a shared loading indicator as a stored composable that screens can pass wherever a
 * no-argument content slot is expected.
 */
package io.drasavia.ui.search

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.colorResource
import jp.drasavia.R

val progressIndicatorLambda: @Composable () -> Unit = { Box(contentAlignment = Alignment.Center) {
    CircularProgressIndicator(color = colorResource(id = R.color.primary))
} }
