/*
 * Maps an integer index, fixed at construction, to one composable body, so that a single Function2
 * class can serve as many different lambdas. These cover the timeline, user page, account, coin
 * history, sign-in, settings, onboarding, read-later and home screens. On each invoke, the two
 * untyped arguments are cast to the shape that index expects. The call is then either forwarded to
 * a function on a singleton holder or run as an inline body through runComposable. Most indexes
 * take a Composer plus change flags, a few take an Int and a data item, and nothing is shared
 * between calls beyond the immutable index.
 */
package io.drasavia.ui.community.common

import app.theme.DrasaviaThemeLocals
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.drasavia.R
import io.drasavia.model.SnsData
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.community.timeline.`ComposableSingletons$TimelineScreenKt`
import io.drasavia.ui.community.userpage.`ComposableSingletons$UserPageScreenKt`
import io.drasavia.ui.main.account.`ComposableSingletons$CoinDetailsKt`
import io.drasavia.ui.main.account.`ComposableSingletons$ComposeAccountViewKt`
import io.drasavia.ui.main.account.`ComposableSingletons$TotalCoinKt`
import io.drasavia.ui.main.account.coinhistory.`ComposableSingletons$CoinHistoryScreenKt`
import io.drasavia.ui.main.account.coinhistory.`ComposableSingletons$CoinHistoryTabRowKt`
import io.drasavia.ui.main.account.coinhistory.compose.CoinSortType
import io.drasavia.ui.main.account.myaccount.`ComposableSingletons$MyAccountActivityKt`
import io.drasavia.ui.main.account.myaccount.sign.compose.`ComposableSingletons$SignInComposePartsKt`
import io.drasavia.ui.main.account.setting.image_quality.`ComposableSingletons$ImageQualitySettingScreenKt`
import io.drasavia.ui.main.account.setting.viewer.`ComposableSingletons$ViewerSettingScreenKt`
import io.drasavia.ui.main.onboarding.compose.`ComposableSingletons$OnBoardingScreenKt`
import io.drasavia.ui.readlater.ReadLaterEmptyView
import io.drasavia.ui.screens.home.HomeCardList
import io.drasavia.ui.screens.home.compose.HomeComposableLambdas
import io.drasavia.ui.screens.home.compose.homeContentBaseGridSection

/** Dispatches to one of several composable lambda bodies, selected by [lambdaIndex]. */
class ComposableLambdaDispatcher(@JvmField val lambdaIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Each instance always takes the same branch because the index never changes after
     * construction. The caller must pass arguments matching that branch, since every cast throws
     * ClassCastException on a mismatch; for example, index 4 given a Composer as p1 fails at p1 as
     * Int.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The value of the when is returned unchanged. Forwarded branches return whatever their
        // target returns, and runComposable branches yield Unit.
        return when (lambdaIndex) {
            0 -> `ComposableSingletons$AccountInfoKt`.accountInfoContent(p1 as Composer, p2 as Int)
            1 -> `ComposableSingletons$ComicListAddButtonKt`.addButtonContent(p1 as Composer, p2 as Int)
            2 -> `ComposableSingletons$TimelineScreenKt`.timelineTopBarContent(p1 as Composer, p2 as Int)
            3 -> `ComposableSingletons$TimelineScreenKt`.timelineEmptyContent(p1 as Composer, p2 as Int)
            // Instead of a Composer and change flags, this branch receives an Int and an SnsData
            // item, and index 6 takes the same pair.
            4 -> `ComposableSingletons$TimelineScreenKt`.timelineItemContent(
                p1 as Int, p2 as SnsData
            )
            5 -> `ComposableSingletons$UserPageScreenKt`.userPageHeaderContent(p1 as Composer, p2 as Int)
            6 -> `ComposableSingletons$UserPageScreenKt`.userPagePostContent(
                p1 as Int, p2 as SnsData
            )
            // The body is empty, so this index draws nothing while still consuming the composer
            // and flags it was given.
            7 -> runComposable(p1 as Composer, p2 as Int) {}
            8 -> `ComposableSingletons$CoinDetailsKt`.coinDetailsPreview(p1 as Composer, p2 as Int)
            9 -> `ComposableSingletons$ComposeAccountViewKt`.rentalTicketRowPreview(p1 as Composer, p2 as Int)
            10 -> `ComposableSingletons$TotalCoinKt`.totalCoinPreview(p1 as Composer, p2 as Int)
            // This branch takes an Int and a CoinSortType, the same pair as index 13, so passing a
            // Composer here fails the first cast.
            11 -> `ComposableSingletons$CoinHistoryScreenKt`.coinHistoryContent(
                p1 as Int, p2 as CoinSortType
            )
            12 -> `ComposableSingletons$CoinHistoryScreenKt`.coinHistoryPreview(p1 as Composer, p2 as Int)
            13 -> `ComposableSingletons$CoinHistoryTabRowKt`.coinSortTabContent(
                p1 as Int, p2 as CoinSortType
            )
            14 -> `ComposableSingletons$CoinHistoryTabRowKt`.coinSortTabPreview(p1 as Composer, p2 as Int)
            15 -> `ComposableSingletons$CoinHistoryTabRowKt`.coinSortTabRowPreview(p1 as Composer, p2 as Int)
            16 -> `ComposableSingletons$MyAccountActivityKt`.composeAccountChangeDialog(p1 as Composer, p2 as Int)
            17 -> `ComposableSingletons$SignInComposePartsKt`.signInButton(p1 as Composer, p2 as Int)
            18 -> `ComposableSingletons$SignInComposePartsKt`.signInTitle(p1 as Composer, p2 as Int)
            19 -> `ComposableSingletons$SignInComposePartsKt`.signInDivider(p1 as Composer, p2 as Int)
            20 -> `ComposableSingletons$SignInComposePartsKt`.signInFooter(p1 as Composer, p2 as Int)
            21 -> `ComposableSingletons$ImageQualitySettingScreenKt`.previewImageQualityScreen(p1 as Composer, p2 as Int)
            22 -> `ComposableSingletons$ViewerSettingScreenKt`.composeViewerSetting(p1 as Composer, p2 as Int)
            23 -> `ComposableSingletons$OnBoardingScreenKt`.onBoardingContent(p1 as Composer, p2 as Int)
            // Draws a title row that fills the available width, with the text centered, bold and
            // 18sp. The string and the colour are resolved from resources during composition, so
            // they follow the current configuration.
            24 -> runComposable(p1 as Composer, p2 as Int) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(id = R.string.title_select),
                        color = colorResource(id = io.drasavia.R.color.black),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
            // Draws only a back arrow icon tinted with the black colour resource. The icon has no
            // click handler of its own.
            25 -> runComposable(p1 as Composer, p2 as Int) {
                Icon(
                    painter = painterResource(id = R.drawable.baseline_arrow_back_ios_24),
                    contentDescription = "Back",
                    tint = colorResource(id = R.color.black)
                )
            }
            26 -> runComposable(p1 as Composer, p2 as Int) { ReadLaterEmptyView() }
            // Both arguments to HomeCardList are passed as null.
            27 -> runComposable(p1 as Composer, p2 as Int) { HomeCardList(null, null) }
            // Builds a grid section from SectionItem.mock(), using the shared preview callback
            // held by HomeComposableLambdas; the other two arguments are null.
            28 -> runComposable(p1 as Composer, p2 as Int) {
                homeContentBaseGridSection(
                    SectionItem.mock(),
                    null,
                    HomeComposableLambdas.previewCallback,
                    null,
                )
            }
            else -> runComposable(p1 as Composer, p2 as Int) {
                // Every index outside 0 to 28 lands here, including negative values such as -1 and
                // larger ones such as 29. It draws a row with 12dp horizontal and 7dp vertical
                // padding and 4dp gaps, holding a coin icon beside the dismiss text.
                Row(
                    Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is sized to 16dp and has a null content description, so
                    // accessibility services treat it as decorative and announce only the text
                    // next to it.
                    Icon(
                        painter = painterResource(id = io.drasavia.R.drawable.img_coin_humans),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp)
                    )
                    // The text style is read from DrasaviaThemeLocals at composition time, so it
                    // follows whichever theme value is provided above this lambda.
                    Text(
                        text = stringResource(id = R.string.dismiss),
                        style = DrasaviaThemeLocals.localTypography.current.jpT14Regular,
                    )
                }
            }
        }
    }

    /** Runs a composable body with the composer and change flags this lambda was invoked with. */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Composer, changed: Int, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
