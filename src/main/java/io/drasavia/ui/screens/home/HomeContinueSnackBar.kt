/*
 * Builds and draws a card that invites the user to continue reading a chapter.
 * HomeContinueSnackbar reads content and chapter ids from a map and clears
 * ContentPreference.continueScheme. It then fetches the content through Api.service and looks for
 * the requested chapter. If that chapter is readable, it splits a localized sentence around a
 * bracket pair and passes a ContinueItem to its callback. CustomSnackbar renders a ContinueItem as
 * a tappable rounded card; a tap logs an analytics event and then calls onAction.
 */
package io.drasavia.ui.screens.home

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import image.ImageHelper
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.analysis.Ga4Event
import io.drasavia.analysis.analyticsEvent
import io.drasavia.model.ContentType
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.preferences.ContentPreference
import io.drasavia.ui.compose.spacer
import io.drasavia.ui.compose.TextFieldView as textFieldView
import jp.drasavia.R
import v7.ContinueItem

/**
 * Draws one ContinueItem as a card: thumbnail, bold title, a sentence with the chapter name set in
 * bold brackets, and a "read the rest" link at the right.
 */
@Composable
fun CustomSnackbar(
    modifier: Modifier = Modifier,
    item: ContinueItem,
    onAction: () -> Unit
) {
    // The transparent background and zero elevation hide the Snackbar's own surface, so only the
    // rounded gray card below is visible.
    Snackbar(
        backgroundColor = Color.Transparent,
        elevation = 0.dp
    ) {
        Box(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            contentAlignment = Alignment.BottomStart
        ) {
            // Clickable comes after clip and background, so the ripple stays inside the rounded
            // shape. It comes before padding, so taps on the padded area count too.
            Column(
                modifier = modifier.fillMaxWidth()
                    .clip(RoundedCornerShape(10.dp))
                    .background(colorResource(R.color.gray010))
                    .clickable {
                        // Logs the tap with the content and chapter ids and a "magazine" or
                        // "comic" label taken from isMagazine, and does so before onAction runs.
                        analyticsEvent(
                            Ga4Event.MAIN_CONTINUE_CLICK,
                            item.contentId,
                            item.chapterId,
                            if (item.isMagazine) "magazine" else "comic"
                        )
                        onAction()
                    }
                    .padding(vertical = 18.dp, horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = modifier.fillMaxWidth().wrapContentHeight()
                        .background(colorResource(id = R.color.gray010)),
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Magazine thumbnails use a 46×64 portrait box and all others a 76×60 box.
                    // Crop fills the box and trims whatever overflows it.
                    Image(
                        painter = ImageHelper.rememberImagePainter(url = item.thumbnailUrl),
                        contentDescription = null,
                        modifier = modifier.size(
                            width = if (item.isMagazine) 46.dp
                            else 76.dp,
                            height = if (item.isMagazine) 64.dp
                            else 60.dp
                        ),
                        contentScale = ContentScale.Crop
                    )
                    6.spacer()

                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        textFieldView(
                            text = item.name,
                            color = colorResource(id = R.color.gray070),
                            bold = true,
                        )
                        4.spacer()
                        // Lays out the sentence in this order: textBefore, then the left bracket
                        // plus the chapter name, then the right bracket, then textAfter.
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start
                        ) {
                            textFieldView(
                                text = item.textBefore,
                                color = colorResource(id = R.color.gray070)
                            )
                            // Weighted children are measured after the unweighted ones, so a long
                            // chapter name gets only the width left over and the right bracket and
                            // textAfter keep their space. With fill = false, a short name takes
                            // less than that leftover width.
                            textFieldView(
                                text = item.subtitle,
                                color = colorResource(id = R.color.gray070),
                                bold = true,
                                modifier = Modifier
                                    .weight(1f, fill = false)
                                    .wrapContentWidth()
                            )
                            // The right bracket is a separate text, so it is never squeezed along
                            // with the shrinkable chapter name.
                            textFieldView(
                                text = item.rightBracket,
                                color = colorResource(id = R.color.gray070),
                                bold = true,
                            )

                            textFieldView(
                                text = item.textAfter,
                                color = colorResource(id = R.color.gray070),
                            )
                        }
                        8.spacer()
                        // Align End inside the Column pushes the link to the right edge of the
                        // text column.
                        textFieldView(
                            text = stringResource(id = R.string.read_the_rest),
                            color = colorResource(id = R.color.azure),
                            modifier = Modifier.align(Alignment.End)
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun HomeContinueSnackbar(
    map: HashMap<String, String>,
    context: Context,
    callBackListener: (ContinueItem) -> Unit
) {
    ContentPreference.continueScheme
    ContentPreference.continueScheme = ""
    // Missing keys fall back to an empty type and id 0. A value that is not numeric makes toInt
    // throw NumberFormatException.
    val contentType = map["contentType"] ?: ""
    val contentId = map["contentId"]?.toInt() ?: 0
    val chapterId = map["chapterId"]?.toInt() ?: 0

    // The callback runs only from the success handler given to send. Nothing is emitted when the
    // content item is null, when no chapter has an id equal to chapterId, or when that chapter has
    // enableReadChapter false.
    Api.service.getContent(contentType, contentId).send({ modelContent ->
        modelContent.getContentItem()?.let { item ->
            item.chapters?.firstOrNull { return@firstOrNull it.id == chapterId }?.also { chapter ->
                if (chapter.enableReadChapter) {
                    val name = item.name ?: ""
                    val subtitle = chapter.name
                    val isContentsList = item.type.equals(ContentType.comic.code)
                    val isContentsDetail = item.type.equals(ContentType.comic.code)
                    val textBracketLeft = R.string.was_in_the_middle_of_reading_left_bracket.toStringFromRes
                    val textBracketRight = R.string.was_in_the_middle_of_reading_right_bracket.toStringFromRes
                    val textNotBracket = context.getStringFromRes(R.string.was_in_the_middle_of_reading, "")

                    // The two brackets are joined into the delimiter that marks where the chapter
                    // name belongs in the full sentence.
                    val textBracket = textBracketLeft + textBracketRight

                    // Split the sentence around the bracket pair that wraps the chapter name
                    val textBefore = textNotBracket.substringBefore(textBracket)
                    // For example, a sentence "Reading 「」 now" with brackets "「" and "」" gives
                    // textBefore "Reading " and textAfter " now". If the pair is absent, both
                    // calls return the whole sentence.
                    val textAfter = textNotBracket.substringAfter(textBracket)
                    // The subtitle carries the left bracket, so the bold, shrinkable span begins
                    // with it, while rightBracket stays on its own to match the row layout.
                    val continueItem = ContinueItem(
                        thumbnailUrl = chapter.thumbnail?.url,
                        name = name,
                        subtitle = textBracketLeft + subtitle,
                        rightBracket = textBracketRight,
                        textBefore = textBefore,
                        textAfter = textAfter,
                        isMagazine = chapter.isMagazine,
                        contentType = contentType,
                        contentId = contentId,
                        chapterId = chapterId
                    )
                    // Hands the finished item to the caller once per successful response; this
                    // function draws nothing itself.
                    callBackListener(continueItem)
                }
            }
        }
    })
}
