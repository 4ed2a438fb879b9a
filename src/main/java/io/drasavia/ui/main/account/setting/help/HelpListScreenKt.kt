/*
 * Renders the help screen: a list of document categories whose headers fold their documents in and
 * out, followed by a card that opens a one-to-one inquiry. HelpListScreen reads the view model's
 * current UI state and, only on success with a HelpListModel, hands its categories to
 * ExpandableList. ExpandableList keeps one expanded flag per category display name and passes it,
 * with a toggle callback, to the section extension. That extension emits a SectionHeader and,
 * while expanded, one SectionItem per document. Tapping a document or the inquiry button builds a
 * URI from StoreInfo's scheme prefix and passes it to openScheme.
 */
package io.drasavia.ui.main.account.setting.help

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.activity.ErrorUiState
import app.compose.activity.LoadingUiState
import app.compose.activity.SuccessUiState
import io.drasavia.ui.compose.theme.DrasaviaTheme
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.DocumentsData
import io.drasavia.model.HelpListModel
import io.drasavia.ui.chapter.comingsoon.compose.commonTextView
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon
import io.drasavia.utils.openScheme

@Composable
fun ExpandableList(sections: List<DocumentsData>) {
    // The map is built once, on first composition, from each section's displayName and isOpened.
    // Because remember has no key, later changes to sections do not reset it. Sections sharing a
    // display name share one entry, so toggling one toggles all of them, and the last such section
    // sets the starting value.
    val expandState = remember {
        mutableStateOf(
            sections.map { Pair(it.displayName, it.isOpened) }
                .toMutableStateMap()
        )
    }
    // Captured here because the inquiry button's click handler needs a Context, and composition
    // locals cannot be read inside that non-composable lambda.
    val context = LocalContext.current
    // Every section adds its rows to this one lazy list, and the inquiry card is appended as the
    // final item, so it scrolls with the content below the last category.
    LazyColumn(modifier = Modifier.padding(horizontal = 20.dp), content = {
        sections.forEach { data ->
            section(
                sectionData = data,
                isExpanded = expandState.value[data.displayName] ?: true,
                onHeaderClick = {
                    // A section without a stored state counts as expanded
                    expandState.value[data.displayName] =
                        !(expandState.value[data.displayName] ?: true)
                },
            )
        }
        item {
            Spacer(modifier = Modifier.height(24.dp))
            // Holds the theme typography; its titleStyle and bodyStyle style the card's texts and
            // the button label.
            val density = DrasaviaTheme.typography
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(vertical = 16.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .background(colorResource(id = R.color.bgItem)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // The same title string is reused as the button label below.
                commonTextView(text = stringResource(id = R.string.help_1_on_1_inquiry_title),
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    fontWeight = FontWeight.Bold,
                    color = colorResource(id = R.color.textMain),
                    style = density.titleStyle)
                Spacer(modifier = Modifier.height(8.dp))
                commonTextView(
                    text = stringResource(id = R.string.help_1_on_1_inquiry_message),
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = colorResource(id = R.color.textMain),
                    style = density.bodyStyle
                )
                Spacer(modifier = Modifier.height(16.dp))
                OutlinedButton(
                    onClick = {
                        context.openScheme(StoreInfo.instance.prefixScheme + "://inquiry")
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .height(48.dp),
                    border = BorderStroke(1.dp, colorResource(id = R.color.textSub)),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.outlinedButtonColors(backgroundColor = colorResource(id = R.color.bgItem)),
                    content = {
                        Text(
                            text = stringResource(id = R.string.help_1_on_1_inquiry_title),
                            color = colorResource(id = R.color.textMain),
                            style = density.bodyStyle
                        )
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    })
}

@Composable
fun SectionHeader(
    text: String,
    isExpanded: Boolean,
    onHeaderClicked: () -> Unit
) {
    // The whole row, text and icon, is the tap target; clickable comes before padding, so the
    // padded area also responds.
    Row(
        modifier = Modifier
            .clickable { onHeaderClicked() }
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        val density = DrasaviaTheme.typography
        // weight(1f) gives the title all the width the icon leaves, which keeps the icon at the
        // row's end.
        Text(
            text = text,
            modifier = Modifier.weight(1f),
            color = colorResource(id = R.color.textSub),
            fontWeight = FontWeight.Bold,
            style = density.titleStyle
        )
        // An expanded section shows the ic_help_plus drawable and a collapsed one shows
        // ic_help_minus; the content descriptions follow the same choice.
        if (isExpanded) {
            Icon(
                painter = painterResource(id = R.drawable.ic_help_plus),
                contentDescription = "select_open",
                tint = colorResource(id = R.color.textTitle)
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_help_minus),
                contentDescription = "select_close",
                tint = colorResource(id = R.color.textTitle)
            )
        }

    }
}

@Composable
fun SectionItem(text: String, url: String) {
    val context = LocalContext.current
    val density = DrasaviaTheme.typography
    // clickable comes after fillMaxWidth and before padding, so taps anywhere across the full
    // width and the vertical padding open the document.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp)
            .clickable {
                // The document path is appended to the document route, so a path "faq" yields the
                // prefix plus "://document/faq"; the help title string goes along as the second
                // argument.
                context.openScheme(
                    StoreInfo.instance.prefixScheme + "://document/" + url,
                    R.string.title_help.toStringFromRes
                )
            },
        color = colorResource(id = R.color.textSub),
        style = density.bodyStyle
    )
}

/**
 * Adds one section's rows to the surrounding lazy list. It reads no state itself, so the caller
 * must pass the current expanded flag and recompose for a collapse to take effect.
 */
fun LazyListScope.section(
    sectionData: DocumentsData,
    isExpanded: Boolean,
    onHeaderClick: () -> Unit
) {
    item {
        SectionHeader(
            sectionData.displayName,
            isExpanded,
            onHeaderClick
        )
    }

    item { }

    // Collapsed sections emit no document items at all, so their rows leave the list rather than
    // being hidden.
    if (isExpanded) {
        // Each document becomes a text row followed by a 1dp divider in the same item, so the last
        // document also gets a divider; an empty documents list adds nothing.
        items(sectionData.documents) { item ->
            SectionItem(item.title, item.path)
            Divider(
                color = colorResource(id = R.color.lineThin),
                thickness = 1.dp
            )
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun HelpListScreen(model: HelpViewModel = viewModel()) {
    // Keyed on Unit, the logging call runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        lcs(LCS.DOCUMENT_TOP, keyword = "help")
    }
    val context = LocalContext.current
    // Null when the context is not an Activity, in which case the back icon does nothing.
    val activity = context as? Activity
    // Resolves the color resource to an int through the extension and wraps it as a Compose Color.
    val surfaceColor = Color(R.color.bgMain.toColorFromRes)
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            CenterTopAppBar(
                title = stringResource(id = R.string.title_help),
                navigationIcon = navigationIcon(
                    onClick = {
                        activity?.finish()
                    },
                    painter = painterResource(id = R.drawable.back_icon)
                ),
                elevation = 1.dp
            )
        },
        backgroundColor = surfaceColor,
        content = {
            when (val currentUiState = model.currentUiState) {
                is LoadingUiState -> {
                    // Shown while loading; the list and the inquiry card are not composed until
                    // the state is a success.
                    LoadingIndicator.ProgressView()
                }

                is ErrorUiState -> {

                    // Keyed on Unit, the toast shows once while the error branch stays composed;
                    // leaving the branch and coming back shows it again.
                    LaunchedEffect(key1 = Unit, block = {
                        showToast(currentUiState.message)
                    })
                }
                is SuccessUiState -> {
                    val helpListModel = currentUiState.data

                    // Success data of any other type renders an empty body.
                    if (helpListModel is HelpListModel) {
                        ExpandableList(helpListModel.data.categories)
                    }
                }
            }

        }
    )
}
