/*
 * Copies the configured privacy policy link into the given Compose state.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.MutableState
import io.drasavia.core.Config

internal fun loadPrivacyPolicy(policy: MutableState<String>){
    policy.value = Config.linkPrivacyPolicy
}
