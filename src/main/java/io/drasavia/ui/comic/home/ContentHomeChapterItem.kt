/*
 * Binds one chapter row of a content's chapter list. It wires the row click to the listener,
 * colors the row by read state, and sizes the thumbnail from the content type and aspect ratio. It
 * then picks a single status label from the chapter's activity, its sales config and the content's
 * inventory. Last, it flags the content's last-read chapter and pushes the chapter into the data
 * binding.
 */
package io.drasavia.ui.comic.home

import android.annotation.SuppressLint

import androidx.recyclerview.widget.RecyclerView

import io.drasavia.R
import io.drasavia.databinding.CellChapterListBinding
import io.drasavia.library.extensions.TextType
import io.drasavia.library.extensions.add
import io.drasavia.library.extensions.getFormatSupportCount
import io.drasavia.library.extensions.getStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.library.extensions.toPx
import io.drasavia.library.extensions.toStringFromRes
import io.drasavia.model.ContentType
import io.drasavia.model.ContentUnitType
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.OnClickChapterListener
import io.drasavia.utils.getQuantityTime

class ContentHomeChapterItem(var binding: CellChapterListBinding) : RecyclerView.ViewHolder(binding.root) {
    @SuppressLint("ResourceAsColor")
    fun setContent(contentItem: ContentItem, chapterItem: ChapterItem, clickChapter: OnClickChapterListener) {
        // The listener gets the chapterItem captured at this bind, so each rebind replaces the
        // handler with the new chapter.
        binding.root.safeClick { clickChapter.onClickChapter(chapterItem) }

        // All three views switch together on activity.read, so a recycled row never mixes read and
        // unread styling.
        binding.chapterTitle.setColorRes(if (chapterItem.activity.read) R.color.colorContentsListChapter00355A else R.color.colorContentsListChapter000000)
        binding.chapterDate.setColorRes(if (chapterItem.activity.read) R.color.colorContentsListChapter00355A else R.color.colorContentsList0064C8)
        binding.chapterList.setBackgroundResource(if (chapterItem.activity.read) R.color.colorReadedContent else R.color.colorWhite)

        // Thumbnail size depends on the content type, then on the configured aspect ratio
        val layoutParams = binding.chapterImageview.layoutParams
        // Branches are tried in order, so a comic gets the 94 by 70 box even when its chapterUnit
        // is episodes.
        when {
            contentItem.type == ContentType.comic.code -> {
                layoutParams.width = 94.toPx
                layoutParams.height = 70.toPx
            }
            contentItem.chapterUnit == ContentUnitType.episodes.code -> {
                layoutParams.width = 46.toPx
                layoutParams.height = 64.toPx
            }
            else -> {
                layoutParams.width = 70.toPx
                layoutParams.height = 100.toPx
            }
        }
        // Height is kept and width becomes height divided by the aspect: a height of 100 with
        // aspect 0.5 gives width 200. A null or non-positive aspect keeps the default width and
        // avoids dividing by zero.
        contentItem.chapterThumbnailAspect?.let {
            if (it > 0f) {
                layoutParams.width = (layoutParams.height / it).toInt()
            }
        }
        binding.chapterImageview.layoutParams = layoutParams

        // ステータス文言出し分け
        var rentAllowedWith = chapterItem.salesConfig.rentAllowedWith
        var purchaseAllowedWith = chapterItem.salesConfig.purchaseAllowedWith
        // These resets undo what an earlier bind of this recycled holder may have set: a red or
        // black color, the coin icon and the visible sub label.
        binding.chapterStatus.setColorRes(R.color.colorContentsList0064C8)
        binding.chapterStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.chapterStatusSub.setVisible(false)

        // Only the first matching branch applies, in this priority: unlocked, rented, free, gauge
        // rental, ticket rental, coin purchase, coin rental.
        when {
            chapterItem.activity.unlocked -> {
                binding.chapterStatus.text = 2131953077.toStringFromRes
            }
            chapterItem.activity.rented -> {
                // An empty string from getQuantityTime for the remaining rental time makes the
                // label fall back to a count of 1.
                val quantityTime = binding.root.context.getQuantityTime(chapterItem.activity.rentRemained).let {
                    if (it.isEmpty()) "1 ${2131952442.toStringFromRes}" else it
                }
                binding.chapterStatus.text = binding.root.getStringFromRes(R.string.chapter_rental_format, quantityTime)
            }
            chapterItem.salesConfig.free -> {
                if (ChapterItem.EventType.freeIncreased.check(chapterItem.salesConfig.event)) {
                    binding.chapterStatus.text = 2131952120.toStringFromRes
                } else {
                    binding.chapterStatus.text = 2131952114.toStringFromRes
                }
            }
            ChapterItem.SalesType.gauge.check(rentAllowedWith) -> {
                binding.chapterStatus.setColorRes(R.color.colorRed)
                val readForFree = contentItem.inventory.readForFree
                // Inside a gauge rental the order is free reads, then tickets if ticket rental is
                // also allowed, then ad rentals. A null readForFree counts as zero, and the first
                // two cases share one label.
                if ((readForFree?.amount ?: 0) > 0) {
                    // 無料でチケットを1枚使う場合
                    binding.chapterStatus.text = 2131952715.toStringFromRes
                } else if (ChapterItem.SalesType.ticket.check(rentAllowedWith) && contentItem.inventory.countOfTickets > 0) {
                    // チケットを1枚使う場合
                    binding.chapterStatus.text = 2131952715.toStringFromRes
                } else if ((contentItem.inventory?.rentWithAdvertisement?.amount ?: 0) > 0) {
                    // Rental by watching an advertisement
                    binding.chapterStatus.text = 2131952720.toStringFromRes
                } else {
                    binding.chapterStatus.text = 2131951747.toStringFromRes
                }
            }
            // This branch is reached only without gauge rental, and only with at least one ticket
            // in the inventory.
            ChapterItem.SalesType.ticket.check(rentAllowedWith) && contentItem.inventory.countOfTickets > 0 -> {
                binding.chapterStatus.setColorRes(R.color.colorRed)
                binding.chapterStatus.text = 2131952715.toStringFromRes
            }
            ChapterItem.SalesType.coin.check(purchaseAllowedWith) -> {
                // Text is cleared first so the add calls build the label from nothing. With
                // originalPrice 50 and price 30, the label reads a struck 50, a space, then 30.
                binding.chapterStatus.text = ""
                binding.chapterStatus.setTextStyle(R.style.TextColorContentsCoinPrice)
                binding.chapterStatus.setColorRes(R.color.colorContentsList000000)
                if (chapterItem.salesConfig.originalPrice > chapterItem.salesConfig.price) {
                    binding.chapterStatus.add(chapterItem.salesConfig.originalPrice.getFormatSupportCount(), TextType.STRIKE_THRU, R.color.colorContentsList0064C8)
                    binding.chapterStatus.add(" ")
                }
                binding.chapterStatus.add(chapterItem.salesConfig.price.getFormatSupportCount())
                binding.chapterStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_small, 0, 0, 0)
            }
            // Coin rental is considered only when coin purchase is not allowed, and it is the only
            // branch that shows the sub label.
            ChapterItem.SalesType.coin.check(rentAllowedWith) -> {
                binding.chapterStatus.text = ""
                binding.chapterStatus.setTextStyle(R.style.TextColorContentsCoinPrice)
                binding.chapterStatus.setColorRes(R.color.colorContentsList000000)
                if (chapterItem.salesConfig.originalRentalPrice > chapterItem.salesConfig.rentalPrice) {
                    binding.chapterStatus.add(chapterItem.salesConfig.originalRentalPrice.toString(), TextType.STRIKE_THRU, R.color.colorContentsList0064C8)
                    binding.chapterStatus.add(" ")
                }
                binding.chapterStatus.add(chapterItem.salesConfig.rentalPrice.toString())
                binding.chapterStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_small, 0, 0, 0)
                binding.chapterStatusSub.setVisible(true)
            }
        }
        // This is set before setData so the binding reads the fresh flag. It is false when the
        // content has no last-read chapter.
        chapterItem.lastReadChapter = contentItem.activity.lastReadChapterId != null && contentItem.activity.lastReadChapterId == chapterItem.id
        binding.setData(chapterItem)
        // Bindings are applied now instead of on the next frame, so the row shows this chapter at
        // once.
        binding.executePendingBindings()
    }
}
