/*
 * Shows a confirmation screen for a user review, working on review data held in a view model
 * shared with the host activity. A boolean argument chooses the mode: in normal mode the menu
 * offers submit, and in direct-confirm mode it offers delete instead. The flag flows from
 * newInstance into the arguments, from onCreate into a field, and from onViewCreated into the view
 * model before the layout is bound. Submit sends its request directly, while delete first asks for
 * confirmation in a popup. Both requests show the server's message and close the activity when
 * they complete, and show an error message and keep the screen open when they fail.
 */
package jp.drasavia.ui.userreview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.activityViewModels

import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.databinding.FragmentUserReviewConfirmBinding
import jp.drasavia.network.ApiUtil
import jp.drasavia.network.core.ApiListener
import jp.drasavia.network.core.ApiResponse
import jp.drasavia.ui.common.dialog.PopupDialog
import jp.drasavia.utils.util

import org.json.JSONObject

class UserReviewConfirmFragment : BaseFragment() {

    /**
     * Set in an onAttach overload only when the host activity implements the interface; otherwise
     * it stays null and the event in onCreateView is skipped.
     */
    private var mListener: UserReviewWriteFragment.ReviewFragmentListener? = null
    /**
     * Scoped to the activity, so review data written by other fragments of the same activity is
     * read here.
     */
    val viewModel: UserReviewViewModel by activityViewModels()

    lateinit var binding: FragmentUserReviewConfirmBinding
    /**
     * Stays false when no arguments were supplied, which means normal submit mode.
     */
    var isDirectConfirm = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the menu callbacks below are never invoked for this fragment.
        setHasOptionsMenu(true)
        arguments?.let {
            isDirectConfirm = it.getBoolean(DIRECT_CONFIRM)
        }
    }

    private val mainActivity: UserReviewActivity?
        get() = activity as? UserReviewActivity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentUserReviewConfirmBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        // Toolbar setup is best effort: any exception is printed and the view is still returned.
        try {
            if (mainActivity != null) {
                var upArrow: Drawable? = null
                // Newer platforms resolve the drawable through the context; older ones go through
                // Resources.
                upArrow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    context?.getDrawable(R.drawable.ico_nav_close)
                } else {
                    context?.resources?.getDrawable(R.drawable.ico_nav_close)
                }
                if (upArrow!=null) {
                    // Tints the close icon with the g_40 color; SRC_ATOP keeps the icon's shape.
                    upArrow.setColorFilter(resources.getColor(R.color.g_40), PorterDuff.Mode.SRC_ATOP)
                }
                mainActivity?.supportActionBar?.setHomeAsUpIndicator(upArrow)
                mainActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Fires after the up indicator is configured.
        mListener?.addReviewConfirmFragmentEvent()
        return binding.root
    }

    @SuppressLint("NewApi")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Newer platforms deliver the listener through onAttach(Context)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return
        }
        // Reached only on API 22 and below.
        if (activity is UserReviewWriteFragment.ReviewFragmentListener) {
            mListener = activity
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is UserReviewWriteFragment.ReviewFragmentListener) {
            mListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity != null) {
            // Written before the binding receives the view model, so layout expressions see the
            // current mode.
            viewModel.isDirectConfirm.value = isDirectConfirm
            binding.userReviewViewModel = viewModel
            // %,d adds grouping separators, so 12345 becomes "12,345" in locales that use a comma;
            // a null goodCnt is formatted as the text "null".
            binding.reviewGoodInfo.text = getString(R.string.user_review_good_count_text, String.format("%,d", viewModel.reviewDatas.value?.goodCnt))
        }
        // Returns to the previous screen so the review can be edited.
        view.findViewById<TextView>(R.id.review_modify_button).setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.user_review_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Direct-confirm mode hides submit and shows delete instead, with delete's title
        // recolored.
        if (isDirectConfirm) {
            menu.findItem(R.id.user_review_submit).isVisible = false
            val deleteItem = menu.findItem(R.id.user_review_delete)
            deleteItem.isVisible = true
            val s = SpannableString(deleteItem.title)
            // The span covers the whole title, from 0 to its length, so the entire label takes the
            // primary color.
            s.setSpan(ForegroundColorSpan(getResColor(R.color.primary)), 0, s.length, 0)
            deleteItem.title = s
        } else {
            val confirmItem = menu.findItem(R.id.user_review_submit)
            confirmItem.isVisible = true
            val s = SpannableString(confirmItem.title)
            s.setSpan(ForegroundColorSpan(getResColor(R.color.primary)), 0, s.length, 0)
            confirmItem.title = s
            menu.findItem(R.id.user_review_delete).isVisible = false
        }
        // The confirm item from the shared menu resource is hidden in both modes.
        menu.findItem(R.id.user_review_confirm).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Requires comic number, title and contents to be non-null; if any is null, a
            // NullPointerException is thrown before the request is made.
            R.id.user_review_submit -> ApiUtil.userReviewWrite(requireActivity(), viewModel.reviewDatas.value?.comicNo!!, viewModel.reviewDatas.value?.reviewTitle!!, viewModel.reviewDatas.value?.reviewContents!!, object : ApiListener() {
                override fun onComplete(response: ApiResponse) {
                    super.onComplete(response)
                    // On success the toast text comes from data.message, but the activity finishes
                    // even when no data object is present.
                    val result = JSONObject(response.ret)
                    if (result.has("data")) {
                        val message = result.getJSONObject("data").getString("message")
                        util.showToast(this, message)
                    }
                    activity!!.finish()
                }

                // On failure the message is read from the top level of the response, and the
                // screen stays open so the user can act again.
                override fun onError(response: ApiResponse) {
                    super.onError(response)
                    val result = JSONObject(response.ret)
                    if (result.has("message")) {
                        val message = result.getString("message")
                        util.showToast(this, message)
                    }
                }
            })
            // The delete request runs only from the confirm button; the cancel button only
            // dismisses the popup.
            R.id.user_review_delete -> PopupDialog.create(requireActivity()).setContent(getString(R.string.user_review_delete_confirm))
                    .setButton(PopupDialog.BUTTON_CONFIRM) {
                        // Deletion is keyed by reviewNo, which must be non-null here.
                        ApiUtil.deleteUserReview(requireActivity(), viewModel.reviewDatas.value?.reviewNo!!, object : ApiListener() {
                            override fun onComplete(response: ApiResponse) {
                                super.onComplete(response)
                                val result = JSONObject(response.ret)
                                if (result.has("data")) {
                                    val message = result.getJSONObject("data").getString("message")
                                    util.showToast(this, message)
                                }
                                activity!!.finish()
                            }

                            override fun onError(response: ApiResponse) {
                                super.onError(response)
                                val result = JSONObject(response.ret)
                                if (result.has("message")) {
                                    val message = result.getString("message")
                                    util.showToast(this, message)
                                }
                            }
                        })
                    }.enableCancleButton(true).show()
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }


    companion object {
        /**
         * Bundle key shared by newInstance and onCreate.
         */
        private const val DIRECT_CONFIRM = "REVIEW_DIRECT_CONFIRM"

        /**
         * Stores the mode flag in the arguments, so the system can recreate the fragment with the
         * same mode.
         */
        fun newInstance(isDirectConfirm: Boolean): UserReviewConfirmFragment {
            val fragment = UserReviewConfirmFragment()
            val args = Bundle()
            args.putBoolean(DIRECT_CONFIRM, isDirectConfirm)
            fragment.arguments = args
            return fragment
        }
    }
}
