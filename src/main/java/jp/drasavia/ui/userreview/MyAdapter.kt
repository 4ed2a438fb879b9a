/*
 * Shows a list of user reviews beneath a single sort header row, with expansion, like voting and
 * deletion wired up on each review row. The adapter reports one more row than its ListAdapter list
 * holds. Position 0 becomes the sort header and every later position becomes a review cell, so
 * adapter and list indices differ by one. Full binds run through the two-argument
 * onBindViewHolder. The payload variant handles the partial update that the like button posts once
 * the server confirms a vote, while the header and the delete callback read and change state held
 * in UserReviewViewModel.
 */
package jp.drasavia.ui.userreview

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import jp.drasavia.R
import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.databinding.CellListUserReviewBinding
import jp.drasavia.databinding.ItemReviewListHeaderBinding
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.common.base.BaseActivity
import jp.drasavia.ui.common.dialog.PopupDialog
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.DebugLog
import jp.drasavia.utils.JSONUtil
import jp.drasavia.utils.onErrorMessage
import jp.drasavia.utils.util
import org.json.JSONObject

class MyAdapter(
    var context: Context,
    var viewModel: UserReviewViewModel
) : ListAdapter<ReviewData, ViewHolder>(DiffCallback) {

    /**
     * The constant names are what the view model stores in reviewListOrder, and dispWord is the
     * label shown in the header.
     */
    enum class reviewListOrder(var dispWord: String) {
        recent("新しい投稿"),
        good("人気順"),
    }

    /**
     * Review cell holder, whose bind sets the lifecycle owner and both binding variables before
     * forcing the binding to run at once.
     */
    class MyHolder(val binding: CellListUserReviewBinding) : ViewHolder(binding.root) {

        fun bind(item: ReviewData, viewLifecycleOwner: LifecycleOwner, viewModel: UserReviewViewModel) {
            with(binding) {
                lifecycleOwner = viewLifecycleOwner
                viewmodel = item
                this.mainviewmodel = viewModel
                // Runs the pending bindings now instead of on the next frame, so the views already
                // show this item when bind returns.
                executePendingBindings()
            }
        }
    }

    class SortHolder(val binding: ItemReviewListHeaderBinding) : ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the row itself, and attaching it
            // here as well would fail.
            val binding: ItemReviewListHeaderBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_review_list_header, parent, false)
            return SortHolder(binding)
        } else {
            val binding: CellListUserReviewBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.cell_list_user_review, parent, false)
            return MyHolder(binding)
        }
    }

    override fun getItemCount(): Int {
        DebugLog.v("### super.getItemCount() = ${super.getItemCount()}")
        // Adds one row for the header, so three reviews give four rows, at positions 0 to 3.
        return super.getItemCount() + 1
    }

    /**
     * The view type equals the position, so only position 0 reaches the header branch of
     * onCreateViewHolder and every other position gets a review cell.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (holder is SortHolder)
            onBindViewHolder(holder, position)
        else if (holder is MyHolder) {
            // A non-empty payload means only the like count and icon change, which skips the full
            // rebind and its listener setup.
            if (payloads.any()) {
                (payloads[0] as? Pair<*, *>)?.first?.also { action ->
                    when (action) {
                        "update_good_btn" -> {
                            // The payload's second element is the count returned by the server, so
                            // this can differ from data.goodCnt, which was only incremented
                            // locally. Only the first payload is read, so when several are queued
                            // the earlier one wins.
                            val getCount: String = String.format("%,d", (payloads[0] as Pair<*, *>).second)
                            holder.binding.goodCount.text = context.resources.getString(R.string.user_review_good_count_text, getCount)
                            val tve: CharSequence = holder.binding.goodCount.text
                            val str: Spannable = SpannableString(tve)
                            str.setSpan(StyleSpan(Typeface.BOLD), 0, getCount.length, 0)

                            holder.binding.goodCount.text = str
                            holder.binding.goodRoundView.setImageResource(R.drawable.icon_good_on)
                        }
                    }
                }
            } else
                onBindViewHolder(holder, position - 1)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is SortHolder) {
            // valueOf throws unless viewModel.reviewListOrder holds exactly "recent" or "good".
            holder.binding.reviewListOder.text = reviewListOrder.valueOf(viewModel.reviewListOrder).dispWord
            holder.binding.reviewListOder.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Toggles between the two orders: the label changes at once and the new name
                    // is stored before the list is fetched again.
                    if (reviewListOrder.recent.name == viewModel.reviewListOrder) {
                        holder.binding.reviewListOder.text = reviewListOrder.good.dispWord
                        viewModel.reviewListOrder = reviewListOrder.good.name
                    } else {
                        holder.binding.reviewListOder.text = reviewListOrder.recent.dispWord
                        viewModel.reviewListOrder = reviewListOrder.recent.name
                    }
                    // Fetches again from page 1 using the order that was just stored.
                    viewModel.getReviewListData(viewModel.reviewListOrder, 1)
                }

            })
        } else if (holder is MyHolder) {
            // Here position is already a list index, because the payload overload subtracted one.
            val data = getItem(position) as ReviewData
            holder.binding.viewmodel = data
            // Stores the list index, not the adapter position, in the binding.
            holder.binding.position = position

            with(holder.binding) {
                viewmodel = data
                executePendingBindings()
            }

            // A review that was expanded earlier keeps its "read more" control hidden when the row
            // is recycled and bound again.
            if (data.isReadMore) {
                holder.binding.moreRead.visibility = View.GONE
            } else {
                holder.binding.moreRead.visibility = View.VISIBLE
            }

            holder.binding.moreRead.setOnClickListener {
                // Lifts the line limit so the full text shows, and records the expansion on the
                // item so later binds keep it.
                holder.binding.reviewContents.setMaxLines(1000)
                holder.binding.gradientView.visibility = View.GONE
                holder.binding.moreRead.visibility = View.GONE
                data.isReadMore = true
            }

            holder.binding.reviewContents.setOnLayoutListener(object : LayoutedTextView.OnLayoutListener {
                override fun onLayouted(view: TextView?) {
                    // The line count is known only after layout, which is why the check waits for
                    // this callback.
                    val lineCount = view?.lineCount!!
                    // Text of five or more lines that has not been expanded gets the fade overlay
                    // and the "read more" control, and anything shorter hides both.
                    if (lineCount >= 5 && !data.isReadMore) {
                        holder.binding.gradientView.visibility = View.VISIBLE
                        holder.binding.moreRead.visibility = View.VISIBLE
                    } else {
                        holder.binding.gradientView.visibility = View.GONE
                        holder.binding.moreRead.visibility = View.GONE
                    }
                }

            })

            //いいねの数を書式付きでsetTextする
            val getCount: String = String.format("%,d", data.goodCnt)
            holder.binding.goodCount.text = context.resources.getString(R.string.user_review_good_count_text, getCount)
            //その後にSpannableString.setSpan()を使用して文字を太字にする
            val tve: CharSequence = holder.binding.goodCount.text
            val str: Spannable = SpannableString(tve)
            // Bolds only the first getCount.length characters, so 1234 becomes "1,234" and five
            // characters are bolded. This assumes the formatted string starts with the count.
            str.setSpan(StyleSpan(Typeface.BOLD), 0, getCount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            holder.binding.goodCount.text = str

            holder.binding.btnDelete.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The confirmation dialog is shown on whichever activity is on top, and the
                    // delete request is sent only after the confirm button is pressed.
                    PopupDialog.create(BaseActivity.getTopActivity())
                        .setContent(DrasaviaUtil.getResString(context, R.string.user_review_delete_confirm))
                        .setButton(PopupDialog.BUTTON_CONFIRM, object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                ApiUtil.deleteUserReview(BaseDrasaviaApplication.getIns().applicationContext, data.reviewNo, object : ApiListener() {
                                    override fun onComplete(response: ApiResponse) {
                                        super.onComplete(response)
                                        // Parses the response without checking for success first,
                                        // and the toast is shown only when the body contains a
                                        // "data" object.
                                        val json = JSONObject(response.ret)
                                        if (json.has("data")) {
                                            // This local JSONObject shadows the review only inside
                                            // this block, so the identity lookup below still
                                            // compares against the review.
                                            val data = json.getJSONObject("data")

                                            val toastMessage = data.getString("message")

                                            //トーストを表示
                                            util.showToast(this, toastMessage)
                                        }

                                        // The item's current list index is looked up when the
                                        // response arrives, so earlier removals do not shift it.
                                        // It edits the LiveData's list in place without setting
                                        // a new value, so observers are not notified.
                                        val index = viewModel.reviewList.value?.indexOfFirst { it === data } ?: -1
                                        if (index >= 0) {
                                            viewModel.reviewList.value?.removeAt(index)

                                            // the header row occupies adapter position 0
                                            notifyItemRemoved(index + 1)
                                        }
                                    }

                                    // On failure the row stays in place and the error message is
                                    // shown.
                                    override fun onError(result: ApiResponse) {
                                        super.onError(result)
                                        result.onErrorMessage()
                                    }
                                })
                            }

                        }).enableCancleButton(true).show()
                }

            })

            //いいねのアイコンの表示を設定
            if (data.isVoted()) {
                holder.binding.goodRoundView.setImageResource(R.drawable.icon_good_on)
            } else {
                holder.binding.goodRoundView.setImageResource(R.drawable.icon_good_off)
            }

            //アイテムレイアウトをクリックされた時
            holder.binding.reviewComicBackground.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Tapping the comic area opens the article list for the review's comic number.
                    ActivityUtil.startActivityArticleList(BaseDrasaviaApplication.getIns().getApplicationContext(), data.comicNo)
                }
            })

            //いいねのアイコンをクリックされた時
            holder.binding.btnGoodRoundView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ApiUtil.addUserReviewGood(BaseDrasaviaApplication.getIns().applicationContext, data.reviewNo, object : ApiListener() {
                        override fun onComplete(response: ApiResponse) {
                            val ret = response.ret

                            // The local state changes only when the request succeeded and returned
                            // a body.
                            if (response.isSuccess && null != ret) {
                                val json = JSONObject(ret)
                                val dataJson = JSONUtil.getJSONObject(json, "data")
                                // Marks the review as voted and raises the local count, so a later
                                // full bind shows the new state.
                                data.goodVote = "Y"
                                data.goodCnt = data.goodCnt + 1
                                // Turns the captured list index back into an adapter position and
                                // posts a payload pair of an action name and the server's count,
                                // which the payload overload reads.
                                notifyItemChanged(position + 1, "update_good_btn" to dataJson.getInt("goodCnt"))
                            }
                        }

                        override fun onError(result: ApiResponse) {
                            super.onError(result)
                            // Assumes an error response always carries a message, because the !!
                            // throws when it is null.
                            val message =
                                result.errorMessage!!

                            util.showToast(this, message)
                        }

                    })
                }
            })
        }
    }
}
