/*
 * Draws the device-list top bar: a titled bar whose back action is an ActivityFinishAction for the
 * activity, with a light-gray divider under it.
 */
package io.drasavia.ui.screens.help

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.common.compose.CommonTopBarStringRes

@Composable
fun DeviceListTopBarContent(
    activity: Activity
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        CommonTopBarStringRes(R.string.device_list_title, onBackClick = ActivityFinishAction(activity, 0))
        // The 1 dp divider spans the full width, separating the bar from the screen content below.
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = colorResource(id = R.color.cm_light_gray_1)
        )
    }
}
