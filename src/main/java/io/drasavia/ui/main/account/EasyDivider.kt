package io.drasavia.ui.main.account

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.drasavia.R

/** A full-width 1dp line in the divider colour. */
@Composable
fun EasyDivider() {
    // Thickness and colour are fixed here; callers cannot change either.
    HorizontalDivider(thickness = 1.dp, color = colorResource(id = R.color.divider))
}
