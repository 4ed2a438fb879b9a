/*
 * Renders one chapter row of the unlock list and keeps its selection in step with the ChapterItem.
 * setContent runs on every bind and sets each style, text and listener from scratch. It sets the
 * title color by read state and fills a status badge with free, unlocked or a coin price. The
 * checkbox is active only for unlockable chapters, and its changes are reported as an event
 * dispatched from the row view.
 */
package io.drasavia.ui.comic.unlock

import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.databinding.CellUnlockedListBinding
import io.drasavia.library.extensions.TextType
import io.drasavia.library.extensions.add
import io.drasavia.library.extensions.click
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.getFormatSupportCount
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.setColorRes
import io.drasavia.library.extensions.setTextStyle
import io.drasavia.library.extensions.setVisible
import io.drasavia.model.item.ChapterItem

class UnlockListItem(var binding: CellUnlockedListBinding) : RecyclerView.ViewHolder(binding.root) {

    fun setContent(chapterItem: ChapterItem) {
        with(binding) {
            val view = this.root
            // StyleByReadStatus
            if (chapterItem.activity.read) {
                setColorRes(view = this.unlockedCellTitle, res = R.color.text_read)
                this.unlockedCellLayout.setBackgroundResource(R.color.gray_F9F9F9)
            } else {
                setColorRes(view = this.unlockedCellTitle, res = R.color.text_unread)
                this.unlockedCellLayout.setBackgroundResource(R.color.transparent)
            }

            // StyleByStatus
            setTextStyle(unlockedCellStatus, R.style.small_badge_text_style)
            // Clears any coin icon left from a previous bind before the status branch decides
            // whether to add it.
            this.unlockedCellStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            // The free label needs both a free sales config and no freeChapterId. Otherwise
            // unlocked chapters show the unlocked label and the rest show a price.
            if (chapterItem.salesConfig.free && chapterItem.freeChapterId == null) {
                this.unlockedCellStatus.text = R.string.comic_unlock_list_read_for_free.getToStringFromRes()
            } else if (chapterItem.activity.unlocked) {
                this.unlockedCellStatus.text = R.string.comic_unlock_list_unlocked.getToStringFromRes()
            } else {
                this.unlockedCellStatus.text = ""
                setTextStyle(unlockedCellStatus, R.style.medium_bold_text_style)
                setColorRes(unlockedCellStatus, R.color.green_4CC0BF)

                // A discount shows the struck-through original price, a space, then the current
                // price; an original of 100 and a price of 80 read as a struck 100, then 80.
                if (chapterItem.salesConfig.originalPrice > chapterItem.salesConfig.price) {
                    unlockedCellStatus.add(
                        chapterItem.salesConfig.originalPrice.getFormatSupportCount(),
                        TextType.STRIKE_THRU,
                        R.color.gray_9E9E9E
                    )
                    unlockedCellStatus.add(" ")
                }
                unlockedCellStatus.add(chapterItem.salesConfig.price.getFormatSupportCount())

                unlockedCellStatus.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_coin,
                    0,
                    0,
                    0
                )
            }

            unlockedCellCheckbox.setVisible(chapterItem.enableUnlocked)

            view.isClickable = chapterItem.enableUnlocked
            view.isEnabled = chapterItem.enableUnlocked
            if (chapterItem.enableUnlocked) {
                // The listener is attached before isChecked is assigned, so restoring the stored
                // check fires it when the value differs from the checkbox's current state.
                unlockedCellCheckbox.setOnCheckedChangeListener { _, _ ->
                    view.dispatcherEvent(EVENT_TYPE_CHANGE_UNLOCK_CHECK)
                }
                unlockedCellCheckbox.isChecked = chapterItem.check
                view.click {
                    // A row tap inverts the checkbox state, stores the result in the model, then
                    // sets the checkbox, which fires the listener above.
                    chapterItem.check = !this@UnlockListItem.binding.unlockedCellCheckbox.isChecked
                    this@UnlockListItem.binding.unlockedCellCheckbox.isChecked = chapterItem.check
                }
            } else {
                // Rows that cannot be unlocked are forced unselected, so a stored check never
                // survives on a disabled row.
                chapterItem.check = false
            }

            this.data = chapterItem
        }
    }

    companion object {

        /**
         * Event name the row view dispatches when its checkbox state changes.
         */
        val EVENT_TYPE_CHANGE_UNLOCK_CHECK = "changeUnlockCheck"
    }
}
