/*
 * Keeps one composable lambda that draws PersonalInformationView with no arguments.
 */
package io.drasavia.ui.compose.activity

import androidx.compose.runtime.Composable
import io.drasavia.ui.main.account.setting.cpra.PersonalInformationView

internal class PersonalInformationMainView {

    /**
     * As a companion val, content is built once and each reader gets the same lambda.
     */
    companion object {
        /**
         * Renders PersonalInformationView with no AppTheme, unlike ThemedDeviceListMainView.content.
         */
        val content: @Composable () -> Unit = {
            PersonalInformationView()
        }
    }
}
