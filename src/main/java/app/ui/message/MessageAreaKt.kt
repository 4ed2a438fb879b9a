/*
 * Renders one message as a clickable row, with a cropped thumbnail loaded from a URL on the left
 * and a column of title, description, distribution time and a closing divider beside it. The
 * caller supplies every text and the click callback, and the composable holds no state of its own.
 */
package app.ui.message

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme

/**
 * This composable represents the message area that a user see's inside the messaging UI.
 */
@Composable
fun MessageArea(
    title: String,
    description: String,
    imageUrl: String,
    distributedAtTime: String,
    modifier: Modifier = Modifier,
    onClickMessage: () -> Unit
) {
    // Background and clickable come before the padding, so the colour and the click area both
    // cover the padded space as well as the content.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .clickable { onClickMessage() }
                .padding(horizontal = 20.dp)
                .padding(top = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
        // The image is cropped to fill a fixed 56 by 80 dp box with rounded corners, and a
        // drawable resource shows until loading finishes. With a null content description,
        // accessibility services treat it as decorative.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier =
                Modifier
                    .size(width = 56.dp, height = 80.dp)
                    .clip(RoundedCornerShape(AppTheme.shapes.small.dp)),
            placeholder = painterResource(2131231382),
            contentScale = ContentScale.Crop
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title
            )
            Text(
                text = description,
                modifier = Modifier.
                    padding(top = 4.dp),
                color = AppTheme.colors.textSecondary,
                style=AppTheme.typography.body
            )
            // Only the time is limited to one line with an ellipsis, while the title and
            // description wrap to as many lines as they need.
            Text(
                text = distributedAtTime,
                color = AppTheme.colors.textTertiary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(top = 12.dp),
                style=AppTheme.typography.caption
            )
            // The divider sits inside the column, so it starts under the text rather than under
            // the image and closes off each row.
            Divider(
                modifier = Modifier.padding(top = 16.dp),
                color = AppTheme.colors.divider
            )
        }
    }
}
