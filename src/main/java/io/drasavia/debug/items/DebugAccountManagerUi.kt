/*
 * Builds the debug screen's account switcher in Compose: a one-line banner, a dialog that wraps
 * the account list, the list itself, an add-account dialog and a confirmation dialog. Per-screen
 * state lives in remembered MutableStates inside each composable. The account entries live in
 * activity.debugAccountList, which the list reads and which the add and delete actions change
 * directly. The list keeps an editable key in its top bar and, whenever it composes outside edit
 * mode, either saves that key through activity.util or shows a format hint. Tapping an entry opens
 * ConfirmDialog, whose buttons either save that entry's code or switch to that user.
 */
package io.drasavia.debug.items

import android.text.TextUtils
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import io.drasavia.R
import io.drasavia.debug.DebugActivity
import io.drasavia.preferences.UserPreference

/**
 * Draws a 36dp full-width bar whose colours and label depend on the guest flag; a tap always
 * reports true to onClicked.
 */
@Composable
fun DebugAccountManagerView(
    activity: DebugActivity,
    onClicked: (Boolean) -> Unit
) {
    // Reads UserPreference.isGuest only on first composition; nothing in this composable writes
    // the state, so a later preference change is not reflected.
    val isGuest = remember { mutableStateOf(UserPreference.isGuest) }
    // The guest and signed-in states each pick their own background and text colour resources.
    val colorRes = if (isGuest.value) R.color.white else R.color.splash_background
    val colorTextRes = if (isGuest.value) {
        2131099825
    } else {
        R.color.text_gray
    }
    // A guest sees a fixed label; otherwise the stored nickname is shown on one line, cut with an
    // ellipsis.
    val text = if (isGuest.value) "Guest" else UserPreference.nickname
    Box(
        modifier = Modifier.padding(bottom = 4.dp)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(colorResource(id = colorRes))
                .clickable { onClicked(true) }
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                fontSize = 14.sp,
                color = colorResource(id = colorTextRes),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * Shows the account list inside a platform dialog; the list has no close button, so closing relies
 * on onDismissRequest.
 */
@Composable
fun DebugAccountListDialog(
    activity: DebugActivity,
    onDismiss: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Scaffold {
            DebugAccountListView(activity = activity)
        }
    }
}

/**
 * Shows a top bar for editing the current key and a scrolling list of the saved debug accounts,
 * then runs the save-or-warn step and the confirm dialog after the Scaffold.
 */
@Composable
fun DebugAccountListView(
    activity: DebugActivity
) {
    val context = LocalContext.current
    // Set by the Add icon; cleared by either AddUserDialog callback.
    val showAddUserDialog = remember {
        mutableStateOf(false)
    }
    // Set when a row is tapped; while true, ConfirmDialog is shown for userInfo.
    val loginUsers = remember {
        mutableStateOf(false)
    }
    // The entry last tapped, which starts as a default UserInfo until a row is clicked.
    val userInfo = remember {
        mutableStateOf(UserInfo())
    }
    // The key in the top bar, seeded from the stored debugAccountManagerKey.
    val userCode = remember {
        mutableStateOf(UserPreference.debugAccountManagerKey)
    }
    // Enables the key field and, while true, holds back the save-or-warn step at the end.
    val isEdit = remember {
        mutableStateOf(false)
    }
    // Lets the edit button move focus into the key field when editing starts.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    Scaffold(
        modifier = Modifier.wrapContentHeight(),
        topBar = {
            TopAppBar(
                backgroundColor = Color.White,
                elevation = 4.dp,
            ) {
                // The field is disabled unless isEdit is true; the IME Done action leaves edit
                // mode, and the next composition then runs the save-or-warn check.
                TextField(
                    modifier = Modifier
                        .focusRequester(focusRequester = focusRequester)
                        .weight(1f)
                        .fillMaxHeight()
                        .horizontalScroll(rememberScrollState()),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                    ),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = {
                        isEdit.value = false
                    }),
                    maxLines = 1,
                    singleLine = true,
                    enabled = isEdit.value,
                    value = userCode.value,
                    onValueChange = {
                        userCode.value = it
                    })
                // Takes a weight of 1, as the field does, so the two share the width the buttons
                // leave.
                Spacer(modifier = Modifier.weight(1f))
                // Toggles edit mode; entering it requests focus for the field, and leaving it
                // clears focus so the keyboard closes.
                IconButton(onClick = {
                    isEdit.value = !isEdit.value
                    if (isEdit.value) {
                        focusRequester.requestFocus()
                    } else {
                        focusManager.clearFocus()
                    }
                }) {
                    // The icon turns gray while editing to show the mode is on.
                    Icon(
                        Icons.Filled.Edit, contentDescription = "UserEdit",
                        tint = if (isEdit.value) Color.Gray else Color.Black
                    )
                }
                IconButton(onClick = {
                    showAddUserDialog.value = true
                }) {
                    Icon(Icons.Filled.Add, contentDescription = "Add User")
                }
                // Only shows the current key in a toast; no account change happens here.
                Button(
                    onClick = {
                        Toast.makeText(context, userCode.value, Toast.LENGTH_SHORT).show()
                    }) {
                    Text(text = "Login")
                }
            }
        },
        content = {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // Row colour: blue for the current key, gray for a code that fails
                // isValidUserCode, otherwise transparent; the first match wins, so a current key
                // that is malformed still shows blue.
                items(activity.debugAccountList) { item ->
                    Column(modifier = Modifier
                        .height(140.dp)
                        .background(
                            color = when {
                                item.userCode == userCode.value -> {
                                    colorResource(id = R.color.circle_color_blue)
                                }

                                !isValidUserCode(item.userCode) -> {
                                    Color.Gray
                                }

                                else -> {
                                    Color.Transparent
                                }
                            }
                        )
                        .clickable {
                            // Stores the tapped entry before raising the flag, so ConfirmDialog
                            // shows this entry.
                            userInfo.value = item
                            loginUsers.value = true
                        }) {
                        Row {
                            BasicText(
                                modifier = Modifier
                                    .weight(0.8f)
                                    .align(alignment = Alignment.CenterVertically)
                                    .fillMaxHeight()
                                    .padding(start = 20.dp),
                                text = item.nickname,
                                style = TextStyle.Default.copy(
                                    textAlign = if (item.nickname.length > 20)
                                        TextAlign.Center
                                    else
                                        TextAlign.Start,
                                    fontSize = when {
                                        // Font size steps down with nickname length; for example,
                                        // 18 characters is not over 20 but is over 15, so it gets
                                        // 16sp with start alignment, while 21 characters gets 14sp
                                        // and centred text.
                                        item.nickname.length > 20 -> {
                                            14.sp
                                        }

                                        item.nickname.length > 15 -> {
                                            16.sp
                                        }

                                        else -> {
                                            20.sp
                                        }
                                    }
                                )
                            )
                            Surface {
                                Text(
                                    text = "Delete",
                                    color = Color.Red,
                                    style = TextStyle(),
                                    modifier = Modifier
                                        .clickable {
                                            // Removes every entry with the same code, not only the
                                            // tapped one, so entries that share a code vanish
                                            // together.
                                            activity.debugAccountList.removeIf {
                                                it.userCode == item.userCode
                                            }
                                        }
                                        .padding(4.dp)
                                )
                            }
                        }
                        Column {
                            BasicText(
                                text = "Userid: ${item.userId}",
                                style = TextStyle.Default.copy(fontSize = 12.sp)
                            )
                            BasicText(
                                text = "Code: ${item.userCode}",
                                style = TextStyle.Default.copy(fontSize = 12.sp)
                            )
                            Divider(
                                color = colorResource(id = R.color.tabIndicatorColor),
                                modifier = Modifier.padding(bottom = 5.dp)
                            )
                            // Converts 40sp to dp with the current density, so the comment box
                            // grows with the font scale.
                            val textHeight = with(LocalDensity.current) {
                                40.sp.toDp()
                            }
                            BasicText(
                                text = item.comment,
                                modifier = Modifier
                                    .height(textHeight),
                                style = TextStyle.Default.copy(fontSize = 12.sp)
                            )
                        }
                    }
                }
            }

            if (showAddUserDialog.value) {
                // Both callbacks only close the dialog; on a successful add the entry is already
                // in the list by then.
                AddUserDialog(activity = activity, onDismiss = { showAddUserDialog.value = false }) {
                    showAddUserDialog.value = false
                }
            }
        }
    )

    // Outside edit mode the entered key is stored when it has the expected form.
    if (!isEdit.value) {
        // Runs during composition, so it repeats on each recomposition outside edit mode, the
        // first one included; an invalid key shows the format toast each time.
        if (isValidUserCode(userCode.value)) {
            activity.util.saveUserCode(userCode.value)
        } else {
            Toast
                .makeText(
                    context,
                    "社番＋テキスト3つのキーをご利用ください、(例：jp12345abc)",
                    Toast.LENGTH_SHORT
                )
                .show()
        }
    }

    // Dismissing copies the tapped entry's code into the key and saves it; confirming calls
    // changeUserForDebug. Both paths lower the flag to close the dialog.
    if (loginUsers.value) {
        ConfirmDialog(
            userInfo = userInfo.value,
            onDismiss = {
                userCode.value = userInfo.value.userCode
                activity.util.saveUserCode(userCode.value)
                loginUsers.value = false
            },
            onConfirm = {
                activity.util.changeUserForDebug(userInfo.value)
                loginUsers.value = false
            })
    }
}

// Accepts "jp" followed by five digits and three letters.
fun isValidUserCode(input: String): Boolean {
    // Only ten-character keys that start with "jp" go on; for example, "jp12345abc" passes, and
    // "jp12345ab" fails here on length.
    if (input.length != 10 || !input.startsWith("jp")) {
        return false
    }
    // Characters 2 to 6 must be digits and 7 to 9 letters; "jp1234abcd" fails because its number
    // part is "1234a".
    val number = input.substring(2, 7)
    val letters = input.substring(7, 10)
    if (!TextUtils.isDigitsOnly(number)) {
        return false
    }
    // Char.isLetter accepts any Unicode letter, so non-ASCII letters also pass.
    return letters.all { it.isLetter() }
}

/**
 * Collects an id and a code in local state that starts empty each time the dialog enters
 * composition, and appends a UserInfo to activity.debugAccountList only after the checks in the
 * confirm button pass.
 */
@Composable
fun AddUserDialog(
    activity: DebugActivity,
    onDismiss: () -> Unit,
    onAddUser: () -> Unit
) {

    val userId = remember {
        mutableStateOf("")
    }
    val userCode = remember {
        mutableStateOf("")
    }

    AlertDialog(onDismissRequest = onDismiss,
        title = {
            Text(
                text = "Add User",
            )
        },
        text = {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Asks for a numeric keyboard, but the input is not filtered; the digit check
                // happens only on confirm.
                TextField(
                    modifier = Modifier
                        .composed {
                            background(color = colorResource(id = R.color.white))
                        },
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = colorResource(id = R.color.white),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                    ),
                    value = userId.value,
                    maxLines = 1,
                    singleLine = true,
                    label = {
                        Text(
                            text = "UserID",
                        )
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Done,
                        keyboardType = KeyboardType.Number
                    ),
                    keyboardActions = KeyboardActions(onDone = {

                    }),
                    onValueChange = { input ->
                        userId.value = input
                    }
                )
                Spacer(modifier = Modifier.height(15.dp))
                // The code field takes free text; its format is checked with isValidUserCode on
                // confirm.
                TextField(
                    modifier = Modifier
                        .composed {
                            background(color = colorResource(id = R.color.white))
                        },
                    value = userCode.value,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = colorResource(id = R.color.white),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent,
                    ),
                    maxLines = 1,
                    singleLine = true,
                    label = {
                        Text(
                            text = "UserCode",
                        )
                    },
                    keyboardOptions = KeyboardOptions.Default.copy(
                        imeAction = ImeAction.Done,
                    ),
                    keyboardActions = KeyboardActions(onDone = {

                    }),
                    onValueChange = { input ->
                        userCode.value = input
                    }
                )
            }
        },
        confirmButton = {
            Text(
                modifier = Modifier
                    .clickable {
                        // Checks run in order and the first failure wins; an empty id passes
                        // isDigitsOnly, so the blank check in the last branch is what stops it,
                        // and an empty id with code "jp12345abc" adds nothing and shows no toast.
                        if (!TextUtils.isDigitsOnly(userId.value)) {
                            Toast.makeText(activity, "User id is Digits", Toast.LENGTH_SHORT)
                                .show()
                        } else if (!isValidUserCode(userCode.value)) {
                            Toast.makeText(
                                activity,
                                "社番＋テキスト3つの例：jp12345abc",
                                Toast.LENGTH_SHORT
                            ).show()
                        } else if (userId.value.isNotBlank() && userCode.value.isNotBlank()) {
                            // The new entry gets only an id and a code; every other UserInfo field
                            // keeps its default.
                            activity.debugAccountList.add(
                                UserInfo(userId = userId.value, userCode = userCode.value)
                            )
                            // Called only after a successful add, and the caller uses it to close
                            // the dialog.
                            onAddUser()
                        }
                    }
                    .padding(10.dp),
                text = "Add User",
            )
        },
        dismissButton = {
            Text(
                text = "Cancel",
                modifier = Modifier
                    .clickable {
                        // Closes without adding; whatever was typed is lost.
                        onDismiss()
                    }
                    .padding(10.dp),
            )
        })
}

/**
 * Tapping outside does nothing because onDismissRequest is empty, so the dialog closes only
 * through its two buttons, which the caller maps to saving the code and switching the user.
 */
@Composable
fun ConfirmDialog(
    userInfo: UserInfo,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            Text(
                modifier = Modifier
                    .clickable {
                        onConfirm()
                    }
                    .padding(10.dp),
                text = "Post the login?"
            )
        },
        dismissButton = {
            Text(
                text = "OK",
                modifier = Modifier
                    .clickable {
                        onDismiss()
                    }
                    .padding(10.dp),
            )
        },
        title = {
            Column {
                // Shows the details of the tapped entry so the choice can be checked before either
                // button is used.
                Text(text = "nickname: ${userInfo.nickname}")
                Text(text = "userId ${userInfo.userId}")
                Text(text = "userCode ${userInfo.userCode}")
            }
        }
    )
}

/** DebugScreenContent's name for [DebugAccountManagerView]. */
@Composable
fun debugAccountManagerView(activity: DebugActivity, onClicked: (Boolean) -> Unit) =
    DebugAccountManagerView(activity, onClicked)

/** DebugScreenContent's name for [DebugAccountListDialog]. */
@Composable
fun debugAccountListDialog(activity: DebugActivity, onDismiss: () -> Unit) =
    DebugAccountListDialog(activity, onDismiss)
