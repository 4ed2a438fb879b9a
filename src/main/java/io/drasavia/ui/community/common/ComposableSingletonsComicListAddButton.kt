/*
 * Keeps a reusable composable lambda that draws the add icon in the theme's icon color.
 */
package io.drasavia.ui.community.common

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * Padding comes before size in the chain, so the icon is 32dp inside a 64dp layout box. The null
 * content description means accessibility services skip the icon.
 */
val addButtonContent: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.drasavia_ic_android_add),
        contentDescription = null,
        modifier = Modifier
            .padding(16.dp)
            .size(32.dp),
        tint = DrasaviaTheme.colors.iconColor,
    )
}
