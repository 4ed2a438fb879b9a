/*
 * Supplies a default composable that draws the ad badge from AdBadgeDefaults when invoked.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.Composable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.AdBadgeDefaults

internal object DefaultAdWebViewRendererLambda {
    @Composable
    operator fun invoke() = AdBadgeDefaults.AdBadge()
}
