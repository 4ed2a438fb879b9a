/*
 * Shows a bottom sheet of share targets for a title, an article or a web page: Facebook, Facebook
 * story, Twitter, LINE, Instagram story and copying the URL. A newInstance factory packs the share
 * data into the arguments Bundle, and onCreateView unpacks it into the fields. onViewCreated then
 * routes every button to onClick and shows the story buttons only for some hosts. onClick first
 * logs an NClick tag chosen from the host activity's type and nclickState, then starts the share.
 * Story shares load the thumbnail asynchronously and pass the bitmap on in the loader callback.
 */
package jp.drasavia.ui.activity.share

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

import jp.drasavia.R
import jp.drasavia.core.DrasaviaState
import jp.drasavia.imageloader.EmptyImageLoader
import jp.drasavia.network.ApiUtil
import jp.drasavia.ui.article.ArticleListMainActivity
import jp.drasavia.ui.article.StoreArticleListActivity
import jp.drasavia.ui.detail.DetailMainActivity
import jp.drasavia.ui.imagecut.ImageCutUtil
import jp.drasavia.ui.novel.article.NovelArticleListMainActivity
import jp.drasavia.ui.setting.SettingActivity
import jp.drasavia.utils.ActivityUtil
import jp.drasavia.utils.DrasaviaUtil
import jp.drasavia.utils.DrasaviaUtil.ShareType
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.ToastUtil

/**
 * The fragment is itself the click listener for all six buttons, and onClick tells them apart by
 * comparing the clicked view with each button's view.
 */
class ShareBottomSheetDialogFragment : BottomSheetDialogFragment(), OnClickListener {

    /**
     * Image source for the Facebook and Instagram story shares; when it is null or empty, both
     * shares stop with an error toast.
     */
    private var pathThumbnail: String? = null
    /**
     * Stays 0 when the arguments omit it, because Bundle.getInt returns 0 for a missing key, as
     * with the WebView factory.
     */
    private var titleNo = 0
    private var titleName: String? = null
    /**
     * Replaced by titleName in onCreateView when it is null or empty, so the Twitter text always
     * has a short name if a full name exists.
     */
    private var titleShortName: String? = null
    private var articleName: String? = null
    private var shareUrl: String? = null
    private var shareWord: String? = null
    /**
     * Instagram deep link, rebuilt from the scheme prefix on each Instagram click and read later
     * in the image loader callback.
     */
    private var shareCustomUrl: String? = null
    /**
     * Decides which tweet report call is made when the user is logged in, and it is also passed to
     * the Twitter and LINE builders.
     */
    private var shareType: DrasaviaUtil.ShareType? = null
    private var nClickTagPrefix: String? = null
    var fragmentView: View? = null
    /**
     * The -1 start value is always overwritten in onCreateView, so a factory without this key
     * leaves it at 0.
     */
    private var articleId = -1
    /**
     * Picks the Detail logging tag and story button visibility: 0, 1 and 2 each have a branch, and
     * any other value logs nothing for DetailMainActivity.
     */
    private var nclickState = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentView = inflater.inflate(R.layout.share_bottom_layout, container, false)
        // The key is spelled "pathThumnail" here and in the factories, so both sides must change
        // together.
        pathThumbnail = requireArguments().getString("pathThumnail")
        titleNo = requireArguments().getInt("titleNo")
        titleName = requireArguments().getString("titleName")
        titleShortName = requireArguments().getString("titleShortName")
        if (TextUtils.isEmpty(titleShortName)) {
            titleShortName = titleName
        }
        articleName = requireArguments().getString("articleName")
        shareUrl = requireArguments().getString("shareUrl")
        shareWord = requireArguments().getString("shareWord")
        // Turns the ordinal stored by newInstance back into the enum, so this works only while the
        // enum order matches on both sides.
        shareType = ShareType.getEnum(requireArguments().getInt("shareType"))
        nClickTagPrefix = requireArguments().getString("nClickTagPrefix")
        // The lowercase keys "articleid" and "nclickstate" are written only by the eleven-argument
        // factory; other factories leave both values at 0.
        articleId = requireArguments().getInt("articleid")
        nclickState = requireArguments().getInt("nclickstate")
        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet's parent container is cast to View and made transparent, so only the inflated
        // layout's own background shows.
        requireView().parent.let {
            val parent = it as View
            parent.setBackgroundColor(Color.TRANSPARENT)
            val listener: OnClickListener = this@ShareBottomSheetDialogFragment
            requireView().findViewById<TextView>(R.id.c_share_popup_btn_facebook).apply {
                setOnClickListener(listener)
            }
            requireView().findViewById<TextView>(R.id.c_share_popup_btn_facebook_story).apply {
                setOnClickListener(listener)
            }
            requireView().findViewById<TextView>(R.id.c_share_popup_btn_twitter).apply {
                setOnClickListener(listener)
            }
            requireView().findViewById<TextView>(R.id.c_share_popup_btn_line).apply {
                setOnClickListener(listener)
            }
            requireView().findViewById<TextView>(R.id.c_share_popup_btn_instagram).apply {
                setOnClickListener(listener)
            }
            requireView().findViewById<TextView>(R.id.c_share_popup_btn_url).apply {
                setOnClickListener(listener)
            }

            // The activity can be null here, and then every `is` check below is false, so nothing
            // is logged and the story buttons stay hidden.
            val act = activity
            val isArticleListMain = act is ArticleListMainActivity
            if (isArticleListMain) {
                // Logs the opening of the sheet on an episode list; the store flag picks the store
                // tag or the normal tag.
                NClickUtil.nclick(
                    if ((act as ArticleListMainActivity).isStore) "drasaviaStoreApp.EPList.ShareBT"
                    else "drasaviaApp.EPList.ShareBT", "", "", ""
                )
            }
            val isNovelArticleListMain = act is NovelArticleListMainActivity
            if (isNovelArticleListMain) {
                NClickUtil.nclick("drasaviaNovelApp.EPList.ShareBT", "", "", "")
            }

            // Story sharing is only offered on title lists and on detail states 0 and 1
            requireView().findViewById<TextView>(R.id.c_share_popup_btn_facebook_story).visibility = View.GONE
            // Both story buttons are hidden first and shown again only when the condition below
            // holds, so every other host keeps them hidden.
            requireView().findViewById<TextView>(R.id.c_share_popup_btn_instagram).visibility = View.GONE
            // && binds tighter than ||, so this means any of the three list activities, or
            // DetailMainActivity with nclickState 0 or 1; for example, DetailMainActivity with
            // state 2 or SettingActivity keeps the story buttons hidden.
            if (isArticleListMain
                || isNovelArticleListMain
                || act is StoreArticleListActivity
                || act is DetailMainActivity
                && nclickState == 0
                || act is DetailMainActivity
                && nclickState == 1) {
                requireView().findViewById<TextView>(R.id.c_share_popup_btn_facebook_story).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.c_share_popup_btn_instagram).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Each branch logs first and then shares; only a view that matches none of the six buttons
     * dismisses the sheet, so a share leaves it open.
     */
    override fun onClick(v: View) {
        (activity).let {
            // findViewById runs again on each click, and the match is by view identity.
            if (v == requireView().findViewById<TextView>(R.id.c_share_popup_btn_facebook)) {
                if (it is ArticleListMainActivity) {
                    NClickUtil.nclick( if ( it.isStore ) "drasaviaStoreApp.EPList.ShareFacebook" else "drasaviaApp.EPList.ShareFacebook", "", titleNo.toString() + "" , "")
                } else if (it is NovelArticleListMainActivity) {
                    NClickUtil.nclick( "drasaviaNovelApp.EPList.ShareFacebook", "", titleNo.toString() + "" , "")
                }  else if (it is DetailMainActivity) {
                    when (nclickState) {
                        0 -> NClickUtil.nclick( "drasaviaApp.Detail.Footer.ShareFacebook", articleId.toString() + "", titleNo .toString() + "", "")
                        1 -> NClickUtil.nclick( "drasaviaApp.Detail.ShareFacebook", articleId.toString() + "", titleNo.toString() + "", "")
                        2 -> NClickUtil.nclick( "drasaviaStoreApp.Detail.Footer.ShareFacebook", articleId.toString() + "", titleNo.toString() + "", "")
                    }
                } else if (it is SettingActivity) {
                    NClickUtil.nclick("drasaviaApp.Config.ShareFacebook", "", "", "")
                }
                // The URL is passed straight to the Facebook starter, so this share uses no
                // thumbnail or share word.
                ActivityUtil.startActivityFacebook(context, shareUrl, false)
            } else if (v == requireView().findViewById<TextView>(R.id.c_share_popup_btn_facebook_story)) {
                // Returns before logging, so a share without an image records no NClick event.
                if (pathThumbnail.isNullOrEmpty()) {
                    ToastUtil.show( R.string.error_instagram_share_image)
                    return
                }
                if (it is ArticleListMainActivity) {
                    NClickUtil.nclick( if (it.isStore) "drasaviaStoreApp.EPList.ShareFacebookStory" else "drasaviaApp.EPList.ShareFacebookStory", "", "", "")
                } else if (it is NovelArticleListMainActivity) {
                    NClickUtil.nclick( "drasaviaNovelApp.EPList.ShareFacebookStory", "", "", "")
                } else if (it is StoreArticleListActivity) {
                    // Unlike the other list tags in this branch, the store list sends titleNo as
                    // the third argument.
                    NClickUtil.nclick( "drasaviaStoreApp.EPList.ShareFacebookStory", "", titleNo.toString() + "", "")
                } else if (it is DetailMainActivity) {
                    when (nclickState) {
                        // States 0 and 1 both log the Footer tag here, while the Facebook,
                        // Twitter, LINE and URL branches use a separate tag for state 1.
                        0 -> NClickUtil.nclick( "drasaviaApp.Detail.Footer.ShareFacebookStory", articleId.toString() + "", titleNo.toString() + "", "")
                        1 -> NClickUtil.nclick( "drasaviaApp.Detail.Footer.ShareFacebookStory", articleId.toString() + "", titleNo.toString() + "", "")
                        2 -> NClickUtil.nclick( "drasaviaStoreApp.Detail.Footer.ShareFacebookStory", articleId.toString() + "", titleNo.toString() + "", "")
                    }
                }
                // Loading is asynchronous, so the story share runs only from onLoadingComplete; a
                // failure shows the same toast as a missing path.
                EmptyImageLoader.getInstance().loadImage(pathThumbnail, object : ImageLoadingListener {
                    override fun onLoadingStarted(i: String, view: View) {}
                    override fun onLoadingFailed(i: String, view: View, failReason: FailReason) {
                        ToastUtil.show(R.string.error_instagram_share_image)
                    }

                    override fun onLoadingComplete(i: String, view: View, bitmap: Bitmap) {
                        // Gets the host activity captured by let, together with the loaded bitmap
                        // and the plain share URL.
                        ImageCutUtil.sendFacebookStories(it, bitmap, shareUrl)
                    }

                    override fun onLoadingCancelled(i: String, view: View) {}
                })
            } else if (v == requireView().findViewById<TextView>(R.id.c_share_popup_btn_twitter)) {
                // The tweet report goes out only for a logged-in user and only for the five listed
                // types, so WEBVIEW shares send no report; article, title and BARTICLE types use
                // one API and the novel types use the other.
                if (DrasaviaState.isLogin) {
                    if (shareType == ShareType.ARTICLE || shareType == ShareType.TITLE || shareType == ShareType.BARTICLE) {
                        ApiUtil.sendReportTweet(requireContext(), titleNo)
                    } else if (shareType == ShareType.NOVEL_ARTICLE || shareType == ShareType.NOVEL_TITLE) {
                        ApiUtil.novelSendReportTweet(requireContext(), titleNo)
                    }
                }
                // The tweet text and intent are built before logging, but the intent is started
                // only after the NClick call.
                val str = DrasaviaUtil.makeTwitterShareString(context, titleName, titleShortName, articleName, shareUrl, shareWord, shareType)
                val intent = DrasaviaUtil.makeTwitterIntent(str, context, shareUrl, shareWord, shareType)
                if (it is ArticleListMainActivity) {
                    NClickUtil.nclick(if(it.isStore) "drasaviaStoreApp.EPList.ShareTwitter" else "drasaviaApp.EPList.ShareTwitter", "", titleNo.toString() + "" , "")
                } else if (it is NovelArticleListMainActivity) {
                    NClickUtil.nclick( "drasaviaNovelApp.EPList.ShareTwitter", "", titleNo.toString() + "" , "")
                } else if (it is DetailMainActivity) {
                    when {
                        nclickState == 0 -> NClickUtil.nclick( "drasaviaApp.Detail.Footer.ShareTwitter",
                                articleId.toString() + "", titleNo.toString() + "", "")
                        nclickState == 1 -> NClickUtil.nclick( "drasaviaApp.Detail.ShareTwitter",
                                articleId.toString() + "", titleNo .toString() + "", "")
                        nclickState == 2 -> NClickUtil.nclick( "drasaviaStoreApp.Detail.Footer.ShareTwitter",
                                articleId.toString() + "", titleNo.toString() + "", "")
                    }
                } else if (it is SettingActivity) {
                    NClickUtil.nclick("comicoapp.Config.ShareTwitter", "", "", "")
                }
                startActivity(intent)
            } else if (v == requireView().findViewById<TextView>(R.id.c_share_popup_btn_line)) {
                if (it is ArticleListMainActivity) {
                    NClickUtil.nclick( if ( it.isStore) "drasaviaStoreApp.EPList.ShareLINE" else "drasaviaApp.EPList.ShareLINE", "", titleNo.toString() + "" , "")
                } else if (it is NovelArticleListMainActivity) {
                    NClickUtil.nclick( "drasaviaNovelApp.EPList.ShareLINE", "", titleNo.toString() + "" , "")
                } else if (it is DetailMainActivity) {
                    when (nclickState) {
                        0 -> NClickUtil.nclick( "drasaviaApp.Detail.Footer.ShareLINE", articleId.toString() + "", titleNo.toString() + "", "")
                        1 -> NClickUtil.nclick( "drasaviaApp.Detail.ShareLINE", articleId.toString() + "", titleNo.toString() + "", "")
                        2 -> NClickUtil.nclick( "drasaviaStoreApp.Detail.Footer.ShareLINE", articleId.toString() + "", titleNo.toString() + "", "")
                    }
                } else if (it is SettingActivity) {
                    NClickUtil.nclick("drasaviaApp.Config.ShareLINE", "", "", "")
                }
                // Starts the LINE share from the fragment's context, not through the fragment's
                // own startActivity as the Twitter branch does.
                requireContext().startActivity(DrasaviaUtil.makeLineShareIntent(context, shareWord, shareUrl, shareType))

            } else if (v == requireView().findViewById<TextView>(R.id.c_share_popup_btn_instagram)) {
                // Same thumbnail check as the Facebook story branch; it returns before any logging
                // or building of the link.
                if (pathThumbnail == null || pathThumbnail!!.isEmpty()) {
                    ToastUtil.show(R.string.error_instagram_share_image)
                    return
                }
                shareCustomUrl = "drasavia://"
                if (it is ArticleListMainActivity) {
                    NClickUtil.nclick( if ( it.isStore) "drasaviaStoreApp.EPList.ShareInstagram" else "drasaviaApp.EPList.ShareInstagram", "", titleNo.toString() + "" , "")
                    shareCustomUrl += if (it.isStore) "storearticlelist" else "articlelist"
                    shareCustomUrl += if (it.isStore) "?titleno=" + titleNo + "&push=Y" else "?titleno=" + titleNo + "&push=Y&cf=Y&stack=1"
                } else if (it is NovelArticleListMainActivity) {
                    NClickUtil.nclick("drasaviaNovelApp.EPList.ShareInstagram", "", titleNo.toString() + "", "")
                    shareCustomUrl += "novelarticlelist?titleno=" + titleNo + "&cf=Y&push=Y"
                } else if (it is StoreArticleListActivity) {
                    NClickUtil.nclick("drasaviaStoreApp.EPList.ShareInstagram", "", titleNo.toString() + "", "")
                    shareCustomUrl += "storearticlelist?titleno=" + titleNo + "&push=Y"
                } else if (it is DetailMainActivity) {
                    when (nclickState) {
                        0 -> {
                            NClickUtil.nclick( "drasaviaApp.Detail.Footer.ShareInstagram", articleId.toString() + "", titleNo.toString() + "", "")
                            shareCustomUrl = "drasavia://article?titleno=" + titleNo + "&articleno=" + articleId + "&push=Y&cf=N&stack=1"
                        }
                        1 -> {
                            NClickUtil.nclick( "drasaviaApp.Detail.Footer.ShareInstagram", articleId.toString() + "", titleNo.toString() + "", "")
                            shareCustomUrl = "drasavia://article?titleno=" + titleNo + "&articleno=" + articleId + "&push=Y&cf=N&stack=1"
                        }
                        // State 2 logs only the store tag and appends nothing to the link.
                        2 -> NClickUtil.nclick( "drasaviaStoreApp.Detail.Footer.ShareInstagram", articleId.toString() + "", titleNo.toString() + "", "")
                    }
                }
                EmptyImageLoader.getInstance().loadImage(pathThumbnail, object : ImageLoadingListener {
                    override fun onLoadingStarted(i: String, view: View) {}
                    override fun onLoadingFailed(i: String, view: View, failReason: FailReason) {
                        ToastUtil.show(R.string.error_instagram_share_image)
                    }

                    override fun onLoadingComplete(i: String, view: View, bitmap: Bitmap) {
                        // Reads the field when the load finishes, so it sends the link as it
                        // stands at that moment.
                        ImageCutUtil.sendInstgramStories(it, bitmap, shareCustomUrl)
                    }

                    override fun onLoadingCancelled(i: String, view: View) {}
                })
            } else if (v == requireView().findViewById<TextView>(R.id.c_share_popup_btn_url)) {
                if (it is ArticleListMainActivity) {
                    NClickUtil.nclick(if ( it.isStore) "drasaviaStoreApp.EPList.ShareURL" else "drasaviaApp.EPList.ShareURL", "", titleNo.toString() + "", "")
                } else if (it is NovelArticleListMainActivity) {
                    NClickUtil.nclick("drasaviaNovelApp.EPList.ShareURL", "", titleNo.toString() + "", "")
                } else if (it is DetailMainActivity) {
                    when (nclickState) {
                        0 -> NClickUtil.nclick("drasaviaApp.Detail.Footer.ShareURL", articleId.toString() + "", titleNo.toString() + "", "")
                        1 -> NClickUtil.nclick("drasaviaApp.Detail.ShareURL", articleId.toString() + "", titleNo.toString() + "", "")
                        2 -> NClickUtil.nclick("drasaviaStoreApp.Detail.Footer.ShareURL", articleId.toString() + "", titleNo.toString() + "", "")
                    }
                } else if (it is SettingActivity) {
                    NClickUtil.nclick("drasaviaApp.Config.ShareURL", "", "", "")
                }
                // Copies the share URL to the clipboard; nothing is launched, and the sheet stays
                // open.
                DrasaviaUtil.setClipBoardURL(context, shareUrl)
            } else {
                // Reached only by a clicked view that matches none of the six buttons.
                dismiss()
            }
        }
    }

    /**
     * Each factory stores its values in the arguments Bundle instead of in fields, so onCreateView
     * can read them back when the fragment is created.
     */
    companion object {
        /**
         * インスタンスを生成する
         */
        fun newInstance(pathThumnail: String?, titleNo: Int, titleName: String?, titleShortName: String?,
                        articleName: String?, shareUrl: String?, shareWord: String?, shareType: ShareType, nClickTagPrefix: String?): ShareBottomSheetDialogFragment {
            // Writes no articleId or nclickState, so both read back as 0, and a DetailMainActivity
            // host then logs and shows the story buttons as in state 0.
            val dialog = ShareBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putString("pathThumnail", pathThumnail)
            bundle.putInt("titleNo", titleNo)
            bundle.putString("titleName", titleName)
            bundle.putString("titleShortName", titleShortName)
            bundle.putString("articleName", articleName)
            bundle.putString("shareUrl", shareUrl)
            bundle.putString("shareWord", shareWord)
            // Stores the ordinal, which onCreateView turns back into the enum through
            // ShareType.getEnum.
            bundle.putInt("shareType", shareType.ordinal)
            bundle.putString("nClickTagPrefix", nClickTagPrefix)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Same keys as the factory above, plus the article id and the nclickState values 0, 1 and
         * 2 that the DetailMainActivity branches in onClick expect.
         */
        fun newInstance(pathThumnail: String?, titleNo: Int, titleName: String?, titleShortName: String?,
                        articleName: String?, shareUrl: String?, shareWord: String?, shareType: ShareType, nClickTagPrefix: String?, articleId: Int, nclickState: Int): ShareBottomSheetDialogFragment {
            val dialog = ShareBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putString("pathThumnail", pathThumnail)
            bundle.putInt("titleNo", titleNo)
            bundle.putString("titleName", titleName)
            bundle.putString("titleShortName", titleShortName)
            bundle.putString("articleName", articleName)
            bundle.putString("shareUrl", shareUrl)
            bundle.putString("shareWord", shareWord)
            bundle.putInt("shareType", shareType.ordinal)
            bundle.putString("nClickTagPrefix", nClickTagPrefix)
            bundle.putInt("articleid", articleId)
            bundle.putInt("nclickstate", nclickState)
            dialog.arguments = bundle
            return dialog
        }

        /**
         * インスタンスを生成する(WebViewからの呼び出し専用)
         */
        fun newInstance(shareUrl: String?, shareWord: String?): ShareBottomSheetDialogFragment {
            // Writes no thumbnail, so both story shares stop with the error toast; titleNo,
            // articleId and nclickState read back as 0, and the title and article names read back
            // as null.
            val dialog = ShareBottomSheetDialogFragment()
            val bundle = Bundle()
            bundle.putString("shareUrl", shareUrl)
            bundle.putString("shareWord", shareWord)
            // The fixed WEBVIEW type makes the Twitter branch skip the tweet report, since that
            // type is in neither report condition.
            bundle.putInt("shareType", ShareType.WEBVIEW.ordinal)
            dialog.arguments = bundle
            return dialog
        }
    }
}
