/*
 * Builds the coin purchase screen in Jetpack Compose: an optional banner, an animated coin
 * balance, a list of newbie offers, a list of normal offers with an offerwall row, and a footer of
 * notes and links. SalesCoinMainComposeView reads everything from SalesCoinViewModel, including
 * the result LiveData, the showDialog and errorShowDialog flows, and the banner, inventory and
 * item state holders. It hands each offer to a row composable whose button either shows the
 * sign-in sheet for guests or starts a purchase through iapApproval. The top-level
 * mFragmentManager and signInRequestSheetDialog are assigned during SalesCoinMainComposeView's
 * composition and read later by the row buttons, so the rows depend on that screen composing
 * first. A loading bubble is shown when a purchase starts and is dismissed when the balance
 * changes or the error dialog appears.
 */
package io.drasavia.ui.main.account.puchasecoin.compose

import android.app.Activity
import android.content.Context
import androidx.annotation.ColorRes
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.asFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import coil3.compose.AsyncImage
import androidx.compose.ui.res.colorResource as colorFromRes
import app.theme.DrasaviaDimens
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatCurrency
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.library.extensions.trace
import io.drasavia.model.PurchaseItem
import io.drasavia.model.item.BannerItem
import io.drasavia.model.item.InventoryItem
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.component.BubbleHelper
import io.drasavia.ui.main.account.EasyDivider
import io.drasavia.ui.main.account.puchasecoin.item.SignInRequestSheetDialog
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.AlertNoticeDialog
import io.drasavia.utils.compose.dp
import io.drasavia.utils.compose.getCoinsFormatCompose
import io.drasavia.utils.openScheme
import app.compose.activity.LoadingUiState
import app.compose.activity.ErrorUiState
import app.compose.activity.SuccessUiState

/**
 * Shared by every composable in this file. It is set from SalesCoinMainComposeView's parameter and
 * unwrapped with !! wherever the sign-in sheet is shown, so it must already be assigned when the
 * launch effect or any purchase button runs.
 */
var mFragmentManager: FragmentManager? = null
/**
 * Declared lateinit, so reading it before SalesCoinMainComposeView assigns it throws
 * UninitializedPropertyAccessException. Callers check isVisible on it before calling show, so a
 * sheet that is already open is not shown again.
 */
lateinit var signInRequestSheetDialog: SignInRequestSheetDialog

// Text styles for the current density
private val dimen: DrasaviaDimens
    @Composable
    @ReadOnlyComposable
    get() = DrasaviaDimens.fromDensity(LocalDensity.current)

/**
 * Composes the whole screen. It first stores the fragment manager and sheet in the file-level
 * globals, then wires the reload trigger, the success and error dialogs and the first-load effect.
 * After that it lays out the banner, the balance and the offer sections from the view model's
 * current state.
 */
@Composable
fun SalesCoinMainComposeView(
    fragmentManager: FragmentManager,
    salesCoinViewModel: SalesCoinViewModel,
    sheetDialog: SignInRequestSheetDialog
) {
    val mContext = LocalContext.current
    // These are reassigned on every recomposition, so the globals always hold the manager and
    // sheet from the most recent call.
    mFragmentManager = fragmentManager
    signInRequestSheetDialog = sheetDialog
    // This is null when the composition's context is not an Activity. In that case every
    // getCoinsList call in this composable is skipped.
    val currentActivity = (LocalContext.current as? Activity)

    // The LiveData is converted with asFlow inside remember, keyed on the view model, so
    // recompositions reuse one flow rather than starting a new collector each time. The initial
    // value is the LiveData's current value, so a value that is already set is seen on the first
    // frame instead of null.
    val reloadGetCoinView: String? by remember(salesCoinViewModel) { salesCoinViewModel.result.asFlow() }.collectAsState(initial = salesCoinViewModel.result.value)

    // This runs when the result changes, so a "reload" value triggers one fetch rather than one
    // per recomposition. Nothing here clears the value.
    LaunchedEffect(reloadGetCoinView) {
        // Only the exact string "reload" starts a fetch. Null or any other value does nothing.
        if (reloadGetCoinView == "reload") {
            trace("#### SalesCoinMainComposeView reload")
            if (currentActivity != null) {
                salesCoinViewModel.getCoinsList(currentActivity)
            }
        }
    }

    // While this is true, the success dialog below is composed on every recomposition. It stays up
    // until its confirm handler calls dismissAlert.
    val isPurchaseSuccess = salesCoinViewModel.showDialog.collectAsState().value

    if (isPurchaseSuccess) {
        trace("SalesCoinViewInventory showDialog")
        // onDismissRequest is an empty lambda, so this code only clears the flag through the
        // confirm handler.
        AlertNoticeDialog(
            title = stringResource(R.string.cmn_ok),
            message = stringResource(R.string.coins_10001),
            confirmText = stringResource(R.string.cmn_ok),
            onClickConfirm = remember(currentActivity, salesCoinViewModel) {
                {
                    // The coin list is refetched before the flag is cleared, so the balance and
                    // offers reload after a successful purchase.
                    if (currentActivity != null) {
                        salesCoinViewModel.getCoinsList(currentActivity)
                    }
                    salesCoinViewModel.dismissAlert()
                }
            },
            onDismissRequest = remember {
                {

                }
            }
        )
    }

    val isShowing = salesCoinViewModel.errorShowDialog.collectAsState().value

    if (isShowing) {
        trace("SalesCoinViewInventory errorShowDialog")
        // This is called directly in composition, so it repeats on every recomposition while the
        // error flag is true. It closes the bubble that a purchase button opened.
        BubbleHelper.dismissLoading()
        // The message is read from errorMessage at composition time, not collected as state.
        AlertNoticeDialog(
            title = stringResource(R.string.cmn_ok),
            message = salesCoinViewModel.errorMessage,
            confirmText = stringResource(R.string.cmn_ok),
            onClickConfirm = remember(salesCoinViewModel) {
                {
                    salesCoinViewModel.dismissErrorShowAlert()
                }
            },
            onDismissRequest = remember {
                {

                }
            }
        )
    }

    // The key true never changes, so this runs once each time the screen enters composition. It
    // fetches the coin list first, then opens the sign-in sheet for a guest if the sheet is not
    // already visible.
    LaunchedEffect(true) {
        trace("SalesCoinViewInventory LaunchedEffect")
        if (currentActivity != null) {
            salesCoinViewModel.getCoinsList(currentActivity)
        }
        if (UserPreference.isGuest && !signInRequestSheetDialog.isVisible) {
            signInRequestSheetDialog.show(mFragmentManager!!)
        }
    }

    // Handle UI state
    when (salesCoinViewModel.currentUiState) {
        is LoadingUiState -> LoadingIndicator()

        is SuccessUiState -> {
        }
        is ErrorUiState -> {
        }
    }

    // This column follows the when block without returning, so the content is composed even while
    // LoadingIndicator is shown. The whole screen scrolls as a single column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val bannerItem = salesCoinViewModel.bannerItemState.value
        if (bannerItem !== null) {
            // A missing width or height falls back to 1. For example, width 750 and height 250
            // give 3.0, so the image is one third as tall as it is wide. A null width with height
            // 250 gives 0.004.
            val ratio: Float =
                (bannerItem.width?.toFloat() ?: 1f) / (bannerItem.height?.toFloat() ?: 1f)

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 0.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The gray background sits behind the image area. Clicks are forwarded to
                // onBannerClick with the composition's context.
                AsyncImage(
                    model = bannerItem.imgUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio)
                        .clickable(
                            onClick = remember(bannerItem, mContext) {
                                { onBannerClick(bannerItem, context = mContext) }
                            }
                        )
                        .background(colorResource(id = R.color.gray_cccccc))
                )
            }
        }

        val inventoryItem = salesCoinViewModel.inventoryItemState.value
        if (inventoryItem != null) {
            // With no inventory the balance block is skipped entirely, and the offer sections
            // still render.
            MyCoinsInfo(value = inventoryItem)
        }
        Column(
            modifier = Modifier
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val newbieItemState = salesCoinViewModel.newbieItemState.value
            if (newbieItemState != null) {
                // A null list and an empty list both render nothing. The section title is taken
                // from the first item's description only.
                if (newbieItemState.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // Every newbie item appears under the heading from item 0's description.
                    val description = newbieItemState[0].description
                    commonTextView(
                        text = description,
                        style = dimen.sectionTitle.copy(fontWeight = FontWeight(700))
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    // Display each item newbieItem
                    newbieItemState.forEachIndexed { index, item ->
                        NewbieCellItemView(item, model = salesCoinViewModel)
                        // Spacers go only between items, so three items get two 8dp gaps.
                        if (index != newbieItemState.lastIndex) {
                            Spacer(modifier = Modifier.height(8.dp))
                        }
                    }
                }
            }
            val allItemList = salesCoinViewModel.normalItemState.value

            if (allItemList != null) {
                if (allItemList.isNotEmpty()) {
                    Spacer(modifier = Modifier.height(24.dp))
                    // As with the newbie section, the heading is the first normal item's
                    // description.
                    val description = allItemList[0].description
                    commonTextView(
                        text = description,
                        style = dimen.sectionTitle.copy(fontWeight = FontWeight(700))
                    )
                    Spacer(modifier = Modifier.height(12.dp))
                    EasyDivider()
                    // The offerwall row, between two dividers, comes before the normal items. It
                    // shows only when the normal list is non-empty.
                    CellOfferwallView()
                    EasyDivider()
                    // Each item is followed by its own divider, so n items plus the offerwall row
                    // produce n + 2 dividers in total.
                    allItemList.forEachIndexed { _, item ->
                        CellItemView(item, model = salesCoinViewModel)
                        EasyDivider()
                    }
                    Spacer(modifier = Modifier.height(24.dp))
                    // The footer of notes and links shares the non-empty condition, so an empty
                    // normal list hides it too.
                    SalesCoinMainComposeViewParts()
                }
            }
        }
    }
}

/**
 * Shows the total balance with a count-up animation, plus the purchased and free split.
 * currentNumber starts at 0 and the effect sets it to countOfCoins, which animateIntAsState then
 * animates over 1500 ms. For example, the first display of 1200 counts up from 0 to 1200, and a
 * later change to 1500 animates from 1200 to 1500.
 */
@Composable
fun MyCoinsInfo(value: InventoryItem) {
    var currentNumber by remember { mutableStateOf(0) }
    val targetNumber = value.countOfCoins

    val animatedNumber by animateIntAsState(
        targetValue = currentNumber,
        animationSpec = tween(
            durationMillis = 1500,
            easing = LinearOutSlowInEasing
        )
    )

    // This reruns only when countOfCoins changes, including on first display. Each run also
    // dismisses the loading bubble, which ends the purchase spinner once the new balance arrives.
    LaunchedEffect(targetNumber) {
        currentNumber = targetNumber
        BubbleHelper.dismissLoading()
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(
                color = colorResource(2131099843)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .size(32.dp),
                painter = painterResource(id = R.drawable.ic_coin),
                colorFilter = ColorFilter.tint(colorResource(R.color.yellow_f8bb2f)),
                contentDescription = null
            )
            // This is called during composition, so it logs on each recomposition of this row.
            trace("SalesCoinViewInventory MyCoinsInfo")
            Spacer(modifier = Modifier.width(4.dp))
            // fillMaxSize inside the Row lets the balance text take the remaining width after the
            // icon.
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                commonTextView(
                    text = animatedNumber.getCoinsFormatCompose(),
                    color = colorResource(R.color.yellow_f8bb2f),
                    style = dimen.coinBalance
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        // The second line wraps the purchased and free amounts in literal parentheses. Each amount
        // is formatted separately from value.coin, and nothing here adds them up or checks them
        // against countOfCoins.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            commonTextView(
                text = "(",
                color = colorResource(2131099829),
                style = dimen.bodyText
            )
            Spacer(modifier = Modifier.width(4.dp))
            commonTextView(
                text = stringResource(id = R.string.salesCoin_01001),
                color = colorResource(2131099829),
                style = dimen.bodyText
            )
            Spacer(modifier = Modifier.width(8.dp))
            commonTextView(
                text = value.coin.purchasedAmount.getCoinsFormatCompose(),
                color = colorResource(R.color.yellow_f8bb2f),
                style = dimen.bodyText
            )
            Spacer(modifier = Modifier.width(16.dp))
            commonTextView(
                text = stringResource(id = R.string.salesCoin_01002),
                color = colorResource(2131099829),
                style = dimen.bodyText
            )
            Spacer(modifier = Modifier.width(8.dp))
            commonTextView(
                text = value.coin.freeAmount.getCoinsFormatCompose(),
                color = colorResource(R.color.yellow_f8bb2f),
                style = dimen.bodyText
            )
            Spacer(modifier = Modifier.width(4.dp))
            commonTextView(
                text = ")",
                color = colorResource(2131099829),
                style = dimen.bodyText
            )
        }
        Spacer(Modifier.height(25.dp))
    }
}

/**
 * Renders one normal offer as a 64dp row: the total coins, an optional badge, an optional bonus
 * line and a price button. The button either opens the sign-in sheet for a guest or shows the
 * loading bubble and requests purchase approval.
 */
@Composable
fun CellItemView(item: PurchaseItem, model: SalesCoinViewModel) {
    val context = LocalContext.current
    val activity = (LocalContext.current as? Activity)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = R.drawable.ic_coin),
                colorFilter = ColorFilter.tint(colorResource(R.color.yellow_f8bb2f)),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(4.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The total shown is purchased plus free coins. For example, 100 purchased and
                    // 20 free display as the formatted value of 120.
                    commonTextView(
                        text = (item.purchasedAmount + item.freeAmount).formatCurrency().toString(),
                        color = colorResource(R.color.yellow_f8bb2f),
                        style = dimen.itemAmount.copy(fontWeight = FontWeight(700))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The event badge takes priority over the recommended badge. The recommended
                    // badge appears only when recommended is true, and a null value shows no
                    // badge.
                    if (item.isEvent()) {
                        CommonBadgeBox(
                            label = stringResource(id = R.string.offerWallV3_04),
                            boxColor = Brush.horizontalGradient(
                                colors = listOf(
                                    colorFromRes(R.color.dark_cf0000),
                                    colorFromRes(R.color.dark_cf0000)
                                )
                            )
                        )
                    } else {
                        item.recommended?.let { recommended ->
                            if (recommended) {
                                CommonBadgeBox(
                                    label = stringResource(id = R.string.cmn_recommend),
                                    boxColor = Brush.horizontalGradient(
                                        colors = listOf(
                                            colorFromRes(R.color.yellow_f8902f),
                                            colorFromRes(R.color.yellow_ffbb2f)
                                        )
                                    )
                                )
                            }
                        }
                    }
                }
                // The bonus line appears only when there are free coins, so a freeAmount of zero
                // or less hides it.
                if (item.freeAmount > 0) {
                    // Without a sale the template receives only the formatted amount. During a
                    // sale it receives the original amount as plain toString, then a space, then
                    // the formatted current amount. The plain form matters because
                    // CustomStyledText searches for the original number's digits by toString.
                    val diffPriceString: String = if (item.originalFreeAmount == item.freeAmount) {
                        // no sale
                        getStringFromRes(context, R.string.price_bonus, item.originalFreeAmount.formatCurrency().toString())
                    } else {
                        getStringFromRes(context, R.string.price_bonus, item.originalFreeAmount.toString() + " " + item.freeAmount.formatCurrency())
                    }

                    // Passing -1 tells CustomStyledText to skip the strikethrough and render plain
                    // text.
                    if (item.originalFreeAmount == item.freeAmount) {
                        // no sale
                        CustomStyledText(
                            fullText = diffPriceString,
                            value = -1
                        )
                    } else {
                        // Here the first occurrence of the original amount's digits in the built
                        // string gets struck through.
                        CustomStyledText(
                            fullText = diffPriceString,
                            value = item.originalFreeAmount
                        )
                    }

                }

            }
            Spacer(modifier = Modifier.weight(1f))
            // The handler is remembered per context, model, item and activity, so it is rebuilt
            // when any of them changes.
            Button(
                onClick = remember(context, model, item, activity) {
                    {
                        // handle purchase
                        val isGuest = UserPreference.isGuest
                        // A guest whose sheet is already visible does not match this condition, so
                        // they fall through to the purchase branch.
                        if (isGuest && !signInRequestSheetDialog.isVisible) {
                            signInRequestSheetDialog.show(mFragmentManager!!)
                        } else {
                            // This bubble is closed later by MyCoinsInfo's effect when the balance
                            // changes, or by the error dialog path.
                            BubbleHelper.showLoading(context, 1, 0L)
                            model.iapApproval(item.id, activity!!)
                        }
                    }
                },
                modifier = Modifier
                    .width(100.dp)
                    .height(40.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues()
            ) {
                // Because contentPadding is empty, this Text fills the button and carries the
                // gradient itself. wrapContentHeight after fillMaxHeight centres the text
                // vertically within the 40dp.
                Text(
                    text = item.priceValue,
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    colorFromRes(R.color.yellow_f8902f),
                                    colorFromRes(R.color.yellow_ffbb2f)
                                )
                            )
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .wrapContentHeight(),
                    color = Color(getToColorFromRes(R.color.white_ffffff)),
                    fontSize = 14.dp(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/**
 * Renders the row that opens the offerwall. It has the same layout as an offer row, but its button
 * launches a scheme URL instead of a purchase.
 */
@Preview(showBackground = true)
@Composable
fun CellOfferwallView() {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = R.drawable.ic_coin),
                colorFilter = ColorFilter.tint(colorResource(R.color.yellow_f8bb2f)),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(4.dp))
            // weight(1f) gives the label the remaining width. It is cut to one line with an
            // ellipsis, so the 100dp button keeps its size.
            commonTextView(
                modifier = Modifier.weight(1f),
                text = stringResource(id = R.string.offerwall_00001),
                color = colorResource(R.color.yellow_f8bb2f),
                style = dimen.itemAmount.copy(fontWeight = FontWeight(700)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Button(
                onClick = remember(context) {
                    {
                        openOfferwallScheme(context)
                    }
                },
                modifier = Modifier
                    .width(100.dp)
                    .height(40.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues()
            ) {
                Text(
                    text = "",
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    colorFromRes(R.color.yellow_f8902f),
                                    colorFromRes(R.color.yellow_ffbb2f)
                                )
                            )
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .wrapContentHeight(),
                    color = Color(getToColorFromRes(R.color.white_ffffff)),
                    fontSize = 14.dp(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

private fun openOfferwallScheme(context: Context) {
    val url: String = StoreInfo.getInstance().prefixScheme + "://offerwall"
    context.openScheme(url)
}

/**
 * Draws a pill-shaped label. RoundedCornerShape(50) uses 50 percent corners, so both ends are
 * fully round. clip comes before background so the brush follows the shape, and padding comes
 * after background so the padded area is coloured too.
 */
@Composable
fun CommonBadgeBox(
    label: String,
    boxColor: Brush,
    @ColorRes colorRes: Int = R.color.white_ffffff
) {
    Box(
        modifier = Modifier
            .wrapContentWidth()
            .clip(RoundedCornerShape(50))
            .background(boxColor)
            .padding(horizontal = 8.dp, vertical = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        commonTextView(
            text = label,
            color = colorResource(colorRes),
            style = dimen.badgeLabel.copy(
                fontWeight = FontWeight(700)
            ),
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Renders a newbie offer the same way as CellItemView, with the same bonus and purchase logic, on
 * a purple row. It has no event badge, and it uses 8dp spacers at both ends instead of padding on
 * the outer Box.
 */
@Composable
fun NewbieCellItemView(item: PurchaseItem, model: SalesCoinViewModel) {
    val context = LocalContext.current
    val activity = (LocalContext.current as? Activity)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .background(
                    colorResource(R.color.purple_7850ff)
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(8.dp))
            Image(
                modifier = Modifier
                    .size(24.dp),
                painter = painterResource(id = R.drawable.ic_coin),
                colorFilter = ColorFilter.tint(colorResource(R.color.yellow_f8bb2f)),
                contentDescription = null
            )
            Spacer(modifier = Modifier.width(4.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    commonTextView(
                        text = (item.purchasedAmount + item.freeAmount).formatCurrency().toString(),
                        color = colorResource(R.color.yellow_f8bb2f),
                        style = dimen.itemAmount.copy(fontWeight = FontWeight(700))
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    item.recommended?.let { recommended ->
                        if (recommended) {
                            CommonBadgeBox(
                                label = stringResource(id = R.string.cmn_recommend),
                                boxColor = Brush.horizontalGradient(
                                    colors = listOf(
                                        colorFromRes(R.color.yellow_f8902f),
                                        colorFromRes(R.color.yellow_ffbb2f)
                                    )
                                )
                            )
                        }
                    }
                }
                if (item.freeAmount > 0) {
                    // These are the same two cases as in CellItemView: a formatted amount only
                    // without a sale, or the plain original amount, a space and the formatted
                    // current amount during a sale.
                    val diffPriceString: String = if (item.originalFreeAmount == item.freeAmount) {
                        // no sale
                        getStringFromRes(context, R.string.price_bonus, item.originalFreeAmount.formatCurrency().toString())
                    } else {
                        getStringFromRes(context, R.string.price_bonus, item.originalFreeAmount.toString() + " " + item.freeAmount.formatCurrency())
                    }
                    if (item.originalFreeAmount == item.freeAmount) {
                        // no sale
                        CustomStyledText(
                            fullText = diffPriceString,
                            value = -1
                        )
                    } else {
                        CustomStyledText(
                            fullText = diffPriceString,
                            value = item.originalFreeAmount
                        )
                    }

                }
            }
            Spacer(modifier = Modifier.weight(1f))
            Button(
                onClick = remember(context, model, item, activity) {
                    {
                        // handle purchase
                        val isGuest = UserPreference.isGuest
                        // This is the same guest check as in CellItemView. A guest with the sheet
                        // already open falls through to the purchase call.
                        if (isGuest && !signInRequestSheetDialog.isVisible) {
                            signInRequestSheetDialog.show(mFragmentManager!!)
                        } else {
                            BubbleHelper.showLoading(context, 1, 0L)
                            model.iapApproval(item.id, activity!!)
                        }
                    }
                },
                modifier = Modifier
                    .width(100.dp)
                    .height(40.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp
                ),
                shape = RoundedCornerShape(8.dp),
                contentPadding = PaddingValues()
            ) {
                Text(
                    text = item.priceValue,
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(
                                colors = listOf(
                                    colorFromRes(R.color.yellow_f8902f),
                                    colorFromRes(R.color.yellow_ffbb2f)
                                )
                            )
                        )
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .wrapContentHeight(),
                    color = Color(getToColorFromRes(R.color.white_ffffff)),
                    fontSize = 14.dp(),
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

/**
 * Delegates to BannerItem.onClick with the composition's context.
 */
private fun onBannerClick(item: BannerItem, context: Context) {
    item.onClick(context)
}

/**
 * Builds the footer: a bold title, a bulleted list of notes made from one string resource, and
 * three clickable links that open inquiry, commercial transaction and fund settlement URLs.
 */
@Composable
fun SalesCoinMainComposeViewParts() {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        commonTextView(
            text = stringResource(id = R.string.salesCoin_03001),
            style =  dimen.bodyText.copy(
                fontWeight = FontWeight(700),
            ),
            color = colorResource(id = R.color.gray_222222)
        )
        Spacer(modifier = Modifier.height(7.dp))
        // The notes string is split on the bullet character, blank pieces are dropped and newlines
        // are removed. For example, "・A\n・B" splits into "", "A\n" and "B", which becomes A and B.
        // makeBulletedList then adds the bullets back.
        Text(
            text = makeBulletedList(
                stringResource(id = R.string.salesCoin_03002)
                    .split("・")
                    .filter {
                        it.isNotBlank()
                    }
                    .map { it.replace("\n", "") }
            ),
            color = colorResource(id = R.color.gray_222222)
        )
        Spacer(modifier = Modifier.height(40.dp))
        // The first two links share a centred row with a 16dp gap. The third link sits on its own
        // line below.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            commonTextView(
                modifier = Modifier.clickable(
                    onClick = remember(context) {
                        {
                            openInquiryScheme(context)
                        }
                    }
                ),
                text = stringResource(id = R.string.salesCoin_03003),
                style =  dimen.linkText,
                color = colorResource(id = R.color.gray_222222)
            )
            Spacer(modifier = Modifier.width(16.dp))
            commonTextView(
                modifier = Modifier.clickable(
                    onClick = remember(context) {
                        {
                            openSpecialCommercialTransaction(context)
                        }
                    }
                ),
                text = stringResource(id = R.string.salesCoin_03006),
                style =  dimen.linkText,
                color = colorResource(id = R.color.gray_222222)
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        commonTextView(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    onClick = remember(context) {
                        {
                            openFundSettlement(context)
                        }
                    }
                ),
            text = stringResource(id = R.string.salesCoin_03010),
            style =  dimen.linkText,
            color = colorResource(id = R.color.gray_222222),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(40.dp))
    }
}

private fun openInquiryScheme(context: Context) {
    val url: String = StoreInfo.getInstance().prefixScheme + "://inquiry"
    context.openScheme(url)
}

private fun openSpecialCommercialTransaction(context: Context) {
    // This URL follows the pattern prefix, "://webview/", then the path from Config.
    // openFundSettlement builds its URL the same way with a different Config value.
    val url: String = (
            StoreInfo.getInstance().prefixScheme
                    + "://webview/"
                    + Config.specialCommercialTransaction
            )
    context.openScheme(url)
}

private fun openFundSettlement(context: Context) {
    val url: String = (
            StoreInfo.getInstance().prefixScheme
                    + "://webview/"
                    + Config.fundSettlement
            )
    context.openScheme(url)
}

/**
 * Shows fullText in bold gray, with the first occurrence of value's digits struck through in red.
 * For example, fullText "Bonus 50 1,000" and value 50 give index 6 and end index 8: "Bonus " is
 * plain, "50" is red and struck, and " 1,000" is plain. With value -1, or when the digits are not
 * found, the text is shown unstyled.
 */
@Composable
fun CustomStyledText(
    fullText: String,
    value: Int
) {
    // indexOf returns the first match, so if the same digits appear earlier in the template text,
    // that earlier occurrence is the one styled.
    val searchText = fullText.indexOf(value.toString())

    val annotatedText = buildAnnotatedString {
        if (searchText != -1 && value != -1) {
            // The end index is the match start plus the digit count, so exactly the number's
            // characters get the span.
            val endIndex = searchText + value.toString().length

            append(fullText.substring(0, searchText))

            withStyle(
                style = SpanStyle(
                    color = colorResource(id = R.color.red_ff4f24),
                    textDecoration = TextDecoration.LineThrough
                )
            ) {
                append(fullText.substring(searchText, endIndex))
            }

            append(fullText.substring(endIndex))
        } else {
            append(fullText)
        }
    }

    Text(
        text = annotatedText,
        style = dimen.bodyText.copy(
            fontWeight = FontWeight(700)
        ),
        color = colorResource(id = R.color.gray_888888),
    )
}

/**
 * Builds an AnnotatedString in which every item is its own paragraph starting with a bullet.
 * Wrapped lines are indented by the bullet's measured width, so they line up with the item text
 * rather than the bullet. Separate ParagraphStyle spans start each item on a new line without
 * inserting newline characters.
 */
@Composable
fun makeBulletedList(items: List<String>): AnnotatedString {
    val textStyle = dimen.bodyText
    val measurer = rememberTextMeasurer()

    // The bullet is measured in pixels with bodyText and cached until the style or measurer
    // changes.
    val bulletWidth = remember(textStyle, measurer) {
        measurer.measure("・", style = textStyle).size.width
    }
    with(LocalDensity.current) {
        // toSp converts the pixel width using the current density, so the indent matches the
        // bullet at any screen density.
        val paragraphStyle = ParagraphStyle(
            textIndent = TextIndent(
                restLine = bulletWidth.toSp()
            )
        )
        return buildAnnotatedString {
            items.forEach { item ->
                withStyle(style = paragraphStyle) {
                    append("・")
                    append(item)
                }
            }
        }
    }
}
