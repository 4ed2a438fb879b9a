/*
 * Shows a list of comment-report reasons, lets the user pick one and add optional text, then posts
 * the report and hands the outcome back to the hosting activity. onCreate reads the comment id,
 * content type, list position and optional list id from the arguments. onViewCreated builds the
 * app bar, fills ReportAdapter from Config.inquiryList.commentIssues and wires the app bar label
 * to submitReport. Picking a row sets the adapter's checkPosition and pushes true through
 * selectedReason, which makes the submit label clickable and recolours it. A successful or 304
 * response sets an OK result with extras and finishes the activity after 500 ms.
 */
package io.drasavia.ui.comment.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.drasavia.R
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.core.Config
import io.drasavia.databinding.CellReportCategoryBinding
import io.drasavia.databinding.ViewCommentReportBinding
import io.drasavia.library.extensions.delayed
import io.drasavia.library.extensions.dispatcherEvent
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.safeClick
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CategoryItem
import io.drasavia.model.DefaultModel
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.component.CGAppBarLayout
import io.drasavia.utils.applySystemAndImeInsets
import kotlin.reflect.KFunction

class CommentReportFragment : BaseFragment() {

    /**
     * Holds only a positive list id, so a missing or non-positive "myListId" argument leaves it
     * null, and a null value sends the report to the comment endpoint instead of the list
     * endpoint.
     */
    private var myListId: Int? = null

    companion object {

        /**
         * Keys for the extras that onReportSubmitted and finishWithResult put into the activity
         * result intent.
         */
        const val EXTRA_REPORTED_COMMENT_ID = "extra_reported_comment_id"
        const val EXTRA_REPORTED_POSITION = "extra_reported_comment_position"
        const val EXTRA_REPORTED_MYLIST_ID = "extra_reported_mylist_id"
        const val NEED_RELOAD_COMMENT = "need_reload_comment"

        @JvmStatic
        fun newInstance(bundle: Bundle?): CommentReportFragment {
            val commentReportFragment = CommentReportFragment()
            commentReportFragment.arguments = bundle
            return commentReportFragment
        }

        fun newInstance(): CommentReportFragment = CommentReportFragment()

        @JvmStatic
        fun getBundle(): Bundle = bundleOf()
    }

    /**
     * Set in onCreateView and cleared in onDestroy, so reading binding outside that span throws.
     */
    var _binding: ViewCommentReportBinding? = null
    val binding: ViewCommentReportBinding
        get() = _binding!!

    /**
     * Window softInputMode captured at creation and written back in onDestroy, so the activity
     * keeps the mode it had before this fragment.
     */
    private var originalMode: Int? = null
    /**
     * contentType and commentId are assigned only when arguments is non-null, so arguments must be
     * supplied before submitReport reads them.
     */
    lateinit var contentType: String
    lateinit var commentId: String
    /**
     * Stays -1 without a "position" argument and is passed back unchanged in the result and in the
     * reload event.
     */
    var position: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        originalMode = activity?.window?.attributes?.softInputMode
        arguments?.let {
            contentType = it.getString("contentType", "")
            commentId = it.getString("commentId", "")
            position = it.getInt("position", -1)
            val listId = it.getInt("myListId", -1)
            // Example: an argument of 12 gives 12, while 0 or a missing key (read as -1) gives
            // null.
            myListId = if (listId > 0) listId else null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_comment_report,
            container,
            false
        )
        return binding.root
    }

    /**
     * The binding is released here rather than when the view is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        originalMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        lcs(LCS.INQUIRY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.applySystemAndImeInsets(requireActivity().window)

        binding.componentAppbarInclude.apply {
            // Stretches the title between appbarLeft and appbarRight so it fills the space between
            // the side buttons.
            val layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.appbarRight)
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.appbarLeft)
            appbarTitle.layoutParams = layoutParams
            appbarTitle.setPadding(0, 0, 0, 0)
            CGAppBarLayout.setupButtons(appbar, true, false, null, true)
        }
        binding.componentAppbarInclude.appbarTitle.text =
            2131952832.getToStringFromRes()

        // A new adapter is made for each view, and it holds the selection state that submitReport
        // later reads.
        val adapter = ReportAdapter(requireContext())
        // Observed with viewLifecycleOwner, so selection updates stop reaching the button once the
        // view is gone.
        adapter.selectedReason.observe(viewLifecycleOwner) { isSelected ->
            updateSubmitButton(isSelected)
        }
        val requiredFieldString = 2131952254.getToStringFromRes()
        // Red asterisk placed before the hint text, while the reason label below puts it after.
        val requiredField: Spanned =
            Html.fromHtml("<font color=\"Red\">*</font> $requiredFieldString")
        binding.requiredText.text = requiredField
        binding.requiredText.visibility = View.VISIBLE

        val submitReportString = 2131952799.getToStringFromRes()
        val reportReason: Spanned =
            Html.fromHtml("$submitReportString <font color=\"Red\">*</font>")
        binding.reportReasonText.text = reportReason

        // Taps pass the label string on to submitReport, which ignores them until a reason has
        // been chosen.
        binding.componentAppbarInclude.appbar.setLabel(2131952880.getToStringFromRes()) {
            submitReport(adapter, this, it)
        }
        // The label starts in the tertiary colour and unclickable; updateSubmitButton switches
        // both once a row is picked.
        binding.componentAppbarInclude.appbar.setButtonLabelColor(R.color.colorTextTertiary.getColorFromRes())
        binding.componentAppbarInclude.appbarItemText.isClickable = false

        binding.recyclerview.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            scheduleLayoutAnimation()
            visibility = View.VISIBLE
        }

        // If inquiryList or commentIssues is null, the adapter gets null and shows no rows.
        val inquiryList = Config.inquiryList
        adapter.addListItem(inquiryList?.commentIssues)
        adapter.notifyDataSetChanged()
    }

    /**
     * Only ever enables the button; there is no path that clears a selection, so it never needs
     * turning off.
     */
    private fun updateSubmitButton(isSelected: Boolean) {
        if (isSelected) {
            binding.componentAppbarInclude.appbarItemText.isClickable = true
            binding.componentAppbarInclude.appbar.setButtonLabelColor(R.color.text_accent.getColorFromRes())
        }
    }

    private fun submitReport(adapter: ReportAdapter, fragment: CommentReportFragment, value: String) {
        // -1 means no row picked yet, so nothing is sent.
        if (adapter.checkPosition < 0) return
        // Indexes the same Config list that filled the adapter; if that index is gone or its code
        // is null, the tap does nothing.
        Config.inquiryList?.commentIssues?.getOrNull(adapter.checkPosition)?.code?.let { commentCode ->
            val subjectTextValue = fragment.binding.inquiryEditText.text.toString().ifBlank { commentCode }

            val onReportSuccess = { _: DefaultModel -> onReportSubmitted(fragment) }
            val onReportFailure = { _: String, code: Int, message: String ->
                showReportError(fragment, value, code, message)
            }

            // The list endpoint needs a numeric id: a commentId such as "abc" gives null, shows a
            // toast and sends no request.
            val commentIdNum = fragment.commentId.toIntOrNull()
            if (fragment.myListId != null) {
                if (commentIdNum != null) {
                    Api.service.postMyListCommentReport(fragment.myListId!!, commentIdNum, commentCode, subjectTextValue)
                        .sendWithMessage(onReportSuccess, onReportFailure)
                } else {
                    fragment.showToast(2131952972.getToStringFromRes())
                }
            } else {
                // The comment endpoint takes the id as a string and the text box exactly as typed,
                // even when empty.
                Api.service.postReportComment(
                    fragment.contentType,
                    fragment.commentId,
                    commentCode,
                    fragment.binding.inquiryEditText.text.toString()
                )
                    .sendWithMessage(onReportSuccess, onReportFailure)
            }
        }
    }

    /**
     * Sets the OK result with the comment id, position and any list id, dispatches COMMENT_RELOAD
     * with the position, shows a toast and finishes the activity 500 ms later. An exception in any
     * step is printed and the remaining steps are skipped.
     */
    private fun onReportSubmitted(fragment: CommentReportFragment) {
        try {
            val intent = Intent()
            intent.putExtra(EXTRA_REPORTED_COMMENT_ID, fragment.commentId)
            intent.putExtra(EXTRA_REPORTED_POSITION, fragment.position)
            fragment.myListId?.let {
                intent.putExtra(EXTRA_REPORTED_MYLIST_ID, it)
            }
            fragment.activity?.setResult(Activity.RESULT_OK, intent)
            dispatcherEvent("COMMENT_RELOAD", fragment.position)
            fragment.showToast(2131952987.getToStringFromRes())
            delayed({ fragment.activity?.finish() }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * i is the failure code from sendWithMessage; any code other than 304 just shows the server
     * message.
     */
    private fun showReportError(fragment: CommentReportFragment, value: String, i: Int, message: String) {
        // 304: close and ask the caller to reload the comments instead of showing an error
        if (i == 304) {
            delayed({ finishWithResult(fragment) }, 500)
        } else {
            fragment.showToast(message)
        }
    }

    /**
     * This result carries only the reload flag, with no comment id or position, unlike
     * onReportSubmitted.
     */
    private fun finishWithResult(fragment: CommentReportFragment) {
        val intent = Intent()
        intent.putExtra(NEED_RELOAD_COMMENT, true)
        fragment.activity?.setResult(Activity.RESULT_OK, intent)
        fragment.activity?.finish()
    }

    /**
     * Binds one reason row and routes its click back to the adapter.
     */
    class ReportItem(var binding: CellReportCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun setContent(
            categoryItem: CategoryItem,
            position: Int,
            checkPosition: Int,
            notifyDataSetChangedUpdate: KFunction<Unit>
        ) {
            binding.categoryCellButton.apply {
                // Only the row whose position equals checkPosition is checked, and since every
                // pick rebinds all rows, one row at most stays checked.
                isChecked = (position == checkPosition)
                // The click hands this row's position to the adapter's notifyDataSetChangedUpdate.
                safeClick { (notifyDataSetChangedUpdate as (Int) -> Unit).invoke(position) }
            }
            binding.data = categoryItem
        }
    }

    class ReportAdapter(val context: Context) : RecyclerView.Adapter<ReportItem>() {

        init {
            // Stable ids equal row positions, which stays consistent while the list is only
            // replaced, never reordered.
            setHasStableIds(true)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * -1 means no reason picked; submitReport returns early while it holds.
         */
        var checkPosition: Int = -1
        var selectedReason = MutableLiveData<Boolean>()
        private var listData: List<CategoryItem>? = null

        fun notifyDataSetChangedUpdate(position: Int) {
            checkPosition = position
            // postValue delivers the change to the observer on the main thread; each later tap
            // posts true again.
            selectedReason.postValue(true)
            notifyDataSetChanged()
        }

        /**
         * Replaces the whole list rather than appending, and null empties it.
         */
        internal fun addListItem(mProductList: List<CategoryItem>?) {
            listData = mProductList
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return listData?.size ?: 0
        }

        override fun onBindViewHolder(holder: ReportItem, position: Int) {
            listData?.let {
                holder.setContent(it[position], position, checkPosition, ::notifyDataSetChangedUpdate)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportItem {
            return ReportItem(
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.cell_report_category,
                    parent, false
                )
            )
        }
    }

}
