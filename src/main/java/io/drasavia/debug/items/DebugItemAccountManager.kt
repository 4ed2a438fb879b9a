/*
 * Builds a debug screen in Compose for listing stored accounts under a user-entered key, adding
 * accounts, and then deleting or switching to a selected one. DebugAccountListDialog wraps
 * DebugAccountListView in a card dialog. The list view holds the remembered state (key, editing
 * flag, dialog flags, selected user) and hands it to builders for the app bar, list content and
 * callbacks. While not editing, the key is checked by isValidAccountKey and saved through the
 * activity's account repository. When showConfirmDialog is set, ConfirmDialog shows the user in
 * confirmUserInfo, and its two buttons either delete that user's record from the database or start
 * a login flow.
 */
package io.drasavia.debug.items

import android.text.TextUtils
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import io.drasavia.debug.DebugActivity
import io.drasavia.network.Api
import io.drasavia.network.Api.ApiService.SessionType
import io.drasavia.network.send
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.userResetLogOutEndRegisterGuest
import jp.drasavia.R

@Composable
fun DebugAccountListDialog(activity: DebugActivity, onDismiss: () -> Unit) {
    // The outer Box fills the window minus 16dp of padding, while the Card only wraps its
    // content's height, so a short list gives a short card rather than a full-height one.
    Dialog(onDismissRequest = onDismiss) {
        Box(
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(16.dp)
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                elevation = 8.dp
            ) {
                DebugAccountListView(activity)
            }
        }
    }
}

@Composable
fun DebugAccountListView(activity: DebugActivity) {
    val context = LocalContext.current
    // Each state is created by remember when this view enters composition. Closing and reopening
    // the dialog therefore starts again from the stored preference key, with both inner dialogs
    // hidden and an empty UserInfo selected.
    val showAddDialog = remember {
        mutableStateOf(false)
    }
    val showConfirmDialog = remember {
        mutableStateOf(false)
    }
    val confirmUserInfo = remember {
        mutableStateOf(DebugFirebaseDBManager.UserInfo())
    }
    // Seeded from the key last stored in UserPreference; the title and the actions both receive
    // this state together with the editing flag.
    val key = remember {
        mutableStateOf(UserPreference.debugAccountManagerKey)
    }
    val isEditing = remember {
        mutableStateOf(false)
    }
    val editFocusRequester = remember {
        FocusRequester()
    }
    val focusManager = LocalFocusManager.current

    // Shown as a short toast when the key fails isValidAccountKey; it is also handed to
    // accountListActions.
    val inValidKeyFormatMsg = "社番＋テキスト3つのキーをご利用ください、(例：jp12345abc)"

    Scaffold(
        modifier = Modifier.wrapContentHeight(),
        topBar = {
            TopAppBar(
                title = {
                    accountListTitle(editFocusRequester, key, isEditing)
                },
                actions = {
                    accountListActions(isEditing, focusManager, key, context, inValidKeyFormatMsg, showAddDialog)
                }
            )
        },
        content = {
            LazyColumn(
                content = accountListContent(activity, confirmUserInfo, showConfirmDialog)
            )
            if (showAddDialog.value) {
                // AddUserDialog stays composed only while showAddDialog is true, so its remembered
                // id and password start empty each time it opens.
                AddUserDialog(activity, onAddDismiss(showAddDialog), onAddUserCallback(activity, key, showAddDialog))
            }
        }
    )
    // This runs on every composition while isEditing is false, not only when editing ends. A valid
    // key such as "jp12345abc" is saved again each time, and an invalid one such as "jp1234"
    // raises the toast each time.
    if (!isEditing.value) {
        if (isValidAccountKey(getKey(key))) {
            activity.accountRepository.saveKey(key.value)
        } else {
            Toast.makeText(context, inValidKeyFormatMsg, Toast.LENGTH_SHORT).show()
        }
    }

    if (showConfirmDialog.value) {
        // The first lambda fills ConfirmDialog's onDismiss parameter, which is bound to its
        // dismiss button, and deletes the account. The second fills onConfirm and starts the login
        // flow.
        ConfirmDialog(
            getConfirmUserInfo(confirmUserInfo),
            {
                val dbManager = activity.accountRepository
                val accountKey = getKeyText(key)
                val userId = getConfirmUserInfo(confirmUserInfo).userId
                val path = dbManager.keyPath(accountKey)
                val encodeId = dbManager.encodeUserId(userId)
                // With a non-empty encoded id, children under the key path whose "id" field equals
                // it are read once and passed to accountDeleteListener. With an empty one, the
                // whole node at the key path is removed instead of a single child.
                if (encodeId.isNotEmpty()) {
                    dbManager.database.child(path).orderByChild("id").equalTo(encodeId).addListenerForSingleValueEvent(accountDeleteListener)
                } else {
                    dbManager.database.child(path).removeValue()
                        .addOnSuccessListener(deleteAccountSuccess)
                        .addOnFailureListener(deleteFailure)
                }
                // Hidden right after the request is started, so the dialog closes without waiting
                // for the database to answer.
                setShowConfirmDialog(showConfirmDialog, false)
            },
            {
                setShowConfirmDialog(showConfirmDialog, false)
                // A non-guest user is first reset to a guest, with resetLogOutCallback given the
                // activity and selected user. A guest goes straight to requesting a login session
                // key, and the selected user is passed to loginCallback.
                if (!UserPreference.isGuest()) {
                    userResetLogOutEndRegisterGuest(resetLogOutCallback(activity, confirmUserInfo))
                } else {
                    val userInfo = getConfirmUserInfo(confirmUserInfo)
                    send(
                        Api.id.getSessionKey(SessionType.LOGIN),
                        loginCallback(userInfo, activity),
                        loginFailure
                    )
                }
            }
        )
    }

}

@Composable
fun AddUserDialog(activity: DebugActivity, onDismiss: () -> Unit, onAddUser: () -> Unit) {
    val id = remember {
        mutableStateOf("")
    }
    val password = remember {
        mutableStateOf("")
    }

    // Confirm is enabled only when both id and password are non-empty. The dismiss button and an
    // outside tap both call onDismiss.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = addUserAction(activity, onAddUser, id, password),
                enabled = getId(id).isNotEmpty() && getPassword(password).isNotEmpty()
            ) {
                addUserConfirmLabel()
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                addUserDismissLabel()
            }
        },
        title = {
            addUserTitle()
        },
        text = {
            Column {
                OutlinedTextField(
                    value = getId(id),
                    onValueChange = { id.value = it },
                    label = { idLabel() },
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Next)
                )
                OutlinedTextField(
                    value = getPassword(password),
                    onValueChange = { password.value = it },
                    label = { passwordLabel() },
                    keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done)
                )
            }
        }
    )
}

@Composable
fun ConfirmDialog(userInfo: DebugFirebaseDBManager.UserInfo, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // onDismissRequest is empty, so tapping outside or pressing back does not close this dialog;
    // only its two buttons act.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = { onConfirm() }) {
                confirmDialogConfirmLabel()
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                confirmDialogDismissLabel()
            }
        },
        title = {
            Text(userInfo.userId)
        }
    )
}

// Expected key format: "jp" + 5 digits + 3 letters
fun isValidAccountKey(accountKey: String): Boolean {
    // Checks by fixed positions. Indices 2 to 6 must be digits and indices 7 to 9 must be letters.
    // "jp12345abc" splits into "12345" and "abc" and passes, while "jp1234abcd" yields "1234a" and
    // fails the digit check. isLetter accepts any Unicode letter, not only ASCII.
    if (accountKey.length == 10 && accountKey.startsWith("jp")) {
        val shashinBango = accountKey.substring(2, 7)
        val text = accountKey.substring(7, 10)

        if (TextUtils.isDigitsOnly(shashinBango)) {
            text.forEach {
                if (!it.isLetter()) {
                    return false
                }
            }
            return true
        }
    }

    return false
}

@Composable
fun DebugAccountManagerView(activity: DebugActivity, onClicked: (command : Boolean) -> Unit) {
    // The guest flag is read once on first composition and kept by remember. Colours and label
    // follow it, showing "Guest" or the stored nickname.
    val isGuest = remember { mutableStateOf(UserPreference.isGuest()) }
    val bgColorRes = if (isGuest.value) R.color.gray060 else R.color.event
    val textColorRes = if (isGuest.value) R.color.gray010 else R.color.white
    val label =  if (isGuest.value) "Guest" else UserPreference.nickname

    Box(modifier = Modifier.padding(bottom = 4.dp)) {
        // The whole 36dp bar is the click target, and it always reports true to onClicked; the
        // outer Box only adds a 4dp gap below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(36.dp)
                .background(colorResource(bgColorRes))
                .clickable(onClick = { onClicked(true) })
                .padding(horizontal = 16.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = label,
                color = colorResource(textColorRes),
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1
            )
        }
    }
}

/**
 * These helpers only write or read a MutableState's value, so the differently named setters behave
 * identically, as do the string getters.
 */
fun setBooleanState(state : MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setShowConfirmDialog(state : MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setFlagState(state : MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun getKey(state : MutableState<String>) : String {
    return state.value
}

fun isGuest(state : MutableState<Boolean>) : Boolean {
    return state.value
}

fun getId(state : MutableState<String>) : String {
    return state.value
}

fun getPassword(state : MutableState<String>) : String {
    return state.value
}

fun getConfirmUserInfo(state : MutableState<DebugFirebaseDBManager.UserInfo>) : DebugFirebaseDBManager.UserInfo {
    return state.value
}

fun getKeyText(state : MutableState<String>) : String {
    return state.value
}
