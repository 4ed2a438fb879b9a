/*
 * Downloads each URL in the array into its own subfolder of the folder, named by the MD5 hash of
 * that URL, and reports results to an optional listener. The Builder collects the context, URLs,
 * folder and listener. start subscribes on the io scheduler and delivers every callback on the
 * main thread. Finished files are gathered in a map keyed by URL, which is handed to onAllComplete
 * when the sequence ends. The subscription is disposed at that point, or earlier by cancel.
 */
package jp.drasavia.network.download

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import java.io.File
import jp.drasavia.security.MD5
import jp.drasavia.utils.DebugLog

/**
 * <複数URLダウンロードクラス>
 */
class ApiMultiDL private constructor(builder: ApiMultiDL.Builder) {

    private val context = builder.context
    private val url = builder.url
    private val folder = builder.folder
    private val listener: MultDownloadListener? = builder.listener
    private var dispose : Disposable? = null

    class Builder(var context: Context, var url: Array<String>, var folder:String) {
        var listener: MultDownloadListener? = null
            private set

        fun setListener(listener: MultDownloadListener): Builder {
            this.listener = listener
            return this
        }

        fun build(): ApiMultiDL {
            return ApiMultiDL(this)
        }
    }

    fun start(): ApiMultiDL {
        val mapFiles = HashMap<String, File>()
        dispose = url.toObservable().concatMap {item -> // concatMap : 1つずつ順番に処理。
            val hash = MD5.getHash(item)
            ApiDL.Builder(context, item, "$folder/$hash").build().toObservable().map { Pair(item, it.first) }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            listener?.onOneComplete(it.first, it.second)
            // A URL that appears twice in the array overwrites its earlier entry, so the map can
            // hold fewer entries than the array.
            mapFiles[it.first] = it.second
        }, {
            // An error ends the whole stream, so the remaining URLs are not downloaded and
            // onAllComplete is not called.
            listener?.onFailure(it)
        }, {
            listener?.onAllComplete(folder, mapFiles)
            distory()
        })

        return this
    }

    fun cancel(){
        distory()
    }

    private fun distory(){
        DebugLog.v("##retrofitDownload## ", "distory")
        dispose?.dispose()
    }

    // end class
}
