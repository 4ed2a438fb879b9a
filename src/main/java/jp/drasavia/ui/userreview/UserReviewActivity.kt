package jp.drasavia.ui.userreview

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import jp.drasavia.R
import jp.drasavia.core.BaseFragment
import jp.drasavia.ui.common.base.BaseActivity

class UserReviewActivity : BaseActivity(), UserReviewWriteFragment.ReviewFragmentListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_review)
        val titleNo = intent.getIntExtra("titleNo", -1)
        val isConfirm = intent.getBooleanExtra("REVIEW_DIRECT_CONFIRM", false)
        val viewModel = ViewModelProviders.of(this, UserReviewViewModel.Factory(application, titleNo)).get(UserReviewViewModel::class.java)
        // Any value other than "Y", including null, is treated as "not yet reviewed" and opens the
        // write screen.
        viewModel.reviewDatas.observe(this, Observer { item ->

            if (item.alreadyChk == null || item.alreadyChk != "Y") {
                transitionFragment(UserReviewWriteFragment.newInstance(item.comicNo))
            } else {
                transitionFragment(UserReviewConfirmFragment.newInstance(true))
            }
        })
    }

    private fun transitionFragment(targetFragment: BaseFragment) {
        // Only the first emission places a screen. A later one (e.g. after a restart, when the
        // fragment manager has already restored the screens and the back stack) leaves the
        // container alone, so nothing stacks and the user's write/confirm step is kept.
        if (supportFragmentManager.findFragmentById(R.id.review_container) != null) return
        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.review_container, targetFragment)
        ft.commit()
    }


    /**
     * Hides the soft keyboard when switching to the confirm screen. Without a focused view there
     * is no window token to pass, so nothing is done.
     */
    override fun addReviewConfirmFragmentEvent() {

        var imm = (getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
        if (currentFocus != null && imm != null) {
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
    }


}
