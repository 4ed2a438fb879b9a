/*
 * Shows a paged comment list in one of three modes chosen by the fragmentType argument: the
 * comments on a content chapter, the user's own comment history, or another author's comment
 * history. getBundle and newInstance build the arguments that onCreate reads back, and
 * onCreateView uses them to set up the app bar and empty view, choose a matching paging source
 * inside a Pager, and stream its PagingData into the adapter. The paging sources call back into
 * visibleNoResultView and totalItems, which switch between the list and the empty view and write
 * the total count into the custom app bar. onStart and onStop restore and save an unsent comment
 * draft in the local database, keyed by user, content type, content id, chapter id and language.
 */
package io.drasavia.ui.comment.paging3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.drasavia.analysis.NClick
import io.drasavia.analysis.LCS
import io.drasavia.analysis.lcs
import io.drasavia.analysis.nclick
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.Config
import io.drasavia.databinding.CellCommentsListBinding
import io.drasavia.databinding.FragmentCommentRecyclerviewBinding
import io.drasavia.library.extensions.EventReceiver
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.CommentTextViewModel
import io.drasavia.model.ContentType
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.base.BaseFragment
import io.drasavia.ui.comment.CommentSortType
import io.drasavia.ui.comment.FragmentCommentType
import io.drasavia.ui.comment.appbar.CommentAppBarLayout
import io.drasavia.utils.getFormatViewCount
import io.drasavia.utils.load
import io.drasavia.utils.database.entity.CommentTemporarilySavedData

import jp.drasavia.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class DrasaviaCmtListFragment : BaseFragment() {

    /**
     * Filled from the "code" argument in onCreate. getBundle stores code.toString(), so a null
     * code arrives as the text "null" and does not match CommentSortType.recent.
     */
    var code: String = ""
    private var isRecentCode: Boolean = false
    /**
     * Holds the name of a FragmentCommentType entry. It selects the app bar layout, the paging
     * source, the analytics event and the back-press logging.
     */
    var fragmentType: String = ""

    var contentId: Int = 0
    var chapterId: Int = 0


    var authorUserId = ""
    var authorName = ""
    var authorProfileUrl = ""
    var contentType = ContentType.comic.code

    /**
     * Created in onCreateView. Stays null before that, so commentReloadByPayload does nothing
     * until the view exists.
     */
    var adapter: DrasaviaCmtAdapter<*>? = null
    /**
     * Only the list, history and author branches create this. With any other fragmentType it stays
     * null, and totalItems then has nothing to update.
     */
    var commentAppBar: DrasaviaCmtAppBar? = null

    lateinit var drasaviaCmtPagingSource: DrasaviaCmtPagingSource


    /**
     * Registered in onCreateView as the "COMMENT_RELOAD" event handler. It passes the pair as a
     * RecyclerView payload, so the adapter receives it for that position in its payload-aware
     * bind.
     */
    fun commentReloadByPayload(position: Int) {
        adapter?.let {
            it.notifyItemChanged(position, "update_report_state" to true)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView and gives the RecyclerView found by id a fresh
        // LinearLayoutManager, in place of the one set there.
        with(requireView().findViewById<RecyclerView>(R.id.recyclerview)) {
            layoutManager = LinearLayoutManager(this@DrasaviaCmtListFragment.context)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both branches close the activity. Only the list mode also logs a back-click event with
        // the content and chapter ids first.
        callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                if (fragmentType == FragmentCommentType.list.name) {
                    nclick(NClick.COMMENT_BACK, contentId, chapterId)
                    activity?.finish()
                } else {
                    activity?.finish()
                }
            }


        }
        // Registering with the fragment as lifecycle owner ties the callback to this fragment's
        // lifecycle on the activity's back dispatcher.
        callback?.let {
            requireActivity().onBackPressedDispatcher.addCallback(
                    this@DrasaviaCmtListFragment,
                    it
            )
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keys must match those written by getBundle. Bundle.getString with a default also returns
        // that default when the stored value is null, so a null authorUserId, authorName or
        // authorProfileUrl becomes "".
        arguments?.let {
            code = it.getString("code") ?: ""

            isRecentCode = CommentSortType.recent.name == code

            fragmentType = it.getString("fragmentType", "")

            authorUserId = it.getString("authorUserId", "")
            authorName = it.getString("authorName", "")
            authorProfileUrl = it.getString("authorProfileUrl", "")

            contentId = it.getInt("contentId")
            chapterId = it.getInt("chapterId")
            contentType = it.getString("contentType","")
        }
    }

    private lateinit var viewDataBinding: FragmentCommentRecyclerviewBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Registers the handler before inflation, keyed to this fragment.
        EventReceiver.addEventReceiver(this, "COMMENT_RELOAD", ::commentReloadByPayload)

        viewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_comment_recyclerview,
            container,
            false
        )

        viewDataBinding.lifecycleOwner = this

        viewDataBinding.recyclerview.apply {
            layoutManager = LinearLayoutManager(this@DrasaviaCmtListFragment.context)
            setHasFixedSize(true)
        }

        val isTypeList = if (FragmentCommentType.list.name == fragmentType) true else false

        // The last argument is true for every mode except the list mode.
        viewDataBinding.root.findViewById<CommentAppBarLayout>(R.id.comment_appbar).setButton(
            true,
            false,
            false,
            R.color.gray010,
            !isTypeList
        )

        when (fragmentType) {
            FragmentCommentType.list.name -> {
                commentAppBar = DrasaviaCmtAppBar(requireContext(), commentListener)

                commentAppBar
                    ?.findViewById<TextView>(R.id.comment_custom_title)
                    ?.text = getToStringFromRes(R.string.comment)

                // The list mode hides the collapsing profile header. visibleNoResultView(false)
                // never makes it visible again.
                viewDataBinding.root.findViewById<RelativeLayout>(R.id.appbar_collapsing_layout).visibility = View.GONE
                viewDataBinding.root.findViewById<CommentAppBarLayout>(R.id.comment_appbar).setCustomAppbar(commentAppBar!!)
                viewDataBinding.emptyview.b(
                    R.drawable.ico_comment,
                    R.string.no_comments,
                    R.string.no_comments_message
                )

                // Only the list mode sets a view model. In the history and author modes, viewModel
                // stays null, so onStop saves or deletes no draft.
                viewDataBinding.viewModel = CommentTextViewModel(contentType,contentId,chapterId,isTypeList)
            }
            FragmentCommentType.history.name -> {

                commentAppBar = DrasaviaCmtAppBar(requireContext(), commentListener)

                commentAppBar
                    ?.findViewById<TextView>(R.id.comment_custom_title)
                    ?.text = getToStringFromRes(R.string.my_comments)

                // The sort control and count are hidden in history mode, so totalItems still
                // writes a count, but into a hidden view.
                commentAppBar!!
                    .findViewById<AppCompatTextView>(R.id.sort_change)
                    .visibility = View.GONE

                commentAppBar!!.findViewById<TextView>(R.id.comment_custom_count).visibility = View.GONE

                viewDataBinding.root.findViewById<RelativeLayout>(R.id.appbar_collapsing_layout).visibility = View.GONE
                viewDataBinding.root.findViewById<CommentAppBarLayout>(R.id.comment_appbar).setCustomAppbar(commentAppBar!!)
                viewDataBinding.emptyview.b(
                    R.drawable.ico_comment,
                    R.string.no_comments,
                    R.string.you_havent_written_any_comments
                )
                // The cast only succeeds when the RecyclerView sits directly in a
                // CoordinatorLayout. Otherwise the ClassCastException is printed and the margins
                // keep their layout values.
                try {


                    val params = viewDataBinding.recyclerview.layoutParams as CoordinatorLayout.LayoutParams
                    params.leftMargin = 0
                    params.rightMargin = 0
                    params.topMargin = 0
                    params.bottomMargin = 0
                    viewDataBinding.recyclerview.layoutParams = params

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            FragmentCommentType.author.name -> {

                // Author mode builds its app bar and profile header through setUserProfileImage
                // rather than inline.
                setUserProfileImage(getToStringFromRes(R.string.comment_history))

                try {


                    val params = viewDataBinding.recyclerview.layoutParams as CoordinatorLayout.LayoutParams
                    params.leftMargin = 0
                    params.rightMargin = 0
                    params.topMargin = 0
                    params.bottomMargin = 0
                    viewDataBinding.recyclerview.layoutParams = params

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                viewDataBinding.emptyview.b(
                    R.drawable.ico_comment,
                    R.string.no_comments,
                    R.string.you_havent_written_any_comments
                )

            }
        }


        // Pager calls this factory each time it needs a new PagingSource, for example after the
        // current one is invalidated, so fragmentType is read again at each call.
        val flow = Pager(
            PagingConfig(Config.pagedListPageSize)
        ) {

            when (fragmentType) {
                // The history and author modes share one source class. The only difference is the
                // user id passed: null for history, authorUserId for author. Any fragmentType
                // other than these two falls through to the list source.
                FragmentCommentType.history.name -> {
                    // 1 自分のコメント
                    DrasaviaCmtHistoryPagingSource(null, { result: Boolean -> visibleNoResultView(result) },
                        { cnt -> totalItems(cnt) })
                }
                FragmentCommentType.author.name -> {
                    // 2 自分のコメント以外
                    DrasaviaCmtHistoryPagingSource(authorUserId, { result: Boolean -> visibleNoResultView(result) },
                        { cnt -> totalItems(cnt) })
                }
                else -> {
                    // 3 リストコメント
                    DrasaviaCmtPagingSource(contentId,chapterId,contentType,
                        { result: Boolean -> visibleNoResultView(result)},
                        { cnt -> run { totalItems(cnt) } })
                }
            }

        }.flow



        adapter = DrasaviaCmtAdapter<CellCommentsListBinding>(requireContext(), R.layout.cell_comments_list, 6,
            22 to commentListener)

        viewDataBinding.recyclerview.adapter = adapter

        // collectLatest cancels an unfinished submitData when a newer PagingData arrives.
        // lifecycleScope stops collection when the fragment is destroyed.
        lifecycleScope.launch {
            flow.collectLatest { pagingData ->
                (adapter as DrasaviaCmtAdapter<CellCommentsListBinding>).submitData(pagingData)
            }
        }

        return viewDataBinding.root
    }

    override fun onResume() {
        super.onResume()

        // Sends one analytics event per mode. The author event also carries the viewed author's
        // id.
        when (fragmentType) {
            FragmentCommentType.list.name -> {
                lcs(LCS.CONTENT_TYPE_COMMENT.contentTypeLcs(contentType), contentId, chapterId)
            }

            FragmentCommentType.author.name -> {
                // 2 自分のコメント以外
                lcs(LCS.COMMENT_HISTORY, authorId = authorUserId)

            }
            FragmentCommentType.history.name -> {
                // 1 自分のコメント
                lcs(LCS.COMMENT_HISTORY)

            }
        }
    }

    override fun onStart() {
        super.onStart()

        // runBlocking holds the calling thread until the IO-dispatched read of the saved draft
        // returns.
        val saveComment = runBlocking{
            withContext(Dispatchers.IO) {
                // The lookup key (user id, content type, content id, chapter id, language code)
                // matches the one onStop uses to save or delete.
                DrasaviaApplication.appDataBase.CommentTemporarilySavedDataDao().selectComment(UserPreference.userId,contentType,contentId, chapterId, AppPreference.languageCode)
            }
        }

        saveComment?.let {
            // The text is only set when a draft exists. A null result leaves the input as it is.
            GlobalScope.launch (Dispatchers.Main){
                viewDataBinding.commentEditText.setText(it)
            }

        }
    }

    override fun onStop() {
        super.onStop()

        // Decides what to do from the view model's current input. Non-blank text such as " hi " is
        // saved as typed, spaces included. Text such as "  " trims to empty, so the stored draft
        // is deleted. A null value or a null view model does nothing.
        GlobalScope.launch(Dispatchers.IO) {
            val comment = viewDataBinding.viewModel?.inputText?.value
            if (comment != null) {

                if (comment.trim().isNotEmpty())
                    DrasaviaApplication.appDataBase.CommentTemporarilySavedDataDao()
                        .insert(
                            CommentTemporarilySavedData(UserPreference.userId, contentType, contentId, chapterId, AppPreference.languageCode, comment)
                        )
                else {
                    DrasaviaApplication.appDataBase.CommentTemporarilySavedDataDao()
                        .delete(UserPreference.userId,contentType,contentId, chapterId, AppPreference.languageCode)
                }
            }
        }
    }

    /**
     * AppBarのプロフィール表示領域にプロフィールイメージをセットする
     */
    @Suppress("UsePropertyAccessSyntax")
    fun setUserProfileImage(appbarTitle: String) {
        // Replaces any app bar built earlier with a new one that shows only the title, with sort
        // and count hidden.
        commentAppBar = DrasaviaCmtAppBar(requireContext(), commentListener)


        commentAppBar?.findViewById<TextView>(R.id.comment_custom_title)?.text =
            appbarTitle

        commentAppBar!!.findViewById<AppCompatTextView>(R.id.sort_change).visibility = View.GONE
        commentAppBar!!.findViewById<TextView>(R.id.comment_custom_count).visibility = View.GONE
        viewDataBinding.root.findViewById<CommentAppBarLayout>(R.id.comment_appbar).setCustomAppbar(commentAppBar!!)

        viewDataBinding.run {


            root.findViewById<RelativeLayout>(R.id.appbar_collapsing_layout).visibility = View.VISIBLE

            // authorProfileUrl is a non-null String, so this block runs on every call, even when
            // the URL is empty. It swaps the large profile card for the small one and loads the
            // image with img_profile_small as the drawable argument.
            authorProfileUrl?.let {
                root.findViewById<CardView>(R.id.cardView).visibility = View.GONE

                root.findViewById<CardView>(R.id.card_view_small).visibility = View.VISIBLE

                root.findViewById<ImageView>(R.id.profile_image_small).load(
                    it,
                    R.drawable.img_profile_small
                )

                authorName?.let {

                    root.findViewById<TextView>(R.id.profile_nickname).visibility = View.VISIBLE

                    root.findViewById<TextView>(R.id.profile_nickname).text = it

                }
            }


            // The camera card is hidden whether or not a profile is shown.
            root.findViewById<CardView>(R.id.camera_cardview).visibility = View.GONE
        }
    }


    /**
     * Called by the paging sources with the total count. It writes the count, formatted by
     * getFormatViewCount, inside parentheses in the app bar's count view. The call is skipped when
     * there is no app bar.
     */
    fun totalItems(count: Int) {

        commentAppBar?.let {
            it.findViewById<TextView>(R.id.comment_custom_count)?.text =
                "(${getFormatViewCount(count.toInt())})"

        }
    }

    /**
     * true hides the profile header and the list and shows the empty view. false shows the list
     * and hides the empty view, but leaves the header hidden if an earlier true call hid it.
     */
    fun visibleNoResultView(visible: Boolean = true) {
        if (visible) {
            viewDataBinding.root.findViewById<RelativeLayout>(R.id.appbar_collapsing_layout).visibility = View.GONE
            viewDataBinding.recyclerview.visibility = View.GONE
            viewDataBinding.emptyview.visibility = View.VISIBLE
        } else {
            viewDataBinding.recyclerview.visibility = View.VISIBLE
            viewDataBinding.emptyview.visibility = View.GONE
        }
    }

    interface OnCommentListener

    /**
     * A no-op instance passed to every DrasaviaCmtAppBar and to the adapter. It is initialised at
     * construction, so it exists before onCreateView uses it.
     */
    private var commentListener: OnCommentListener = object : OnCommentListener {}


    companion object {

        @JvmStatic
        fun getBundle(
            code: Any?,
            fragmentType: String,
            authorUserId: String?,
            authorName: String?,
            authorProfileUrl: String?,
            contentType: String,
            contentId: Int,
            chapterId: Int
        ): Bundle {

            // Each key here must match the reads in onCreate. contentId and chapterId are stored
            // as Int, so they are read back with getInt.
            return bundleOf(
                "code" to code.toString(),
                "fragmentType" to fragmentType,
                "authorUserId" to authorUserId,
                "authorName" to authorName,
                "authorProfileUrl" to authorProfileUrl,
                "contentType" to contentType,
                "contentId" to contentId,
                "chapterId" to chapterId
            )

        }

        /**
         * Pairs with getBundle. A null bundle leaves arguments null, so onCreate keeps every field
         * at its default.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle?) = DrasaviaCmtListFragment().apply {
            arguments = bundle
        }
    }
}
