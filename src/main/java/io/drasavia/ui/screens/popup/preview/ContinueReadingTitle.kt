package io.drasavia.ui.screens.popup.preview

import io.drasavia.R
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Identical to NextChapterContinueReadingTitle; a change to one is not applied to the other.
 */
internal val ContinueReadingTitle: @Composable LazyItemScope.() -> Unit = {
            Text(
                text = "Continue Reading",
                modifier = Modifier.fillMaxWidth(),
                color = colorResource(id = R.color.theme_black),
                textAlign = TextAlign.Center,
                fontSize = 14.sp,
            )
        }
