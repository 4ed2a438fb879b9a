/*
 * Binds the footer row under the chapter list. It shows how many chapters or episodes there are. A
 * tap on the text opens the full chapter list screen hosted in EmptyActivity. An unlock button is
 * shown only when at least one chapter can still be unlocked, and its tap goes to headerListener.
 */
package io.drasavia.ui.comic.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.databinding.CellChapterFooterBinding
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.visible
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.ContentActivity
import io.drasavia.ui.comic.list.ContentListFragment
import io.drasavia.utils.getContext

class ContentHomeFooter(var binding: CellChapterFooterBinding) : RecyclerView.ViewHolder(binding.root) {

    @SuppressLint("SetTextI18n")
    fun setContent(contentItem: ContentItem, headerListener: ContentActivity.OnHeaderListener) {
        val context = binding.root.context

        // The string is chosen by isEpisode. The count is the chapters size, or 0 when chapters is
        // null.
        binding.contentHomeFooterText?.text = context.resources.getString(if (contentItem.isEpisode) R.string.content_home_episode_info else R.string.content_home_chapter_info, contentItem.chapters?.size ?: 0)
        binding.contentHomeFooterTextLayout?.safeClick {
            val bundle = ContentListFragment.getBundle(contentItem.type, contentItem.id, contentItem.themeColorValue, contentItem.isEpisode)
            // getBundle may return null, in which case an empty Bundle carries the fragment class
            // name under FRAGMENT. The possibly null bundle is still passed as the launch options
            // below.
            val extras = bundle ?: Bundle()
            extras.putString("FRAGMENT", ContentListFragment::class.java.canonicalName)
            val intent = Intent(context.getContext(), EmptyActivity::class.java)
            intent.putExtras(extras)
            // The screen is started from an Activity context when there is one, otherwise from the
            // top activity, both with request code 9999. If neither exists, it is started as a new
            // task.
            if (context is Activity) {
                context.startActivityForResult(intent, 9999, bundle)
            } else {
                BaseActivity.topActivity?.startActivityForResult(intent, 9999, bundle) ?: run {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.getContext()?.startActivity(intent)
                }
            }
        }

        binding.contentHomeFooterUnlock?.apply {
            // A chapter counts when enableUnlocked is true and aborted is not true, and a null
            // aborted also counts. For example, [unlockable, unlockable but aborted, locked] gives
            // 1, so the button shows.
            val countPurchase = contentItem.chapters?.filter { it.enableUnlocked && it.aborted != true }?.size
            visible = if ((countPurchase ?: 0) > 0) {
                true
            } else {
                false
            }
        }?.safeClick {
            headerListener.onUnlockAllDialog()
        }
    }
}
