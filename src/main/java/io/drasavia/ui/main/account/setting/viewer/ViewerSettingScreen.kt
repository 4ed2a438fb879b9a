/*
 * Shows the viewer image-scaling settings screen, where the user picks between automatic and fixed
 * image sizing. The selection is hoisted: the caller passes `isSelectedAuto` and receives changes
 * through `setIsSelectedAuto`. Each radio row reports a fixed `true` or `false` rather than
 * toggling, so the caller holds the state and the screen only reflects it. A preview renders the
 * screen with auto selected.
 */
package io.drasavia.ui.main.account.setting.viewer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp

import io.drasavia.ui.compose.theme.DrasaviaTheme as ComicoTheme

import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

import io.drasavia.R
import io.drasavia.ui.common.compose.CommonTopBarStringRes
import io.drasavia.ui.common.compose.RadioButtonSelection
import io.drasavia.ui.main.account.setting.viewer.compose.AutoSelectionDisplay
import io.drasavia.ui.main.account.setting.viewer.compose.FixedSelectionDisplay
import io.drasavia.utils.compose.isTablet

@Composable
fun ViewerSettingScreen(
    isSelectedAuto: Boolean,
    onClickBack: () -> Unit,
    setIsSelectedAuto: (Boolean) -> Unit
) {
    // This width modifier is shared by both sample displays: 500 dp wide on tablets and full width
    // otherwise. The radio rows use their own fresh `Modifier` and ignore it.
    val modifier = if (isTablet()) {
        Modifier.width(500.dp)
    } else {
        Modifier.fillMaxWidth()
    }
    // Inside the content lambda, the column applies the Scaffold padding and then consumes those
    // insets, so inset-aware children don't add the top bar space a second time. The scroll comes
    // after the 20 dp side padding, so the scrolling area is already inset.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            CommonTopBarStringRes(R.string.account_viewer_setting, onClickBack = onClickBack)
        },
        containerColor = colorResource(id = R.color.background)
    ) { paddingValues ->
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
                text = stringResource(R.string.viewer_image_scaling_setting),
                modifier = Modifier.padding(top = 24.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )
            Text(
                text = stringResource(R.string.image_size_specification_selectable),
                modifier = Modifier.padding(top = 8.dp),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.body
            )
            // Tapping this row always sends `true`, even when auto is already selected. Whether
            // that repeat is written again depends on the caller.
            RadioButtonSelection(
                titleRes = R.string.auto,
                modifier = Modifier.padding(top = 32.dp),
                isSelected = isSelectedAuto,
                textRes = R.string.viewer_setting_size_auto_description,
                setIsSelectedAuto = { setIsSelectedAuto(true) }
            )
            // `.padding` chains onto the shared width modifier, so the display keeps the tablet or
            // phone width plus an 8 dp top gap.
            AutoSelectionDisplay(modifier = modifier.padding(top = 8.dp))
            // This row's selection is the negation of `isSelectedAuto`, so exactly one of the two
            // rows is shown as selected at any time.
            RadioButtonSelection(
                titleRes = R.string.fixed,
                modifier = Modifier.padding(top = 24.dp),
                isSelected = !isSelectedAuto,
                textRes = R.string.viewer_setting_size_specify_description,
                setIsSelectedAuto = { setIsSelectedAuto(false) }
            )
            // Same shared width as the auto display, so both samples line up.
            FixedSelectionDisplay(modifier = modifier.padding(top = 8.dp))
        }
    }
}

@PreviewLightDark
@Composable
fun ViewerSettingScreenPreview() {
    // The preview uses the app theme in light mode with auto selected and no-op callbacks, so taps
    // change nothing.
    ComicoTheme(darkTheme = false) {
        ViewerSettingScreen(
            isSelectedAuto = true,
            onClickBack = {},
            setIsSelectedAuto = {}
        )
    }
}
