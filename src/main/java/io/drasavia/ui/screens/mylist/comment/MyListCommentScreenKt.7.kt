package io.drasavia.ui.screens.mylist.comment

import android.app.Activity

import com.moloco.sdk.internal.publisher.t
import io.drasavia.ui.compose.activity.ComposableScreen

// Starts the my-list comment screen for the given list.
fun Activity.myListCommentOpen(mylistId: Int) {
    val intent = t.j(this, ComposableScreen.SCREEN_MYLIST_COMMENT)
    // Set the extra before startActivity so the launched screen receives the id.
    intent.putExtra("mylist_id", mylistId)
    startActivity(intent)
}
