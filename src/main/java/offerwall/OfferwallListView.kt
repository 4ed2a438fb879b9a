/*
 * Draws a full-screen dimmed overlay with a centered, fixed-width card: a header image, two
 * tappable images side by side, and a cancel button that finishes the hosting activity. All sizes
 * are fixed dp values laid out around a 312dp card width. The only outside state used is the
 * composition context, which the button's click handler later casts to an Activity.
 */
package offerwall

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.ui.compose.DrasaviaButton

@Composable
fun OfferwallListView() {
    // Read during composition so the click handler can reach the host later; the cast in that
    // handler requires this context to be an Activity and throws ClassCastException otherwise.
    val context = LocalContext.current
    // Black at 50% alpha dims what lies behind, and Center alignment puts the card in the middle
    // of the screen.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black.copy(alpha = 0.5f)),
        contentAlignment = Alignment.Center,
    ) {
        // The width matches the 312dp header image, while the height follows the content: 71dp
        // header, 6dp gap, 180dp images, 30dp gap and the 36dp button.
        Column(
            modifier = Modifier
                .width(312.dp)
                .wrapContentHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(id = R.drawable.bg_appdriver),
                contentDescription = "",
                modifier = Modifier
                    .width(312.dp)
                    .height(71.dp),
            )
            Spacer(Modifier.height(6.dp))
            // The row spans the 312dp column, and SpaceBetween pushes the two 150dp images to its
            // edges, leaving 312 - 300 = 12dp between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                Image(
                    painter = painterResource(id = R.drawable.bg_appdriver01),
                    contentDescription = "",
                    modifier = Modifier
                        .width(150.dp)
                        .height(180.dp)
                        .clickable {

                        },
                )
                Image(
                    painter = painterResource(id = R.drawable.bg_appdriver02),
                    contentDescription = "",
                    modifier = Modifier
                        .width(150.dp)
                        .height(180.dp)
                        .clickable {

                        },
                )
            }
            Spacer(Modifier.height(30.dp))
            // The button sizes its width to its text plus 16dp of padding on each side; the
            // padding is horizontal only, so the 36dp height is kept.
            DrasaviaButton(
                text = stringResource(id = R.string.cancel),
                modifier = Modifier
                    .wrapContentWidth()
                    .height(36.dp)
                    .padding(horizontal = 16.dp),
                cornerRadius = 20,
                textColor = Color.White,
                backgroundColor = Color.Black,
                onClick = {
                    // Close
                    (context as Activity).finish()
                }
            )
        }
    }
}
