/*
 * Shows a report screen where the user picks one reason from a list and types a description, then
 * submits them through Api.service.setChapterReport. onCreate reads the content identifiers from
 * the arguments and saves the window's soft-input mode, which onDestroy restores. onViewCreated
 * sets up the app bar, the reason list and the text field. The adapter's selectedReason LiveData
 * and the text watcher both feed controlSubmitButton, so submit works only when a reason is picked
 * and text is present. A successful send shows a toast and finishes the host activity after a
 * delay.
 */
package io.drasavia.ui.chapter.contentviewer.item

import io.drasavia.ui.component.CGAppBarLayout
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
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
import io.drasavia.library.extensions.getColorFromRes
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.library.extensions.showToast
import io.drasavia.model.CategoryItem
import io.drasavia.network.Api
import io.drasavia.network.send
import io.drasavia.ui.base.BaseFragment
import io.drasavia.utils.applySystemAndImeInsets
import kotlin.reflect.KFunction

class ContentReportFragment : BaseFragment() {

    var _binding: ViewCommentReportBinding? = null
    /**
     * Non-null view of _binding, which is only set between onCreateView and onDestroy; reading it
     * outside that window throws a NullPointerException.
     */
    val binding: ViewCommentReportBinding get() = _binding!!

    var contentId = 0
    var chapterId = 0
    lateinit var contentType: String

    /**
     * Clickability and label colour are switched together, so the item text looks disabled
     * whenever it ignores taps.
     */
    fun controlSubmitButton(isActive: Boolean) {
        binding.componentAppbarInclude.appbarItemText.isClickable = isActive

        val colorResId =
            if (isActive) R.color.newsEpisodeAppBarItemActiveColorStr else R.color.newsEpisodeAppBarItemNonActiveColorStr

        binding.componentAppbarInclude.appbar.run {
            setButtonLabelColor(getColorFromRes(colorResId))
        }
    }

    /**
     * Captured in onCreate and put back in onDestroy; it stays null when no activity or window is
     * attached, and then nothing is restored.
     */
    private var originalMode: Int? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the keys "contentType", "contentId" and "chapterId"; a missing int key leaves 0,
        // and with no arguments at all the fields keep their initial state.
        arguments?.run {
            contentType = getString("contentType", "")
            contentId = getInt("contentId", 0)
            chapterId = getInt("chapterId", 0)
        }

        originalMode = activity?.window?.attributes?.softInputMode
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding =
            DataBindingUtil.inflate(inflater, R.layout.view_comment_report, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs only when a mode was captured, handing the saved Int to setSoftInputMode.
        originalMode?.run {
            activity?.window?.setSoftInputMode(this)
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

        binding.run {
            componentAppbarInclude.run {
                // Makes the title fill the space between the back and copy items, and clears its
                // padding so it uses all of that width.
                var params = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                params.addRule(RelativeLayout.LEFT_OF, R.id.appbarItemCopy)
                params.addRule(RelativeLayout.RIGHT_OF, R.id.appbarItemBack)

                appbarTitle.apply {
                    layoutParams = params
                    setPadding(0, 0, 0, 0)
                }

                CGAppBarLayout.setupButtons(appbar)
                appbarTitle.text = getToStringFromRes(R.string.screen_inquiry)
            }

            val reportAdapter = ReportAdapter(requireContext())

            // Submit is only enabled once a reason is chosen and some text was entered
            reportAdapter.selectedReason.observe(viewLifecycleOwner) {
                controlSubmitButton(it && !inquiryEditText.text.isBlank())
            }

            reportReasonText.text = getToStringFromRes(R.string.inquiry_detail_desc)
            inquiryEditText.run {
                hint = getToStringFromRes(R.string.inquiry_detail_text_hint)
                movementMethod = ScrollingMovementMethod()
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    // Re-checks both conditions on every edit. A null or false selectedReason
                    // keeps submit off; for example, with a reason picked, typing "a" gives length
                    // 1 and enables it, and deleting back to length 0 disables it.
                    override fun afterTextChanged(s: Editable?) {
                        var isActive = false
                        if (reportAdapter.selectedReason.value == true) {
                            isActive = s?.length!! > 0
                        }

                        controlSubmitButton(isActive)
                    }
                })
            }

            // The "not required" note is hidden here, so only the detail description and the text
            // field are shown.
            reportDescriptionNotRequired.visibility = View.GONE

            componentAppbarInclude.run {

                // checkPosition is an index into Config.inquiryList.contentIssues, the same list
                // handed to the adapter below, so a tapped row maps to its CategoryItem. For
                // example, tapping the third row gives checkPosition 2, and issues[2].code is
                // sent. Nothing is sent if no row is picked, the list is null, the index is out of
                // range or the item's code is null.
                appbar.setLabel(getToStringFromRes(R.string.screen_write_answer)) {
                    if (reportAdapter.checkPosition >= 0) {
                        Config.inquiryList?.contentIssues?.let { issues: List<CategoryItem> ->
                            issues.getOrNull(reportAdapter.checkPosition)?.run {
                                code?.let { it ->

                                    val report =
                                        Api.service.setChapterReport(
                                            contentType,
                                            contentId,
                                            chapterId,
                                            it,
                                            inquiryEditText.text.toString()
                                        )

                                    // Only a success handler is given here. It shows the
                                    // completion toast and finishes the host activity inside
                                    // delayed, and any exception thrown while doing so is printed
                                    // rather than propagated.
                                    report.send(
                                        onSuccess = {
                                            try {
                                                showToast(getToStringFromRes(R.string.inquiry_complete), 0)
                                                delayed {
                                                    activity?.finish()
                                                }
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    }
                }

                // Submit starts disabled, because no reason is selected and the text is empty.
                controlSubmitButton(false)
            }

            recyclerview.run {
                overScrollMode = View.OVER_SCROLL_NEVER
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = reportAdapter
                scheduleLayoutAnimation()
                visibility = View.VISIBLE

            }

            // The list is loaded after the adapter is attached; a null contentIssues leaves the
            // adapter with zero rows.
            reportAdapter.addListItem(Config.inquiryList?.contentIssues)
            reportAdapter.notifyDataSetChanged()
        }
    }


    companion object {

        /** The report's success step: thanks the user and closes the host after a delay. */
        @JvmStatic
        fun showReportResult(fragment: ContentReportFragment, model: io.drasavia.model.DefaultModel) {
            try {
                fragment.showToast(getToStringFromRes(R.string.inquiry_complete), 0)
                delayed {
                    fragment.activity?.finish()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun newInstance(bundle: Bundle?): ContentReportFragment {
            val fragment = ContentReportFragment()
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun getBundle(): Bundle {
            val bundle = bundleOf(
            )

            return bundle
        }

    }

    /**
     * Single-choice list of report reasons. checkPosition is -1 until a row is tapped, and then
     * holds that row's index.
     */
    class ReportAdapter(val context: Context) : RecyclerView.Adapter<ReportItem>() {
        /**
         * In the shown code this is only ever posted true, from notifyDataSetChangedUpdate, so
         * observers learn only that some reason has been picked.
         */
        var selectedReason = MutableLiveData<Boolean>()
        var checkPosition = -1
        private var listData: List<CategoryItem>? = null

        /**
         * Called from a row tap. postValue delivers true to observers on the main thread
         * afterwards, and the full rebind unchecks the previously checked row.
         */
        fun notifyDataSetChangedUpdate(currentPosition: Int) {
            checkPosition = currentPosition
            selectedReason.postValue(true)
            notifyDataSetChanged()
        }

        internal fun addListItem(updateList: List<CategoryItem>?) {
            listData = updateList
            notifyDataSetChanged()
        }

        init {
            // Ids equal positions (see getItemId), which holds because the list is replaced whole
            // in addListItem and never reordered here.
            setHasStableIds(true)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getItemCount(): Int {
            return listData?.size ?: 0
        }


        override fun onBindViewHolder(holder: ReportItem, position: Int) {
            listData?.let {
                // Passes the adapter's current checkPosition and a reference to
                // notifyDataSetChangedUpdate, so the holder can report taps back to the adapter.
                holder.setContent(it[position], position, checkPosition, ::notifyDataSetChangedUpdate)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportItem {
            return ReportItem(
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.cell_report_category,
                    parent,
                    false
                )
            )
        }
    }


    class ReportItem(var binding: CellReportCategoryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A row is checked only when its position equals the adapter's checkPosition, so at most
         * one row is checked after each rebind.
         */
        fun setContent(categoryItem: CategoryItem, position: Int, checkPosition: Int, notifyDataSetChangedUpdate: KFunction<Unit>) {
            val checked = checkPosition == position
            val categoryCellButton = binding.categoryCellButton
            categoryCellButton.isChecked = checked

            categoryCellButton.let {
                // The KFunction is cast to (Int) -> Unit; this works because the reference passed
                // in takes one Int and returns Unit.
                val selectPosition = { position: Int ->
                    (notifyDataSetChangedUpdate as (Int) -> Unit)(position)
                }
                // The listener is replaced on every bind, so a recycled view reports the position
                // it is currently bound to.
                it.setOnClickListener {
                    selectPosition(position)
                }
            }

            binding.data = categoryItem
        }
    }


}
