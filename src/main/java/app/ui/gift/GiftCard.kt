/*
 * Renders a gift entry as a padded row: the caller's icon slot on the left, and on the right a
 * column with an optional caption built from the label, a description slot and the main text. The
 * main text color follows the selected flag. Only a selected card shows a second row with the
 * expiry text from ExpireLabel and a pill-shaped button. The button's colors, text resource and
 * click handler all come from parameters. When buttonShowAnimation is set, a looping Lottie
 * animation tinted with the theme's icon color sits before the button text.
 */
package app.ui.gift

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import app.theme.MainTheme
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

/**
 * The ColumnScope receiver means callers can only invoke this inside a Column.
 */
@Composable
fun ColumnScope.GiftCard(
    label: String? = null,
    text: String,
    selected: Boolean,
    item: ExpireLabel,
    iconContent: @Composable () -> Unit = {},
    descriptionContent: @Composable () -> Unit = {},
    buttonBorderColor: Color,
    buttonBackground: Brush,
    buttonOnClick: () -> Unit = {},
    buttonShowAnimation: Boolean,
    buttonTextRes: Int,
    buttonTextColor: Color,
) {
    Row(
        modifier = Modifier
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        iconContent()
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // When label is null the caption is skipped entirely, so its 8dp bottom gap disappears
            // too.
            if (label != null) {
                // The label is formatted into the my_gift_title string resource and cut to one
                // ellipsized line.
                Text(
                    text = stringResource(R.string.my_gift_title, label),
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    color = MainTheme.colors.subText,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MainTheme.typography.caption
                )
            }
            descriptionContent()
            // Unselected cards show this text in the disabled color and get no expiry row below
            // it.
            Text(
                text = text,
                color = if (selected) MainTheme.colors.primaryText else MainTheme.colors.disabledText,
                style = MainTheme.typography.body
            )
            // expire label and button
            if (selected) {
                Row(
                    modifier = Modifier.padding(top = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // weight(1f) gives the expiry text whatever width the button leaves, so a long
                    // label ellipsizes instead of pushing the button off the row.
                    Text(
                        text = item.text,
                        modifier = Modifier.weight(1f),
                        color = item.color,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = MainTheme.typography.caption
                    )
                    // defaultMinSize keeps the button at least 120 by 34dp for short text but lets
                    // it grow for longer text. The border and the clip use the same 20dp corner
                    // shape, so both the outline and the background brush follow the rounded pill.
                    // The clickable modifier comes after the clip.
                    Row(
                        modifier = Modifier
                            .defaultMinSize(minWidth = 120.dp, minHeight = 34.dp)
                            .border(
                                width = 1.dp,
                                color = buttonBorderColor,
                                shape = RoundedCornerShape(20.dp)
                            )
                            .clip(RoundedCornerShape(20.dp))
                            .background(buttonBackground)
                            .clickable { buttonOnClick() },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // This leading 8dp spacer pairs with the text's 8dp end padding to give
                        // equal inner margins on both sides.
                        Spacer(modifier = Modifier.width(8.dp))
                        // The Row aligns its children to the top, so the animation and the text
                        // each align themselves CenterVertically to stay centered in the 34dp
                        // minimum height.
                        if (buttonShowAnimation) {
                            // The "**" key path matches every layer, so the whole animation is
                            // recolored with iconTint. The composition loads asynchronously, and
                            // its value is null until the raw resource is parsed.
                            LottieAnimation(
                                modifier = Modifier
                                    .size(22.dp)
                                    .align(Alignment.CenterVertically),
                                iterations = LottieConstants.IterateForever,
                                dynamicProperties = rememberLottieDynamicProperties(
                                    rememberLottieDynamicProperty(
                                        property = LottieProperty.COLOR_FILTER,
                                        value = SimpleColorFilter(MainTheme.colors.iconTint.toArgb()),
                                        keyPath = arrayOf("**")
                                    )
                                ),
                                composition = rememberLottieComposition(
                                    spec = LottieCompositionSpec.RawRes(
                                        R.raw.gift_champagne_lottie
                                    )
                                ).value
                            )
                            // The 2dp gap separates the animation from the label and is added only
                            // with the animation.
                            Spacer(modifier = Modifier.width(2.dp))
                        }
                        // stringResource resolves buttonTextRes, so the caller passes a resource
                        // id rather than text.
                        Text(
                            text = stringResource(buttonTextRes),
                            modifier = Modifier
                                .padding(end = 8.dp)
                                .align(Alignment.CenterVertically),
                            color = buttonTextColor,
                            style = MainTheme.typography.button
                        )
                    }
                }
            }
        }
    }
}
