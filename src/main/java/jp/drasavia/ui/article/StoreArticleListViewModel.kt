/*
 * Loads a store title's article list and its permission data as one combined ArticleListVO, and
 * exposes it through LiveData together with favorite status, sort, share data and error messages.
 * start issues both requests through zip and rejects any response whose result is not 200. It then
 * attaches the permission data, pairs the result with the locally stored ArticleState and fetches
 * the favorite status. The share, sort and read-list helpers all read the last posted ListData, so
 * they depend on start having succeeded first. A bulk-purchase tooltip dialog is shown once each
 * time its preference flag is set.
 */
package jp.drasavia.ui.article

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.Window
import android.view.inputmethod.BaseInputConnection
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import jp.drasavia.R
import jp.drasavia.core.BaseDrasaviaApplication
import jp.drasavia.data.ArticleListVO
import jp.drasavia.manager.PreferenceManager
import jp.drasavia.orm.tables.ArticleState
import jp.drasavia.ui.article.dataSource.ArticleListRemoteDataSource
import jp.drasavia.utils.JSONUtil
import jp.drasavia.utils.NClickUtil
import jp.drasavia.utils.ToastUtil

import org.json.JSONException
import org.json.JSONObject

class StoreArticleListViewModel(
    application: Application,
    val repository: StoreArticleListRepository
) : AndroidViewModel(application) {

    /**
     * Assigned only in showPurhcaseBulkTooltip, so touching it before a tooltip was shown throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mDialog: Dialog

    /**
     * Holds the last successful load from start; showSharePopUp, postSort and the read-list
     * lookups read it.
     */
    val articleListData = MutableLiveData<ListData>()
    /**
     * postSort re-posts this value, falling back to the loaded list the first time.
     */
    val articleListSort = MutableLiveData<ArticleListVO>()
    /**
     * True means favorited; it is set by setStatus after a load and by addFav and removeFav after
     * a toggle.
     */
    val status = MutableLiveData<Boolean>()
    val prevData = MutableLiveData<PrevData>()

    /**
     * Receives the error text from failed loads and favorite calls.
     */
    var message = MutableLiveData<String>()
    var shareData = MutableLiveData<ShareData>()

    fun start(titleno: Int) {
        // Each fetch's error is turned into its toString text instead of failing the zip, so both
        // results always reach the combiner, where errorCheck decides. If either text is not a
        // JSON object with result 200, the combiner throws (IllegalStateException or
        // JSONException), and the error consumer posts that exception's message.
        Single.zip(getArticleList(titleno).onErrorReturn { it.toString() },
            getPermission(titleno).onErrorReturn { it.toString() },
            BiFunction<String, String, ArticleListVO> { articleListJsonStr: String, permissionJsonStr: String ->
                if (!errorCheck(articleListJsonStr)) {
                    throw IllegalStateException(articleListJsonStr)
                }
                if (!errorCheck(permissionJsonStr)) {
                    throw IllegalStateException(permissionJsonStr)
                }

                // Permission data must be set before setRentalTargetArticleExists, which runs last
                // on the assembled VO.
                val articleListVO = ArticleListVO(articleListJsonStr)
                articleListVO.setAuthInfo(permissionJsonStr)
                articleListVO.setRentalTargetArticleExists()

                articleListVO
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ArticleListVO> { articleListVO ->
                val articleState = repository.getStoreArticleState(articleListVO.titleVO.titleID)
                // articleStateList is left null here, so getArticleStateReadList returns null and
                // containsReadList relies on readMap alone for data from this path.
                articleListData.postValue(ListData(articleState, null, articleListVO))
                // Status is fetched only after the list succeeds; its failure is just printed,
                // leaving status unchanged.
                getStatus(titleno).subscribe({ setStatus(it) }, { it.printStackTrace() })
            }, Consumer{e ->
                message.postValue(e.message)
            })
    }

    fun showPurhcaseBulkTooltip(activity:Activity) {
        val pref = PreferenceManager.instance.pref(
            BaseDrasaviaApplication.getIns().applicationContext, "articlelist.dat"
        )
        if (!pref.getBoolean("storepurchasebulktooltip", false)) return

        val window = activity.window
        val flayout = window.layoutInflater.inflate(R.layout.dialog_purchasebulk_tooltip, null)

        // A new Dialog replaces mDialog on each call; the click listeners below dismiss whichever
        // dialog is current.
        mDialog = Dialog(activity)
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mDialog.setContentView(flayout)

        val notBgColor = mDialog.window
        notBgColor?.setBackgroundDrawableResource(R.color.transparent)
        val notGravity = mDialog.window
        // Transparent background and top-right gravity make the tooltip float over the corner of
        // the screen instead of a framed, centred dialog.
        notGravity?.setGravity(Gravity.TOP or Gravity.RIGHT)
        mDialog.show()

        val imageviewTooltip = flayout.findViewById<ImageView>(R.id.purchasebulk_tooltip_imageview)
        imageviewTooltip.setOnClickListener { mDialog.dismiss() }
        val frameTooltip  = flayout.findViewById<FrameLayout>(R.id.purchasebulk_tooltip_button)
        frameTooltip.setOnClickListener {
            mDialog.dismiss()

            // simulate a menu key press on the activity
            val window = activity.window
            val decorView = window.decorView
            // A down event followed by an up event forms one complete key press sent through the
            // decor view.
            val inputConnection = BaseInputConnection(decorView, true)
            inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU))
            inputConnection.sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU))
        }
        // The flag is cleared right after the dialog is shown, before any tap, so dismissing it by
        // other means still counts as shown.
        pref.setBoolean("storepurchasebulktooltip", false).save()
    }

    @Throws(JSONException::class)
    fun errorCheck(json: String): Boolean {
        // Non-JSON input makes JSONObject throw JSONException rather than return false, which
        // start relies on to fail the zip.
        val json = JSONObject(json)
        // Example: {"result":200} gives true; {"result":500} or a body without result gives false.
        return JSONUtil.has(json, "result") && JSONUtil.getInt(json, "result") == 200
    }

    fun setStatus(jsonRoot: String) {
        try {
            val nodeData = JSONObject(jsonRoot).getJSONObject("data")
            // Only the exact string "1" counts as favorited; "0", "true" or any other value posts
            // false.
            postStatus(nodeData.getString("favorite") == "1")
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun postStatus(isOn: Boolean) {
        status.postValue(isOn)
    }

    fun postSort() {
        // The !! throws NullPointerException if neither a sort value nor loaded list data exists
        // yet.
        articleListSort.postValue((articleListSort.value ?: articleListData.value?.articleListVO)!!)
    }

    fun postPrevLayout(articleListVO: ArticleListVO) {
        val state = repository.getStoreArticleState(articleListVO.titleVO.titleID)
        prevData.postValue(PrevData(state, articleListVO))
    }

    fun addFav(titleno: Int) {
        repository.addStoreFavorite(titleno, object: ArticleListRemoteDataSource.RemoteCallBack {
            override fun onComplete(ret: String) {
                try {
                    val json = JSONObject(ret)
                    // Any result other than 200 leaves status and the toast untouched, and parse
                    // errors are only printed.
                    if (json.optInt("result") == 200) {
                        val nodeData = json.optJSONObject("data")
                        if (nodeData != null) {
                            val message = nodeData.optString("message")
                            if (!TextUtils.isEmpty(message)) {
                                // A server-supplied message is shown first; the standard
                                // add-favorite toast follows either way.
                                ToastUtil.showShort(message)
                            }
                        }
                        ToastUtil.show(R.string.toast_add_favorite)
                        status.postValue(true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onError(msg: String) {
                message.postValue(msg)
            }
        })
    }

    fun removeFav(titleno: Int) {
        repository.removeStoreFavorite(titleno, object: ArticleListRemoteDataSource.RemoteCallBack {
            // Unlike addFav, the response body is not checked: any completed call counts as
            // removed.
            override fun onComplete(ret: String) {
                NClickUtil.nclick("drasaviaStoreApp.EPList.FavOffBT", "", titleno.toString(), "")
                ToastUtil.show(R.string.toast_remove_favorite)
                status.postValue(false)
            }

            override fun onError(msg: String) {
                message.postValue(msg)
            }
        })
    }

    fun showSharePopUp() {
        val listData = articleListData.value
        if (listData != null) {
            var shareUrl = listData.articleListVO.shareUrl
            // Event values replace the defaults only when non-empty. Example: an empty
            // eventShareUrl keeps shareUrl, while "x" replaces it.
            if (!TextUtils.isEmpty(listData.articleListVO.mArticlePermissionListVO.eventShareUrl)) {
                shareUrl = listData.articleListVO.mArticlePermissionListVO.eventShareUrl
            }

            var shareWord = listData.articleListVO.shareWord
            if (!TextUtils.isEmpty(listData.articleListVO.mArticlePermissionListVO.eventShareWord)) {
                shareWord = listData.articleListVO.mArticlePermissionListVO.eventShareWord
            }
            shareData.postValue(ShareData(
                shareUrl,
                shareWord,
                listData.articleListVO.pathThumbnail,
                listData.articleListVO.title
            ))
        }
    }

    fun containsLastRead(articleNo: Int): Boolean {
        // Throws NullPointerException when no list has been loaded.
        return articleListData.value?.let {
            val articleState = it.articleState?.articleNo
            val articlePermissionListVO = it.articleListVO.mArticlePermissionListVO
            if (articlePermissionListVO.readMap.containsKey(articleNo)) {
                articlePermissionListVO.readMap[articleNo]?.run {
                    // A readMap entry counts as last-read only when its lastreadDt is positive; a
                    // null entry yields false.
                    lastreadDt > 0
                } ?: false
            } else false
        } ?: throw NullPointerException()
    }

    /**
     * Returns the first locally stored state whose articleNo matches, or null when the list is
     * null or has no match; throws if nothing is loaded.
     */
    fun getArticleStateReadList(articleNo: Int): ArticleState? {
        articleListData.value?.let {
            it.articleStateList?.let {
                it.forEach {
                    if (articleNo == it.articleNo) {
                        return it
                    }
                }
            }

            return null
        } ?: throw NullPointerException()
    }

    fun containsReadList(articleNo: Int): Boolean {
        return articleListData.value?.let {
            val readList = if (it.articleStateList != null) {
                it.articleStateList.any { articleNo == it.articleNo }
            } else false

            // A key in readMap counts even when its lastreadDt is zero, unlike containsLastRead.
            val buyList = it.articleListVO.mArticlePermissionListVO.readMap.containsKey(articleNo)

            readList || buyList
        } ?: throw NullPointerException()
    }

    private fun getArticleList(titleno: Int): Single<String> {
        // Bridges the callback-based repository call into a Single; onError wraps the message so
        // start's onErrorReturn receives it as a throwable.
        return Single.create<String> {
            repository.getStoreArticle(titleno, object : ArticleListRemoteDataSource.RemoteCallBack {
                override fun onComplete(ret: String) {
                    it.onSuccess(ret)
                }

                override fun onError(msg: String) {
                    it.onError(IllegalStateException(msg))
                }
            })
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    private fun getPermission(titleno: Int): Single<String> {
        return Single.create<String> {
            repository.getStorePermission(titleno, object : ArticleListRemoteDataSource.RemoteCallBack {
                override fun onComplete(ret: String) {
                    it.onSuccess(ret)
                }

                override fun onError(msg: String) {
                    it.onError(IllegalStateException(msg))
                }
            })
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Internal so it can be called outside this class; start subscribes to it without observeOn,
     * relying on postValue, which may be called from any thread.
     */
    internal fun getStatus(titleno: Int): Single<String> {
        return Single.create<String> {
            repository.getStoreArticleStatus(titleno, object : ArticleListRemoteDataSource.RemoteCallBack {
                override fun onComplete(ret: String) {
                    it.onSuccess(ret)
                }

                override fun onError(msg: String) {
                    it.onError(IllegalStateException(msg))
                }
            })
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * articleState is the title-level stored state, and articleStateList is the per-article stored
     * state used by the read-list lookups.
     */
    data class ListData (val articleState: ArticleState?, val articleStateList: List<ArticleState>?, val articleListVO: ArticleListVO)

    data class PrevData (val articleState: ArticleState?, val articleListVO: ArticleListVO)

    /**
     * Built by showSharePopUp with event overrides already applied.
     */
    data class ShareData(val shareUrl: String, val shareWord: String, val pathThumbnail: String, val title: String)
}
