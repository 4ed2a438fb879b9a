/*
 * Renders gift cards in Compose. Two variants work out the background, badge color, badge count
 * and image and title slots, then pass them to a shared container that turns off the ripple and
 * hands layout to GiftCardContent. The circle-image variant can watch whether a reward ad is
 * loaded. While none is ready, it switches to loading colors and an ad-loading badge count. A
 * separate helper draws text with a leading inline icon.
 */
package app.ui.gift

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.ui.comic.ad.RewardAdManager
import io.drasavia.ui.screens.inbox.gift.GiftItemSet

@Composable
fun GiftAreaContainer(
    imageContent: @Composable BoxScope.() -> Unit,
    titleContent: @Composable BoxScope.() -> Unit,
    badgeText: String?,
    description: String,
    expireTime: ExpireLabel,
    background: Brush,
    contentColor: Color,
    badgeCount: Int,
    enabled: Boolean = true,
    badgeColor:Color = DrasaviaTheme.colors.accent,
    loading: Boolean = false,
    modifier: Modifier,
    onClick: () -> Unit) {
    // Providing null for LocalRippleConfiguration turns off the ripple for clickables in this
    // subtree, so pressing the card shows no ripple.
    CompositionLocalProvider(
        LocalRippleConfiguration provides null
    ) {
        GiftCardContent(
            modifier = modifier,
            enabled = enabled,
            imageContent = imageContent,
            badgeText = badgeText,
            titleContent = titleContent,
            description = description,
            expireTime = expireTime,
            badgeColor = badgeColor,
            background = background,
            onClick = onClick,
            loading = loading,
            badgeCount = badgeCount,
            contentColor = contentColor,
        )
    }
}

@Composable
fun GiftAreaWithCircleImage(
    imageUrl: String, selected: Boolean,
    badgeText: String?,
    title: String, description: String,
    expireTime: ExpireLabel,
    count: Int,
    observeLoaded: Boolean,
    modifier: Modifier = Modifier,
    onClickButton: () -> Unit
){

    // The flag is kept across recompositions. True means the card is shown in its ad-loading
    // state.
    val isEmpty = remember { mutableStateOf(false) }
    // The flow is collected only while observeLoaded is true. Otherwise the flag keeps its last
    // value, which starts false and can be flipped by clicks.
    if (observeLoaded) {
        isEmpty.value = !RewardAdManager.instance.isLoaded().collectAsStateWithLifecycle().value
    }

    // When loading, both gradient stops use the same color, so the background appears as one flat
    // fill.
    val background = if (isEmpty.value) Brush.linearGradient(listOf(DrasaviaTheme.colors.adLoading,
        DrasaviaTheme.colors.adLoading)
    ) else {
        Brush.linearGradient(DrasaviaTheme.colors.giftGradient)
    }
    // Branch order sets priority. For example, a card that is selected while no ad is loaded gets
    // the selected color, not the loading color.
    val badgeColor = when {
        selected -> {
            DrasaviaTheme.colors.selected
        }
        isEmpty.value -> {
            DrasaviaTheme.colors.adLoading
        }
        else -> {
            DrasaviaTheme.colors.accent
        }
    }
    val colorPrimary: Color = Color.White
    // The lambda is invoked once when the container is built, so a selected card is passed in as
    // disabled.
    val clickEnabled = { !selected }
    // While loading, the badge shows the AD_LOADING entry's count in place of the caller's count.
    val countDisplay = if (isEmpty.value) GiftItemSet.AD_LOADING.count() else count

    // After the caller's callback runs, the click flips the loading flag. When observeLoaded is
    // true, the next recomposition overwrites it again with the flow's value.
    GiftAreaContainer(
        badgeText = badgeText,
        description = description,
        expireTime = expireTime,
        badgeCount = countDisplay,
        background = background,
        contentColor = colorPrimary,
        badgeColor = badgeColor,
        modifier = modifier,
        loading = isEmpty.value,
        enabled = clickEnabled(),
        imageContent = {
            GiftCircleImageContent(imageUrl, selected)
        },
        titleContent = {
            Text(text = title, style = DrasaviaTheme.typography.jpT14Bold, color = colorPrimary)
        },
        onClick = {
            onClickButton.invoke()
            isEmpty.value = !isEmpty.value
        },
    )
}

@Composable
fun GiftAreaWithImage(
    imageUrl: String,
    title: String, description: String,
    expireTime: ExpireLabel,
    count: Int,
    expired: Int,
    modifier: Modifier = Modifier,
    onClickButton: () -> Unit
){
    // Both stops are transparent, so no background is drawn. Badge color, enabled and loading keep
    // the container's defaults.
    val background = Brush.linearGradient(listOf(Color.Transparent, Color.Transparent))
    GiftAreaContainer(
        badgeText = null,
        description = description,
        expireTime = expireTime,
        badgeCount = count,
        background = background,
        contentColor = DrasaviaTheme.colors.accent,
        modifier = modifier,
        imageContent = {
            ComposableSwitch(imageUrl)
        },
        titleContent = {
            GiftAreaTitleContent(title, expired)
        },
        onClick = onClickButton,
    )
}

@Composable
fun TextWithIconBefore(value: String, image: Int) {

    // The id must equal the key in inlineContentMap, or the icon is not drawn. "[icon]" is the
    // alternate text used for the placeholder.
    val text = buildAnnotatedString {
        appendInlineContent("inlineContent", "[icon]")
        append(" ")
        append(value)
    }

    // The placeholder is a 22sp square, so the icon scales with the font size and is centered
    // vertically on the line.
    val inlineContentMap = mapOf("inlineContent" to InlineTextContent(
        Placeholder(
            width = 22.sp,
            height = 22.sp,
            placeholderVerticalAlign = PlaceholderVerticalAlign.Center
        )
    ) {
        ComposableSwitch(image)
    })

    Text(text = text,
        inlineContent = inlineContentMap,
        style = DrasaviaTheme.typography.jpT14Bold,
        color = DrasaviaTheme.colors.text,
        modifier = Modifier.padding(bottom = 4.dp)
    )
}
