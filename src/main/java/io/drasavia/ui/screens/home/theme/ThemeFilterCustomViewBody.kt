/*
 * Draws the body of the custom genre filter dialog: a title bar with a close button, a scrolling
 * list of genres that can each be toggled, a count of the selected genres and a confirm button.
 * The selection is one remembered MutableState, seeded from initSelectedList. Each CustomGenreItem
 * row writes a new set back into that state, which recomposes the rows, the count and the button.
 * Confirming passes the codes of the selected genres to onSelected, and closing calls onDismiss.
 * The whole body is skipped when the composer reports that nothing changed.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import io.drasavia.R
import io.drasavia.model.ThemeItem
import io.drasavia.model.item.GenreItem
import io.ktor.util.pipeline.CurrentTheme

internal class ThemeFilterCustomViewBody(
    private val initSelectedList: Set<GenreItem>,
    private val onDismiss: () -> Unit,
    private val genreItems: ThemeItem,
    private val onSelected: (List<String>) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The body runs unless the change flags show no changed input and the composer can skip;
        // in that case skipToGroupEnd keeps the previous output.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            // Tracing only happens while a trace is recorded, and this start is paired with the
            // traceEventEnd at the end of the body.
            if (isTraceInProgress()) traceEventStart(
                1106745991,
                changed,
                -1,
                "io.drasavia.ui.screens.home.theme.ThemeFilterCustomView.<anonymous> (HomeThemeFilterCustom.kt:75)"
            )
            // The selection starts from the given list and is kept across recompositions
            composer.startReplaceGroup(-1993997090)
            // On first composition the slot holds Composer.Empty, so a new state is stored. Later
            // compositions get the same state back, so a different initSelectedList passed on
            // recomposition does not reset the selection.
            var remembered = composer.rememberedValue()
            if (remembered === Composer.Empty) {
                remembered = mutableStateOf(initSelectedList)
                composer.updateRememberedValue(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val selectedGenres = remembered as MutableState<Set<GenreItem>>
            // This must pair with startReplaceGroup above so the remembered slot sits in its own
            // group.
            composer.endReplaceGroup()
            // The dialog fills the space it is given but is held to at most 343 by 520 dp, with a
            // 16 dp inset on each side.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .requiredSizeIn(maxWidth = 343.dp, maxHeight = 520.dp)
                    .padding(16.dp)
            ) {
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .background(Color.White, RoundedCornerShape(16.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is centered in the 48 dp bar while the close button is aligned to
                    // the start edge, so the button does not push the title off center.
                    Box(
                        modifier = Modifier.fillMaxWidth().height(48.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = stringResource(id = R.string.fragment_theme_select_filter_detail_title),
                            style = CurrentTheme.s(composer).titleStyle,
                            color = CurrentTheme.q(composer).primaryText,
                            textAlign = TextAlign.Center
                        )
                        IconButton(
                            onClick = onDismiss,
                            content = ThemeFilterComposables.closeIcon,
                            modifier = Modifier.align(Alignment.CenterStart)
                        )
                    }
                    HorizontalDivider(color = CurrentTheme.q(composer).divider)
                    // weight(1f) gives the list the height left after the title bar, dividers and
                    // footer, so the list is what shrinks when space runs short.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // A fixed header item comes first, then one row for each entry of
                        // genreItems.genres.
                        item(content = ThemeFilterComposables.header)
                        // Each row reads its state from the shared set, and a toggle writes a new
                        // set built with plus or minus, so repeats change nothing. For example,
                        // {A} plus B gives {A, B}, then minus A gives {B}, and each new value
                        // triggers recomposition.
                        items(genreItems.genres) { genre ->
                            CustomGenreItem(
                                item = genre,
                                isSelected = selectedGenres.value.contains(genre),
                                onSelected = { isSelected ->
                                    selectedGenres.value =
                                        if (isSelected) selectedGenres.value.plus(genre) else selectedGenres.value.minus(genre)
                                }
                            )
                        }
                    }
                    HorizontalDivider(color = CurrentTheme.q(composer).divider)
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    ) {
                        // Reading the state here makes the count follow every toggle; with nothing
                        // chosen it shows 0.
                        val selectCount = selectedGenres.value.size
                        Text(
                            text = stringResource(
                                id = R.string.fragment_theme_select_filter_select_count,
                                selectCount
                            ),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 12.dp, bottom = 10.dp),
                            style = CurrentTheme.s(composer).subtitleStyle,
                            color = CurrentTheme.q(composer).secondaryText
                        )
                        // Confirm sends the code of each selected genre in the set's iteration
                        // order. The button is disabled while the set is empty, so it does not
                        // fire with an empty selection.
                        Button(
                            onClick = { onSelected(selectedGenres.value.map { it.code }) },
                            modifier = Modifier.fillMaxWidth().height(48.dp),
                            enabled = selectedGenres.value.isNotEmpty(),
                            shape = RoundedCornerShape(8.dp),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = CurrentTheme.q(composer).primary,
                                disabledContainerColor = CurrentTheme.q(composer).disabledButton
                            ),
                            content = rememberComposableLambda(
                                -1449176347,
                                true
                            ) { _: RowScope, composer: Composer, changedFlags: Int ->
                                if ((changedFlags and 0x51) != 16 || !composer.skipping) {
                                    // The button content is held by rememberComposableLambda and
                                    // only gets here when its own flags and the composer rule out
                                    // a skip. The trace calls are paired with the traceEventEnd
                                    // below.
                                    if (isTraceInProgress()) {
                                        traceEventStart(
                                            -1449176347,
                                            changedFlags,
                                            -1,
                                            "io.drasavia.ui.screens.home.theme.ThemeFilterCustomView.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (HomeThemeFilterCustom.kt:179)"
                                        )
                                    }
                                    // The label colour uses the same emptiness test as enabled, so
                                    // it switches together with the button state.
                                    Text(
                                        text = stringResource(R.string.fragment_theme_select_filter_ok_button),
                                        style = CurrentTheme.s(composer).buttonText,
                                        color = when (selectedGenres.value.isEmpty()) {
                                            true -> CurrentTheme.q(composer).disabledText
                                            else -> Color.White
                                        }
                                    )
                                    if (isTraceInProgress()) traceEventEnd()
                                } else composer.skipToGroupEnd()
                            }
                        )
                    }
                }
            }
            // Closes the trace section opened at the start of the body.
            if (isTraceInProgress()) traceEventEnd()
        } else composer.skipToGroupEnd()
    }
}
