/*
 * Handles the app bar actions of a content screen: showing an info dialog, sharing the content,
 * and toggling its subscription. Each handler runs inside the given ContentActivity and reads its
 * current tab, content model, ids and subscription flag. The tab under the view pager picks
 * whether episode data is used. Subscription changes go through the API behind a loading
 * indicator, and the flag, toast and analytics are updated in the success callback.
 */
package io.drasavia.ui.comic

import android.content.Intent
import android.view.View
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.appsFlyerSubscribeEvent
import io.drasavia.analysis.ga4ShareEvent
import io.drasavia.analysis.nclick
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.showToast
import io.drasavia.model.body.ContentBody
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.comic.popup.ContentInfoDialogView
import io.drasavia.ui.component.CGDialog
import io.drasavia.ui.component.BubbleHelper as LoadingIndicator
import io.drasavia.core.DrasaviaApplication
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ContentAppbar(val contentActivity: ContentActivity) {
    fun onClickInfo() {
        contentActivity.apply {
            nclick(NClick.CONTENT_INFORMATION, contentId, contentType = contentType)
            // Falls back to true when the adapter or tab list is null or the current pager index
            // has no tab.
            val isEpisode =
                adapter?.listTabMenu?.getOrNull(binding.viewpager.currentItem)?.isEpisode
                    ?: true
            // The dialog opens only if the content data, its content and the decor view's context
            // all exist; otherwise the click only logs the event.
            contentModel?.getContentData(isEpisode)?.let { contentData ->
                contentData.content?.let { content ->
                    window.decorView?.context?.let { context ->
                        CGDialog(context, true).apply {
                            set(
                                ContentInfoDialogView(
                                    this@ContentAppbar.contentActivity,
                                    this,
                                    content,
                                    contentData
                                )
                            ).show()
                        }
                    }
                }
            }
        }
    }

    fun onClickShare() {
        contentActivity.apply {
            val isEpisode =
                adapter?.listTabMenu?.getOrNull(binding.viewpager.currentItem)?.isEpisode
                    ?: true
            nclick(
                NClick.CONTENT_SHARE,
                contentModel?.getContentData(isEpisode)?.content?.id,
                contentType = contentType
            )
            if (contentModel != null) {
                // Nothing is shared when the content has no sns data. Text longer than 100
                // characters is cut to its first 100 plus "...", so a 150-character text becomes
                // 103 characters.
                contentModel?.getContentData(isEpisode)?.content?.sns?.let { sns ->
                    val title =
                        if (sns.text.length > 100) "${sns.text.substring(0, 100)}..." else sns.text
                    // Tags are joined with a "#" prefix and " #" between them, so ["a","b"] gives
                    // "#a #b" and an empty list gives "".
                    val text = """$title ${sns.tags.joinToString(" #", "#")} ${sns.link}"""
                    ga4ShareEvent(contentModel?.getContentData(isEpisode)?.content?.id, contentType, sns.link)
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, text)
                    }
                    // The chooser title is the same truncated title used in the shared text.
                    startActivity(Intent.createChooser(intent, title))
                }
            }
        }
    }

    fun onClickSubscribed(view: View) {
        contentActivity.apply {
            // The current flag decides the direction: delete when subscribed, post otherwise.
            if (isSubscribed) {
                // The indicator is dismissed only inside the success callback below.
                LoadingIndicator.show(view.context, 2, 5000L)
                Api.service.deleteSubscribed(listOf(ContentBody(contentId, contentType))).send({
                    isSubscribed = false
                    nclick(NClick.CONTENT_SUBSCRIBED, contentId, keyword = "F", contentType = contentType)
                    showToast(R.string.unsubscribe_msg)
                    LoadingIndicator.dismiss()
                })
                // Delete subscribe in local database
                runBlocking {
                    // runBlocking holds the calling thread until the IO deletion finishes. Unlike
                    // the flag change, this deletion is not placed inside the success callback.
                    withContext(Dispatchers.IO) {
                        DrasaviaApplication.appDataBase.libraryUpdateDao().deleteData(
                            UserPreference.userId,
                            contentId,
                            AppPreference.localeLanguageCode
                        )
                    }
                }
            } else {
                LoadingIndicator.show(view.context, 2, 5000L)
                Api.service.postSubscribed(contentType, contentId).send({
                    isSubscribed = true
                    nclick(NClick.CONTENT_SUBSCRIBED, contentId, keyword = "T", contentType = contentType)
                    // Only the subscribe path dispatches CHANGE_SUBSCRIBE. The unsubscribe path
                    // does not.
                    dispatcherEvent(this, "CHANGE_SUBSCRIBE", isSubscribed)
                    showToast(R.string.content_detail_subscribe)
                    // The AppsFlyer event is sent only on subscribe.
                    appsFlyerSubscribeEvent(contentId, contentType)
                    LoadingIndicator.dismiss()
                })
            }
        }
    }
}
