/*
 * Binds report handling to a two-argument callback. Every call passes the comment and titleId to
 * handleReport, alongside the activity, context, result launcher, guest state and list id captured
 * at construction.
 */
package io.drasavia.ui.screens.mylist.comment

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State

import io.drasavia.model.CommentsItem

internal class MyListCommentReportLambda(
    private val activity: Activity?,
    private val context: Context,
    private val reportLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val isGuest: State<Boolean>,
    private val myListId: Int
) : (CommentsItem, Int) -> Unit {
    override fun invoke(
        item: CommentsItem,
        titleId: Int
    ) {
        // isGuest is passed as the State object, not as its value, so handleReport reads whatever
        // the state holds at call time.
        handleReport(activity, context, reportLauncher, isGuest, myListId, item, titleId)
    }
}
