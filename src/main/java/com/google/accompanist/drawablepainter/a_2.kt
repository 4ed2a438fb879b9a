/*
 * Maps an integer index to a no-argument action, so one class can serve in place of many separate
 * lambdas. invoke dispatches on the index fixed at construction and returns what the chosen branch
 * yields, often Unit. Branches 3 to 8 read DebugActivity.debugStability before doing their work.
 * Some of these overwrite stored identifiers or tokens with random values. Later branches return
 * callbacks or values taken from Compose helper objects.
 */
package com.google.accompanist.drawablepainter

import android.os.Build
import androidx.compose.runtime.mutableStateOf
import io.drasavia.core.BasePreferences
import io.drasavia.core.StoreInfo
import io.drasavia.debug.DebugActivity
import io.drasavia.epub.download.DownloadBaseApi
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.comic.home.compose.`ComposableSingletons$ContentHomeScreenKt`
import io.drasavia.ui.comic.home.compose.`ComposableSingletons$ContentInfoAreaKt`
import io.drasavia.ui.comic.home.compose.`ComposableSingletons$ContentInfoBottomSheetKt`
import io.drasavia.ui.comic.home.compose.`ComposableSingletons$ContentPagerKt`
import io.drasavia.ui.comic.home.compose.`ComposableSingletons$FreeRentStatusInfoKt`
import io.drasavia.ui.comic.home.compose.`ComposableSingletons$PromotionContentKt`
import io.drasavia.ui.comic.home.compose.`ComposableSingletons$ReadOptionAreaKt`
import io.drasavia.ui.comic.home.compose.ContentHomeScreenKt
import io.drasavia.ui.comic.home.compose.EpisodeItemKt
import io.drasavia.ui.comic.home.compose.VolumeItemKt
import io.drasavia.ui.comic.list.compose.`ComposableSingletons$ContentListScreenKt`
import java.util.UUID

// Runs one of several no-argument actions, selected by index.
class a_2(val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        // Any index outside 0 to 28, negative ones included, falls through to the else branch, so
        // no index makes this throw.
        return when (index) {
            0 -> DrawablePainterKt.a()
            1 -> System.currentTimeMillis()
            // Joins the store's prefix agent, a fixed fragment, the OS release, a colon and the
            // device model, then closes with a parenthesis. For release 14 and model X, the text
            // ends in "14:X)".
            2 -> androidx.datastore.preferences.protobuf.a_2.l(StoreInfo.getInstance().getPrefixAgent(), "/576 (Android ", Build.VERSION.RELEASE, ":", Build.MODEL).append(")").toString()
            3 -> {
                DebugActivity.debugStability
                Unit
            }
            4 -> {
                DebugActivity.debugStability
                // Appends a random integer from 0 to 99 to the device uid as text. Math.random is
                // below 1, so the product stays below 100, and toInt truncates; for example, 0.537
                // gives 53.
                BasePreferences.base.set("immutableUid", AppPreference.getDeviceUid() + (Math.random() * 100).toInt())
                Unit
            }
            5 -> {
                DebugActivity.debugStability
                // Each run replaces the access token with a fresh random UUID; branch 6 does the
                // same for the refresh token.
                UserPreference.setAccessToken(UUID.randomUUID().toString())
                Unit
            }
            6 -> {
                DebugActivity.debugStability
                UserPreference.setRefreshToken(UUID.randomUUID().toString())
                Unit
            }
            7 -> {
                DebugActivity.debugStability
                Unit
            }
            8 -> {
                DebugActivity.debugStability
                // Returns a new Compose state holder that starts at false, so each call gets a
                // separate holder.
                mutableStateOf(false)
            }
            // Indices 9 to 12 do nothing and return Unit.
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> DownloadBaseApi.util()
            14 -> `ComposableSingletons$ContentHomeScreenKt`.noOpActionTwo()
            15 -> `ComposableSingletons$ContentHomeScreenKt`.noOpActionSix()
            16 -> `ComposableSingletons$ContentInfoAreaKt`.noOpAction()
            17 -> `ComposableSingletons$ContentInfoBottomSheetKt`.noOpDismiss()
            18 -> `ComposableSingletons$ContentInfoBottomSheetKt`.noOpAction()
            19 -> `ComposableSingletons$ContentPagerKt`.zeroPageIndex()
            20 -> `ComposableSingletons$FreeRentStatusInfoKt`.noOpConfirm()
            21 -> `ComposableSingletons$FreeRentStatusInfoKt`.noOpAction()
            22 -> `ComposableSingletons$PromotionContentKt`.noOpPromotionAction()
            23 -> `ComposableSingletons$ReadOptionAreaKt`.noOpReadOptionAction()
            24 -> ContentHomeScreenKt.getItemSpacing()
            25 -> EpisodeItemKt.emptyPreviewClickAction()
            26 -> EpisodeItemKt.emptyPreviewAction()
            27 -> VolumeItemKt.previewEmptyActionOne()
            28 -> VolumeItemKt.previewEmptyActionTwo()
            else -> `ComposableSingletons$ContentListScreenKt`.emptyClickAction()
        }
    }
}
