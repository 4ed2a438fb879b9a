/*
 * Shows the chapter rows of one content item in a RecyclerView. addContentData stores the content
 * and its chapter list, getItemCount takes its size from that list, and onBindViewHolder pairs
 * each chapter with the content and the click listener on a ContentHomeChapterItem. Nothing here
 * notifies the adapter, so a refresh after addContentData is left to the caller.
 */
package io.drasavia.ui.comic.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.databinding.CellChapterListBinding
import io.drasavia.model.ContentUnit
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.OnClickChapterListener
import io.drasavia.ui.comic.home.ContentHomeChapterItem

/**
 * Adapter of contents on page
 */

class ContentListAdapter(
    val context: Context,
    val comicId: Int,
    val clickChapter: OnClickChapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Set together with chapterList; binding is skipped while this is null.
     */
    private var contentItem: ContentItem? = null
    private var chapterList: List<ChapterItem>? = null

    init {
        // Works with getItemId below, which uses the row position as the id.
        setHasStableIds(true)
    }

    internal fun addContentData(data: ContentUnit?, isNew: Boolean) {
        // Null data leaves the content and chapters already shown unchanged.
        data?.let { unit ->
            contentItem = unit.content
            chapterList = contentItem?.getChapterList(isNew)
        }
    }


    override fun getItemCount(): Int {
        // A null list yields zero rows.
        return chapterList?.size ?: 0
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        contentItem?.let { content ->
            if (holder is ContentHomeChapterItem) {
                // The holder check passes for every holder, since onCreateViewHolder only builds
                // ContentHomeChapterItem.
                chapterList?.get(position)?.let { chapter ->
                    holder.setContent(content, chapter, clickChapter)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ContentHomeChapterItem(
            DataBindingUtil.inflate<CellChapterListBinding>(
                LayoutInflater.from(context),
                R.layout.cell_chapter_list,
                parent,
                false
            )
        )
    }

    override fun getItemId(position: Int): Long {
        // Ids follow position, e.g. the fourth row always has id 3, whichever chapter sits there.
        return position.toLong()
    }
}
