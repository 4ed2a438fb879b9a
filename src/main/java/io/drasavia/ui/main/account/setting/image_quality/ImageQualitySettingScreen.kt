/*
 * Renders a settings screen where the user picks an image quality separately for mobile data and
 * for Wi-Fi. The screen holds no selection state. The caller passes in the current choice for each
 * network and receives every tap through callbacks, so a radio button changes only after the
 * caller supplies a new value. ImageQualitySettingScreen lays out a scaffold with a top bar, a
 * description and two ImageQualitySettingItem groups, each listing every ImageQuality entry as a
 * radio option.
 */
package io.drasavia.ui.main.account.setting.image_quality

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.common.compose.CommonTopBarStringRes
import io.drasavia.ui.common.compose.RadioButtonSelection
import io.drasavia.ui.compose.theme.DrasaviaTheme

@Composable
fun ImageQualitySettingScreen(
    selectedMobileQuality: ImageQuality,
    selectedWifiQuality: ImageQuality,
    onClickBack: () -> Unit,
    onClickMobileQuality: (ImageQuality) -> Unit,
    onClickWifiQuality: (ImageQuality) -> Unit
) {
    // The column applies the scaffold's inner padding and then consumes those insets, so
    // inset-aware children do not add the same space again. The 20dp horizontal padding comes
    // before verticalScroll, so it sits outside the scrolling area and stays fixed while the
    // content scrolls.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CommonTopBarStringRes(
                titleRes = R.string.menu_image_quality,
                onClickBack = onClickBack
            )
        },
        containerColor = colorResource(R.color.background),
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .consumeWindowInsets(paddingValues)
                    .padding(horizontal = 20.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(top = 24.dp),
                    text = stringResource(R.string.image_quality_description),
                    color = DrasaviaTheme.colors.primaryText,
                    style = DrasaviaTheme.typography.jpT14Regular
                )

                // mobile quality
                ImageQualitySettingItem(
                    modifier = Modifier.padding(top = 32.dp),
                    titleRes = R.string.menu_image_quality_mobile,
                    quality = selectedMobileQuality,
                    onQualitySelected = onClickMobileQuality
                )

                // wifi quality
                ImageQualitySettingItem(
                    modifier = Modifier.padding(top = 24.dp),
                    titleRes = R.string.menu_image_quality_wifi,
                    quality = selectedWifiQuality,
                    onQualitySelected = onClickWifiQuality
                )
            }
        }
    )
}

/**
 * Shows a bold title above one radio option per ImageQuality entry. Only the entry equal to
 * quality is marked selected, and a tap reports that entry through onQualitySelected without
 * changing anything locally.
 */
@Composable
private fun ImageQualitySettingItem(
    @StringRes titleRes: Int,
    quality: ImageQuality,
    modifier: Modifier = Modifier,
    onQualitySelected: (ImageQuality) -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(titleRes),
            color = DrasaviaTheme.colors.primaryText,
            style = DrasaviaTheme.typography.jpT16Bold
        )
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Options follow the declaration order of ImageQuality.entries. Each click lambda is
            // remembered with the callback and the entry as keys, so it keeps the same instance
            // across recompositions until either of them changes.
            ImageQuality.entries.forEach { item ->
                RadioButtonSelection(
                    isSelected = item == quality,
                    titleRes = item.titleResId,
                    textRes = item.textResId,
                    setIsSelectedAuto = remember(onQualitySelected, item) { { onQualitySelected(item) } }
                )
            }
        }
    }
}

/**
 * Both networks are preset to HIGH, and the callbacks do nothing, so tapping an option in the
 * preview never changes the selection.
 */
@PreviewLightDark
@Composable
fun ImageQualitySettingScreenPreview() {
    DrasaviaTheme(false) {
        ImageQualitySettingScreen(
            selectedMobileQuality = ImageQuality.HIGH,
            selectedWifiQuality = ImageQuality.HIGH,
            onClickBack = {},
            onClickMobileQuality = {},
            onClickWifiQuality = {}
        )
    }
}
