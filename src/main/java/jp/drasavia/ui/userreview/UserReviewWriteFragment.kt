/*
 * A screen where the user writes a review title and body. Two text watchers check each field
 * against the view model's maximum lengths. The results go into two shared flags, which decide
 * whether the confirm menu item is tinted primary or grey. The menu reference is only captured in
 * onPrepareOptionsMenu, so the watchers can recolor the item only after the menu has been
 * prepared. Selecting a menu item runs dispReviewButton, which moves on to the confirm screen only
 * when both flags are true.
 */
package jp.drasavia.ui.userreview

import android.app.Activity
import android.content.Context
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
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.databinding.FragmentUserReviewWriteBinding

class UserReviewWriteFragment : BaseFragment() {

    /**
     * Read from the "titleNo" argument in onCreate; stays 0 when the fragment has no arguments.
     */
    private var comicNo: Int = 0
    /**
     * Null until onPrepareOptionsMenu runs; every recoloring path checks it first and does nothing
     * while it is null.
     */
    private var mMenu: Menu? = null

    /**
     * Scoped to the host activity, so this instance is shared with other fragments of the same
     * activity.
     */
    val viewModel by activityViewModels<UserReviewViewModel>()

    private val mainActivity: UserReviewActivity?
        get() = activity as? UserReviewActivity

    /**
     * Each flag is true only when its field is non-empty and no longer than its maximum; the
     * confirm action needs both to be true.
     */
    var checkReviewSubjectText = false
    var checkReviewContentsText = false

    var tempSubjectTextLength = 0
    var tempContentsTextLength = 0

    lateinit var binding: FragmentUserReviewWriteBinding

    companion object {
        /**
         * The "titleNo" key must match the one read back in onCreate.
         */
        fun newInstance(comicNo: Int): UserReviewWriteFragment{
            val fragment = UserReviewWriteFragment()
            val bundle = Bundle()
            bundle.putInt("titleNo", comicNo)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true) // 옵션메뉴가 존재한다고 설정, 해야 onCreateOptionsMenu 가 호출된다

        arguments?.let {
            comicNo = it.getInt("titleNo")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentUserReviewWriteBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        try {
            // The safe cast yields null when the host is some other activity, so the action bar is
            // left untouched.
            if (mainActivity != null) {
                mainActivity?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_ab_back)
                mainActivity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let {
            binding.userReviewViewModel = viewModel // View 를 DataBinding 시킨 ViewModel
            binding.lifecycleOwner = this // 生存周期オブザーバー
        }

        // Safe to force-unwrap here because onViewCreated runs after onCreateView has returned the
        // view.
        val etReviewTitle = this.view!!.findViewById<EditText>(R.id.review_title)

        etReviewTitle.addTextChangedListener(object : CustomTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // For example, with a maximum of N, a title of N characters keeps the counter
                // neutral and the flag true, while N+1 characters turns the counter primary and
                // the confirm item grey.
                tempSubjectTextLength = s?.length!!
                viewModel.getTitleCount(tempSubjectTextLength)

                if(s.isNotEmpty()){
                    if(s.length > viewModel.reviewTitleMaxLength){ // Title 이 최대 글자수를 넘을 시
                        binding.reviewTitleCount.setTextColor(ContextCompat.getColor(activity!!, R.color.primary))

                        if (mMenu != null) {
                            val itemDone = mMenu!!.findItem(R.id.user_review_confirm)
                            dispMenuItemState(itemDone, R.color.text_color_11)
                            checkReviewSubjectText = false
                        }
                    }else{
                        binding.reviewTitleCount.setTextColor(getResColor(R.color.text_color_11))

                        // The subject flag is set after this check, so the item turns primary only
                        // if the contents were already valid.
                        if(checkReviewContentsText) { // Contents 도 입력 조건을 만족할 시
                            if (mMenu != null) {
                                val itemDone = mMenu!!.findItem(R.id.user_review_confirm)
                                dispMenuItemState(itemDone, R.color.primary)
                            }
                        }
                        checkReviewSubjectText = true
                    }
                }else{
                    if (mMenu != null) {
                        val itemDone = mMenu!!.findItem(R.id.user_review_confirm)
                        dispMenuItemState(itemDone, R.color.text_color_11)
                        checkReviewSubjectText = false
                    }
                }
            }
        })

        val etContentComment = this.view!!.findViewById<EditText>(R.id.review_contents)

        etContentComment.addTextChangedListener(object : CustomTextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirrors the title watcher but checks against reviewTextMaxLength and reads the
                // subject flag.
                tempContentsTextLength = s?.length!!
                viewModel.getContentCount(tempContentsTextLength)

                if(s.isNotEmpty()){
                    if (s.length > viewModel.reviewTextMaxLength){ // Contents 가 최대 글자수를 넘을 시
                        binding.reviewContentsCount.setTextColor(getResColor(R.color.primary))

                        if (mMenu != null) {
                            val itemDone = mMenu!!.findItem(R.id.user_review_confirm)
                            dispMenuItemState(itemDone, R.color.text_color_11)
                        }
                        // Unlike the title branch, this flag is cleared whether or not the menu
                        // has been captured yet.
                        checkReviewContentsText = false
                    }else{
                        binding.reviewContentsCount.setTextColor(getResColor(R.color.text_color_11))

                        if(checkReviewSubjectText){
                            if (mMenu != null) {
                                val itemDone = mMenu!!.findItem(R.id.user_review_confirm)
                                dispMenuItemState(itemDone, R.color.primary)
                            }
                        }
                        checkReviewContentsText = true
                    }
                }else{
                    if (mMenu != null) {
                        val itemDone = mMenu!!.findItem(R.id.user_review_confirm)
                        dispMenuItemState(itemDone, R.color.text_color_11)
                        checkReviewContentsText = false
                    }
                }
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.user_review_menu, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The menu is stored so the text watchers can recolor the item later. Its color is
        // recomputed from both flags each time the menu is prepared.
        mMenu = menu
        if (mMenu != null) {
            val itemDone = menu.findItem(R.id.user_review_confirm)
            itemDone.isVisible = true
            val s = SpannableString(itemDone.title)
            if (checkReviewSubjectText && checkReviewContentsText) {
                s.setSpan(ForegroundColorSpan(getResColor(R.color.primary)), 0, s.length, 0)
            } else {
                s.setSpan(ForegroundColorSpan(getResColor(R.color.text_color_11)), 0, s.length, 0)
            }
            itemDone.title = s

            // The same menu resource also holds submit and delete items, and this screen hides
            // both.
            val itemSubmit = menu.findItem(R.id.user_review_submit)
            itemSubmit.isVisible = false

            val itemDelete = menu.findItem(R.id.user_review_delete)
            itemDelete.isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
    }

    interface ReviewFragmentListener {
        fun addReviewConfirmFragmentEvent()
    }

    private var mListener: ReviewFragmentListener? = null

    /**
     * On API levels above LOLLIPOP_MR1 this overload returns at once, because the Context overload
     * below also runs and assigns the listener.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            return
        }

        if (activity is ReviewFragmentListener) {
            mListener = activity
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        if(context is ReviewFragmentListener){
            mListener = context
        }
    }

    /**
     * Every item, including the home/up item, goes through dispReviewButton before the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        dispReviewButton()
        return super.onOptionsItemSelected(item)
    }

    // Confirm 버튼이 눌려졌을 시
    private fun dispReviewButton(){
        // With either flag false, the selection does nothing here.
        if(checkReviewSubjectText && checkReviewContentsText) {
            try{
                // The listener is null when the host does not implement ReviewFragmentListener;
                // exceptions it throws are printed, and the transaction below still runs.
                mListener?.addReviewConfirmFragmentEvent()
            }catch (e: Exception){
                e.printStackTrace()
            }

            // Adding the transaction to the back stack lets back navigation return to this write
            // screen with its inputs.
            val fragmentManager = parentFragmentManager.beginTransaction()
            fragmentManager.addToBackStack(null)
            fragmentManager.replace(R.id.review_container, UserReviewConfirmFragment.newInstance(false))
            fragmentManager.commit()
        }
    }

    /**
     * The title is wrapped in a SpannableString so the color span covers its full length. The item
     * is also made visible, but only while the menu reference is set.
     */
    fun dispMenuItemState(itemMenu: MenuItem, color: Int){
        if (mMenu != null) {
            itemMenu.isVisible = true
            val s = SpannableString(itemMenu.title)
            s.setSpan(ForegroundColorSpan(getResColor(color)), 0, s.length, 0)
            itemMenu.title = s
        }
    }
}
