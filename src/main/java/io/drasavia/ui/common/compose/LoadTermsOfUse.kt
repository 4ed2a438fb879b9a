/*
 * Copies the configured terms of use link into the given Compose state.
 */
package io.drasavia.ui.common.compose

import androidx.compose.runtime.MutableState
import io.drasavia.core.Config

internal fun loadTermsOfUse(terms: MutableState<String>){
    terms.value = Config.linkTermsOfUse
}
