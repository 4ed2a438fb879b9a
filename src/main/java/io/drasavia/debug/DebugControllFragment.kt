/*
 * Shows a debug control screen built entirely in Jetpack Compose inside a Fragment. onCreateView
 * wraps Container in MaterialTheme inside a fresh ComposeView, and Container stacks titled
 * sections built by the helper composables: a radio row for the server domain, grids of action
 * buttons, preference-seeded switches and a pair of hour pickers. The server radio row is
 * preselected from AppPreference.serverDomain and reports taps through setServerDomain.
 * Selections, switch positions and picker choices live only in Compose remember slots, so they
 * reset whenever a new ComposeView is built. sendABtest asks Firebase Installations for a forcibly
 * refreshed auth token and logs whether the request succeeded.
 */
package io.drasavia.debug

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.firebase.installations.FirebaseInstallations
import io.drasavia.library.extensions.getToColorFromRes
import io.drasavia.network.base.BaseApi
import io.drasavia.preferences.AppPreference
import io.drasavia.utils.compose.dp
import jp.drasavia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The class holds no fields. Every piece of UI state is created inside the composables below, so
 * it lasts only as long as the ComposeView made by onCreateView.
 */
class DebugControllFragment : Fragment() {

    companion object {}

    /**
     * The Scaffold content lambda never uses the PaddingValues it receives, and the SuppressLint
     * annotation silences the lint check for that. AppPreference values are read during
     * composition, but the switches keep only the value seen on their first composition.
     */
    @SuppressLint("UnusedMaterialScaffoldPaddingParameter")
    @Composable
    fun Container() {

        Scaffold(backgroundColor = Color(getToColorFromRes(R.color.bg_base))) {
            // The padding comes before verticalScroll in the modifier chain, so the 16 dp inset
            // stays fixed while the sections scroll inside it.
            Column(
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The first title gets no top padding and later titles get 20 dp, which keeps the
                // section gap out of the top edge.
                CreateTitle(title = "Server State", paddingTop = 0.dp)
                CreateServerState()

                CreateTitle(title = "Data Control", paddingTop = 20.dp)
                Column {
                    // The Row has no width modifier, so it is only as wide as its two buttons and
                    // lines up with the other button rows in this column.
                    Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                        CreateButton("CLEAR DATA") { clearData() }
                        CreateButton("REFRESH DEVICE ID") { }
                    }
                    Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                        CreateButton("CLASH TOKEN") { }
                        CreateButton("CLASH REFRESH TOKEN") { }
                    }
                    Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                        CreateButton("ACCOUNT ERROR") { }
                        // This is the only trigger for sendABtest in the screen.
                        CreateButton("SEND ABTEST TOKEN") { sendABtest() }
                    }
                }
                Spacer(modifier = Modifier.height(12.dp))

                // Each switch below is seeded from a preference value when it is first composed.
                // CreateSwitch then tracks its own position.
                val isDebugMaintenanceMode = AppPreference.isDebugMaintenanceMode()
                CreateSwitch("メンテナンス", isDebugMaintenanceMode) { }
                CreateSwitch("RETRY COUNT LIMIT設定", AppPreference.isDebugRetryLimit()) { }
                CreateSwitch("Home画面popupバナー常時表示", AppPreference.isDebugPopupBannerDisplayMode) { }

                CreateTitle(title = "Notification Test", paddingTop = 20.dp)
                // The hour pickers keep their selection inside NotificationTestSetting, and none
                // of it is passed out to Container.
                NotificationTestSetting()

                CreateTitle(title = "移動", paddingTop = 20.dp)
                Row(horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Top) {
                    CreateButton("APP INFO") { }
                    CreateButton("GOOGLE PLAY") { }
                }
            }
        }
    }

    /**
     * Draws a grey rounded chip with a Done icon and a text label. The outer 8 dp padding is
     * spacing around the chip, and border and background share the 20 dp corner shape so the fill
     * follows the outline.
     */
    @Preview(showBackground = true, showSystemUi = true)
    @Composable
    fun CreaeteBox() {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight()
                .padding(8.dp)
                .border(2.dp, Color.DarkGray, RoundedCornerShape(20.dp))
                .background(Color.Gray, RoundedCornerShape(20.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Rounded.Done,
                contentDescription = "Done",
                modifier = Modifier.padding(8.dp)
            )
            Text(
                text = "テキスト",
                modifier = Modifier.padding(16.dp)
            )
        }
    }

    /**
     * Each button carries 4 dp of padding on every side, so two buttons side by side end up 8 dp
     * apart.
     */
    @Composable
    fun CreateButton(label: String, onClick: () -> Unit) {
        Button(onClick = { onClick.invoke() }, modifier = Modifier.padding(4.dp)) {
            Text(label)
        }
    }

    /**
     * The list holds the enum entry names in declaration order, but the match against the stored
     * preference uses each entry's domain. If the stored domain equals the third entry's domain,
     * initPos becomes 2. If nothing matches, initPos stays -1, getOrNull(-1) returns null and no
     * radio button starts selected.
     */
    @Composable
    fun CreateServerState() {
        val server = mutableListOf<String>()
        BaseApi.Companion.ServerDomain.values().forEach { server.add(it.name) }
        var initPos = -1
        for (index in BaseApi.Companion.ServerDomain.values().indices) {
            if (BaseApi.Companion.ServerDomain.values()[index].domain == AppPreference.serverDomain) {
                initPos = index
                break
            }
        }
        // remember has no key, so the starting selection is computed only on first composition.
        // Later changes to AppPreference.serverDomain do not move the selection while this
        // composable stays on screen.
        val (selectedItem, onSelectedItem) = remember { mutableStateOf(server.getOrNull(initPos)) }

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // horizontalScroll lets a long row of entries scroll sideways instead of being clipped
            // at the screen edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                for (item in server) {
                    Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                        // The local state is updated first so the radio redraws at once.
                        // setServerDomain then receives the entry name string, not its domain.
                        RadioButton(
                            selected = (item == selectedItem), onClick = {
                                onSelectedItem(item)
                                setServerDomain(item)
                            }, modifier = Modifier.padding(1.dp), enabled = true,
                            colors = RadioButtonDefaults.colors(
                                selectedColor = MaterialTheme.colors.primary,
                                unselectedColor = colorResource(R.color.gray010),
                                disabledColor = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
                            )
                        )
                        Text(
                            text = item,
                            color = colorResource(R.color.gray010),
                            fontSize = dp(11),
                            textAlign = TextAlign.Center
                        )
                    }
                    // A 10 dp gap follows every entry, the last one included.
                    Spacer(modifier = Modifier.width(10.dp))
                }
            }
        }
    }

    /**
     * isChecked only seeds the remembered state. If a later recomposition passes a different
     * isChecked, the switch keeps showing its own tracked value.
     */
    @Composable
    fun CreateSwitch(
        label: String,
        isChecked: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        // The row fills the width between 36 dp start and 16 dp end padding, which gives the
        // weighted spacer room to push the switch to the right edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 36.dp, top = 6.dp, end = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(text = label, modifier = Modifier.align(Alignment.CenterVertically), color = colorResource(id = R.color.gray010))
            Spacer(modifier = Modifier.weight(1f))
            val checked = remember { mutableStateOf(isChecked) }
            // The local state flips before the callback runs, so the switch moves even when the
            // callback does nothing.
            Switch(checked = checked.value, onCheckedChange = { checked.value = it
                onCheckedChange.invoke(it)
            }, modifier = Modifier.align(Alignment.CenterVertically))
        }
    }

    /**
     * Width IntrinsicSize.Max sizes the box to its content's preferred width, so the divider under
     * the title spans roughly the title's width rather than the whole column. The 6 dp bottom
     * padding separates the underline from the section content.
     */
    @Composable
    fun CreateTitle(title: String, paddingTop: Dp = 0.dp) {
        Box(modifier = Modifier
            .width(IntrinsicSize.Max)
            .padding(start = 0.dp, top = paddingTop, end = 0.dp, bottom = 6.dp)) {
            Column(verticalArrangement = Arrangement.Top) {
                Text(text = title, color = colorResource(id = R.color.gray010), fontSize = dp(14))
                Divider(
                    modifier = Modifier
                        .wrapContentWidth(align = Alignment.Start)
                        .height(1.dp),
                    color = colorResource(id = R.color.primary)
                )
            }
        }
    }

    /**
     * Two independent hour pickers, each made of a Button showing the chosen hour and a
     * DropdownMenu. Every picker has its own expanded flag and selected index, all held in
     * remember slots in this composable.
     */
    @Composable
    fun NotificationTestSetting() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            val noticeAtMinute = remember { mutableStateOf(false) }
            val noticeAtFinalMinute = remember { mutableStateOf(false) }
            // Position in the list equals the hour, so index 13 shows "13". The 24 labels are
            // unique, which keeps indexOf consistent with position.
            val hours = listOf(
                "00", "01", "02", "03", "04", "05", "06", "07", "08", "09",
                "10", "11", "12", "13", "14", "15", "16", "17", "18", "19",
                "20", "21", "22", "23"
            )
            // Both indices start at 0, so both buttons first show "00".
            val noticeAtSelectedId = remember { mutableStateOf(0) }
            val noticeAtFinalSelectedId = remember { mutableStateOf(0) }
            // Calls sendMessageFinish with no arguments, independently of the hours picked below.
            Button(
                onClick = { sendMessageFinish() },
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(20.dp, 12.dp, 20.dp, 12.dp)
            ) {
                Text(text = "Notification")
            }
            Spacer(modifier = Modifier.height(10.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "Night Time : ",
                    color = colorResource(R.color.gray010),
                    fontSize = dp(16)
                )
                // The Box anchors the menu to the button, so the menu opens at the button's
                // position.
                Box {
                    // A tap toggles the menu. A dismiss request, such as a tap outside the menu,
                    // only closes it.
                    Button(onClick = { noticeAtMinute.value = !noticeAtMinute.value }) {
                        Text(text = hours[noticeAtSelectedId.value])
                    }
                    DropdownMenu(
                        expanded = noticeAtMinute.value,
                        onDismissRequest = { noticeAtMinute.value = false }
                    ) {
                        hours.forEach { label ->
                            DropdownMenuItem(onClick = {
                                noticeAtSelectedId.value = hours.indexOf(label)
                                noticeAtMinute.value = false
                            }) {
                                Text(text = label)
                            }
                        }
                    }
                }
                Text(
                    text = " 〜 ",
                    color = colorResource(R.color.gray010),
                    fontSize = dp(16)
                )
                Box {
                    // Works the same way as the first picker, with its own flag and index, so the
                    // two choices never affect each other.
                    Button(onClick = { noticeAtFinalMinute.value = !noticeAtFinalMinute.value }) {
                        Text(text = hours[noticeAtFinalSelectedId.value])
                    }
                    DropdownMenu(
                        expanded = noticeAtFinalMinute.value,
                        onDismissRequest = { noticeAtFinalMinute.value = false }
                    ) {
                        hours.forEach { label ->
                            DropdownMenuItem(onClick = {
                                noticeAtFinalSelectedId.value = hours.indexOf(label)
                                noticeAtFinalMinute.value = false
                            }) {
                                Text(text = label)
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * A new ComposeView is built on every call, which resets all remembered state. requireContext
     * throws if the fragment is not attached. MaterialTheme with no arguments supplies the default
     * palette that MaterialTheme.colors reads in the radio buttons.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext())

        composeView.setContent {
            MaterialTheme {
                Container()
            }
        }
        return composeView
    }

    /**
     * getToken(true) forces Firebase Installations to refresh the auth token instead of returning
     * a cached one. The listener runs once the task completes, and both outcomes are logged under
     * the "Installations" tag.
     */
    fun sendABtest() {
        val context = this
        FirebaseInstallations.getInstance().getToken(true).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // A null result gives an empty string rather than a null token.
                val token = task.result?.token ?: ""
                // context is the fragment itself, so the coroutine is tied to the fragment's
                // lifecycleScope and runs on the IO dispatcher.
                context.lifecycleScope.launch(Dispatchers.IO) {
                }
                // Only a fixed message is logged, never the token value.
                Log.d("Installations", "Installation auth token received")
            } else {
                Log.e("Installations", "Unable to get Installation auth token")
            }
        }
    }
}
