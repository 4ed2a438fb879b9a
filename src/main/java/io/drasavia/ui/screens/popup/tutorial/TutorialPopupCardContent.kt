package io.drasavia.ui.screens.popup.tutorial

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.DrasaviaThemeLocals
import io.drasavia.ui.compose.DrasaviaButton

/**
 * The inside of one tutorial card: image, title (mode), description and the button at the bottom.
 */
@Composable
fun TutorialPopupCardContent(imageRes: Int, mode: String?, description: String?, buttonText: String, onClick: () -> Unit) {
    // The bottom padding keeps the button 16 dp above the card's lower edge.
    Column(modifier = Modifier.fillMaxSize().padding(bottom = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        // The image has a fixed 300x261 dp size and is cropped to fill it, so the picture keeps
        // its proportions whatever its source size.
        Image(painterResource(imageRes), contentDescription = null, modifier = Modifier.size(300.dp, 261.dp), contentScale = ContentScale.Crop)
        // A null or empty title is skipped completely, padding included, so the image sits
        // straight above the description.
        if (!mode.isNullOrEmpty()) {
            // The title shows at most two lines and ends in an ellipsis. It sits 8 dp below the
            // image and 4 dp above the description.
            Text(mode, modifier = Modifier.fillMaxWidth().padding(16.dp, 8.dp, 16.dp, 4.dp), color = DrasaviaThemeLocals.colors.current.textPrimary, textAlign = TextAlign.Left, overflow = TextOverflow.Ellipsis, maxLines = 2, style = DrasaviaThemeLocals.typography.current.title)
        }
        // Without a description, no child takes the weight. The button then sits straight below
        // the title, not at the bottom of the card.
        if (!description.isNullOrEmpty()) {
            // weight(1f) makes the description take whatever height is left in the column, so the
            // button stays at the bottom however long the text is. The text still stops at three
            // lines.
            Text(description, modifier = Modifier.fillMaxWidth().weight(1.0f).padding(16.dp, 0.dp, 16.dp, 16.dp), color = DrasaviaThemeLocals.colors.current.textPrimary, textAlign = TextAlign.Left, overflow = TextOverflow.Ellipsis, maxLines = 3, style = DrasaviaThemeLocals.typography.current.body.copy(lineHeight = 21.sp))
        }
        // Click handler is remembered per callback so the button does not recompose needlessly
        val onButtonClick = remember(onClick) { { onClick() } }
        // The horizontal padding comes after height, so the button keeps its 48 dp height and only
        // the sides are inset from the card edges.
        DrasaviaButton(
            text = buttonText,
            modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 16.dp),
            borderColor = Color.Transparent,
            backgroundColor = DrasaviaThemeLocals.colors.current.accent,
            textColor = DrasaviaThemeLocals.colors.current.textPrimary,
            onClick = onButtonClick
        )
    }
}
