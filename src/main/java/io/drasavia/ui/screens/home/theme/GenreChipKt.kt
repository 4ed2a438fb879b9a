/*
 * Shows a dialog for picking genres of the custom theme. It finds the custom theme in
 * HomeThemeData, seeds a set of selected GenreItems, and lists every genre of that theme as a
 * checkbox row that toggles membership in the set. On confirm, it closes the dialog and hands the
 * selected genre codes to onSelected. Selection lives only in remembered state inside
 * ThemeFilterCustomView; CustomGenreItem holds no state and only reports the new value requested.
 */
package io.drasavia.ui.screens.home.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter
import coil.imageLoader
import io.drasavia.R
import io.drasavia.core.Config
import io.drasavia.model.HomeThemeData
import io.drasavia.model.ThemeItem
import io.drasavia.model.item.GenreItem
import io.drasavia.ui.compose.theme.DrasaviaTheme

/**
 * The whole 32dp row is clickable; a click passes the negation of `selected`, so the caller owns
 * the actual toggle.
 */
@Composable
fun CustomGenreItem(item: GenreItem, selected: Boolean, onSelected: (Boolean) -> Unit) {
    val image = if (selected) {
        R.drawable.checkbox_active
    } else {
        R.drawable.checkbox_normal
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .clickable { onSelected(!selected) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = image),
            contentDescription = null,
            modifier = Modifier.size(24.dp)
        )

        Text(
            text = item.name,
            modifier = Modifier.padding(start = 8.dp),
            color = DrasaviaTheme.colors.text,
            style = DrasaviaTheme.typography.jpT16Regular
        )
    }
}

@Suppress("ktlint:compose:vm-forwarding-check")
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ThemeFilterCustomView(
    data: HomeThemeData,
    onDismiss: () -> Unit,
    onSelected: (List<String>) -> Unit
) {
    // Without a theme flagged isCustom nothing is drawn, and neither onDismiss nor onSelected can
    // ever fire.
    val item = data.themes.firstOrNull { it.isCustom } ?: return
    // Saved genres are reused only when the saved themeId equals the custom theme's id; otherwise
    // the dialog starts with nothing checked.
    val isThemeCustom: Boolean =
        (item.id == data.setting.themeId)

    // The selection starts from the saved genres and is kept across recompositions; only the
    // confirm button reports it.
    val selectedGenres = remember {
        mutableStateOf(
            if (isThemeCustom) {
                // A null saved genre list becomes an empty set, which keeps the confirm button
                // disabled.
                data.setting.genres?.toSet() ?: setOf()
            } else {
                setOf()
            }
        )
    }
    // Reading the state value here makes the dialog recompose whenever the set is replaced.
    val genres = selectedGenres.value
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = !Config.isPhone(),
        )
    ) {
        DrasaviaTheme {
            val density = LocalDensity.current
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(24.dp))
                    .background(DrasaviaTheme.colors.background)
                    .padding(top = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        modifier = Modifier
                            .padding(start = 14.dp)
                            .size(24.dp)
                            .clickable { onDismiss() },
                        imageVector = Icons.Default.Close,
                        contentDescription = null
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                val painter = rememberAsyncImagePainter(
                    model = item.imageUrl,
                    imageLoader = LocalContext.current.imageLoader,
                    placeholder = painterResource(id = R.drawable.transparent),
                    error = painterResource(id = R.drawable.transparent)
                )
                // The banner is drawn at 75% of the painter's intrinsic size: a 400×200 px image
                // at density 2 gives 200×100 dp, then 150×75 dp.
                val height = with(density) { painter.intrinsicSize.height.toDp() }
                val width = with(density) { painter.intrinsicSize.width.toDp() }
                Image(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .width(width * 0.75f)
                        .height(height * 0.75f),
                    alignment = Alignment.Center,
                    painter = painter,
                    contentDescription = null
                )

                val scrollState = rememberScrollState()
                FlowRow(
                    modifier = Modifier.verticalScroll(scrollState).padding(horizontal = 16.dp, vertical = 24.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    item.genres.forEach {
                        // Membership uses GenreItem equality, so a saved genre shows as checked
                        // only if it equals an entry in item.genres.
                        val selected: Boolean = genres.contains(it)
                        CustomGenreItem(
                            item = it,
                            selected
                        ) { isSelected: Boolean ->
                            selectedGenres.value = if (isSelected) selectedGenres.value.plus(it) else selectedGenres.value.minus(it)
                        }
                    }
                }

                Button(
                    modifier = Modifier
                        .padding(bottom = 12.dp)
                        .fillMaxWidth()
                        .height(48.dp)
                        .padding(horizontal = 16.dp),
                    colors = ButtonColors(
                        containerColor = DrasaviaTheme.colors.secondary,
                        contentColor = Color.White,
                        disabledContentColor = DrasaviaTheme.colors.grayTooDark,
                        disabledContainerColor = DrasaviaTheme.colors.grayTooLight
                    ),
                    enabled = genres.isNotEmpty(),
                    shape = RoundedCornerShape(8.dp),
                    onClick = {
                        if (selectedGenres.value.isNotEmpty()) {
                            // Closes the dialog first, then reports the chosen genre codes.
                            onDismiss()
                            // Codes are sent in the set's iteration order, not in the order of
                            // item.genres.
                            onSelected(selectedGenres.value.map { it.code })
                        }
                    }
                ) {
                    Text(
                        text = "테마 모드 실행하기",
                        color = Color.White,
                        style = DrasaviaTheme.typography.b0
                    )
                }
            }
        }
    }
}
