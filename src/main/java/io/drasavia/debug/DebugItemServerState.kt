/*
 * Renders a debug row of tappable labels, one per BaseApi.Companion.ServerDomain entry, for
 * switching the server domain. The highlighted label is the entry whose domain equals
 * AppPreference.serverDomain; it is held in remembered Compose state. A tap stores the chosen
 * entry's domain in AppPreference, then calls userResetRestartApplication with the passed Context.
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.drasavia.network.base.BaseApi
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.compose.dp
import io.drasavia.utils.userResetRestartApplication
import jp.drasavia.R

@Composable
fun DebugCreateServerState(baseContext: Context) {

    // Labels come from enum entry names, in declaration order.
    val serverName = BaseApi.Companion.ServerDomain.values().map { it.name }

    // Is -1 when no entry's domain matches the stored preference.
    val selectedIndex =
        BaseApi.Companion.ServerDomain.values().indexOfFirst { it.domain == AppPreference.serverDomain }

    // Holds a name, not an index; getOrNull turns -1 into null, so an unmatched stored domain
    // leaves no label highlighted.
    var serverSelectedIndex: String? by remember { mutableStateOf(serverName.getOrNull(selectedIndex)) }
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.fillMaxSize()
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // Each Box has weight 1f, so with three entries each takes a third of the padded row
            // width.
            serverName.forEachIndexed { _, name ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(40.dp)
                        .background(
                            colorResource(
                                if (serverSelectedIndex == name) {
                                    // Only the box whose name equals the remembered selection gets
                                    // the highlight color.
                                    R.color.event
                                } else {
                                    R.color.gray060
                                }
                            )
                        ),
                    contentAlignment = Alignment.Center,
                ) {

                    // The click handler sits on the Text, so only the text and its 8dp vertical
                    // padding respond to taps, not the whole box.
                    androidx.compose.material.Text(
                        text = name,
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .clickable {
                                // Updating state first moves the highlight to the tapped label.
                                serverSelectedIndex = name
                                val serverState =
                                    BaseApi.Companion.ServerDomain.values().first { it.name == name }
                                // Stored before the restart call, so the new domain is already
                                // saved when that call runs.
                                AppPreference.serverDomain =
                                    serverState.domain
                                userResetRestartApplication(baseContext)
                            },
                        color = colorResource(
                            if (serverSelectedIndex == name) {
                                // Text color follows the same selection test as the background.
                                R.color.white
                            } else {
                                R.color.gray010
                            }
                        ),
                        fontSize = 11.dp(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }


            }
        }
    }
}
