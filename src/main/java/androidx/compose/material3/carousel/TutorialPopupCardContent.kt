package androidx.compose.material3.carousel

import app.theme.DrasaviaThemeLocals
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
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasavia.ui.compose.DrasaviaButton

// (The app's tutorial card, TutorialPopupCardContent, stands in io.drasavia.ui.screens.popup.tutorial.)

// Measure block for a single carousel item; the layout work is delegated to the carousel's own measure function
internal fun carouselItemMeasure(
    provider: () -> Any?,
    state: CarouselState,
    index: Int,
    drawInfo: CarouselItemDrawInfoImpl,
    clipShape: Shape
): MeasureScope.(Measurable, Constraints) -> MeasureResult = { measurable, constraints ->
    d(provider, state, index, drawInfo, clipShape, this, measurable, constraints)
}
