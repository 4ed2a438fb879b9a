package io.drasavia.ui.screens.popup.preview

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lazy list item that only adds 30dp of vertical space, three times the gap in
 * ContinueReadingSpacer.
 */
internal val PreviewPopupWideSpacer: @Composable LazyItemScope.() -> Unit = {
            Spacer(modifier = Modifier.height(30.dp))
        }
