/*
 * Draws a single row of buttons, one per server domain enum entry, and highlights the entry whose
 * domain matches the stored setting. Tapping a label marks it as selected and opens a confirmation
 * dialog; only OK changes anything, by way of DebugDialogActions. The selection lives in
 * remembered Compose state, so it survives recomposition but is rebuilt from the stored domain
 * when the composable enters composition again.
 */
package io.drasavia.debug

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.network.base.BaseApi
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.component.ConfirmDialogBuilder
import io.drasavia.utils.compose.dp

@Composable
fun createServerState(baseContext: Context) {
    // Labels are the enum names in declaration order, so a label's position matches its index in
    // the values() call below.
    val serverDomains = BaseApi.Companion.ServerDomain.values().map { it.name }
    // indexOfFirst gives -1 when no entry's domain equals the stored one; getOrNull then yields
    // null, and no box is highlighted.
    val initialIndex =
        BaseApi.Companion.ServerDomain.values().indexOfFirst { it.domain == AppPreference.serverDomain }
    // The initial value is computed only on first composition, so later changes to the stored
    // domain do not move the highlight.
    val (selectedServerDomain, setSelectedServerDomain) =
        remember { mutableStateOf(serverDomains.getOrNull(initialIndex)) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 0.dp, horizontal = 4.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            serverDomains.forEach { label ->
                val isSelected = selectedServerDomain == label
                // weight(1f) splits the row width equally among all labels; with many entries each
                // box narrows, and long names are cut with an ellipsis.
                Box(
                    contentAlignment = Alignment.Center,
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .background(colorResource(if (isSelected) R.color.colorPrimary else R.color.transparent_white))
                ) {
                    // The click handler is applied after the Text's vertical padding, so only the
                    // text area responds to taps, not the whole 40dp box.
                    Text(
                        text = label,
                        fontSize = 11.dp(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .clickable {
                                // The highlight moves as soon as a label is tapped, before the
                                // dialog is answered.
                                setSelectedServerDomain(label)
                                // first() below cannot miss, since every label is an enum name
                                // taken from the same values() list.
                                baseContext.let {
                                    // OK stores the tapped server's domain, then wipes
                                    // preferences other than the preserved keys (the server
                                    // domain among them) and restarts the app on that server.
                                    val domain = BaseApi.Companion.ServerDomain.values().first { it.name == label }.domain
                                    ConfirmDialogBuilder(it, false)
                                        .set(
                                            "notice",
                                            "データが初期化されます",
                                            "OK",
                                            "Cancel",
                                            {
                                                AppPreference.serverDomain = domain
                                                // Kind 2 is neither 0 nor 1, so DebugDialogActions
                                                // runs its else branch on the context passed here.
                                                DebugDialogActions(it, 2).invoke()
                                            },
                                            null
                                        )
                                        .show()
                                }
                            },
                        color = colorResource(
                            if (isSelected) R.color.app_playnotificationbt_reversebackgroundh
                            else R.color.white_black_000000_eeeeee
                        )
                    )
                }
            }
        }
    }
}
