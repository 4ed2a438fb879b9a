/*
 * Turns a click on a read-later list into an action picked by the type fixed at construction. Type
 * 0 opens ContentActivity, passing the clicked item's type and id as extras. Any other type hands
 * the response's in-app notification back to the calling activity as its result and closes that
 * activity.
 */
package io.drasavia.ui.readlater

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.os.bundleOf

import io.drasavia.model.DefaultModel
import io.drasavia.model.base.BaseResponse
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.ContentActivity

/**
 * The meaning of payload depends on type: a ReadLaterItem for 0, a DefaultModel otherwise; a mismatch
 * throws ClassCastException.
 */
class ReadLaterClickHandler(
    private val context: Context,
    private val type: Int
) : ((Any?) -> Unit) {

    // Type 0 opens the clicked item; any other type finishes the activity with the in-app notification as result.
    override fun invoke(payload: Any?) {
        when (type) {
            0 -> {
                val item = payload as ReadLaterItem
                val contentParams = bundleOf(
                    "contentType" to item.type,
                    "contentId" to item.id
                )

                context.startActivity(Intent(context, ContentActivity::class.java).also {
                    it.putExtras(contentParams)
                }, null)
            }
            else -> {
                val baseResponse: BaseResponse = payload as DefaultModel
                (context as? BaseActivity)?.apply {
                    // The result is RESULT_OK even when inAppNotification is null. The intent then
                    // has no extras.
                    setResult(Activity.RESULT_OK, Intent().also { intent ->
                        baseResponse.inAppNotification?.also { notification ->
                            intent.apply {
                                putExtra("category", notification.category)
                                putExtra("title", notification.title)
                                putExtra("message", notification.message)
                                putExtra("urlScheme", notification.urlScheme)
                                putExtra("presentationStyle", notification.presentationStyle)
                                putExtra("item", notification.item)
                            }
                        }
                    })
                    // setResult has to come before finish so the result reaches the caller.
                    finish()
                }
            }
        }
    }
}
