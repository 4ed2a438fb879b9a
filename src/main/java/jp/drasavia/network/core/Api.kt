package jp.drasavia.network.core

import android.content.Context
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger
import retrofit2.adapter.rxjava2.Result

/**
 * One request of the Retrofit services. On a background thread the result becomes an
 * [ApiResponse] and the task listeners run (on success and on failure; each [ApiListener.onTask]
 * result is kept in [ApiResponse.taskedObj]); then, on the main thread, the success listeners and
 * [ApiListener.onComplete] run for a success and [ApiListener.onError] for a failure.
 */
class Api(private val context: Context?, private val observable: Observable<Result<String>>) {

    /**
     * Distinct for every Api in the process, even when requests are built on several threads; the
     * first one is 1.
     */
    private val index = counter.incrementAndGet()
    private val listeners = ArrayList<ApiListener>()
    private val taskListeners = ArrayList<(ApiResponse) -> Unit>()
    private val successListeners = ArrayList<(ApiResponse) -> Unit>()

    /** Sends the request; the body is JSON with a "result" code. */
    fun singleStart(): Disposable = start { ApiItem.convertApiResponse(index, context, it) }

    /** Sends the request; the body is plain text, success is the HTTP status alone. */
    fun startGetText(): Disposable = start { ApiItem.convertTextResponse(index, it) }

    /**
     * There is no observeOn here and no listener callbacks. The task listeners and everything
     * downstream run on the io thread.
     */
    fun toObservable(): Observable<ApiResponse> =
        observable.subscribeOn(Schedulers.io()).map { task(ApiItem.convertApiResponse(index, context, it)) }

    private fun start(convert: (Result<String>) -> ApiResponse): Disposable =
        observable.subscribeOn(Schedulers.io())
            .map { task(convert(it)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                if (response.isSuccess) {
                    // Success listeners always run before onComplete.
                    successListeners.forEach { it(response) }
                    listeners.forEach { it.onComplete(response) }
                } else {
                    listeners.forEach { it.onError(response) }
                }
            }, { error ->
                error.printStackTrace()
                // An error in the stream, such as an exception thrown while converting or in a
                // task listener, still reaches onError as a failed response with no body.
                val response = ApiResponse(index, false, context = context)
                listeners.forEach { it.onError(response) }
            })

    private fun task(response: ApiResponse): ApiResponse {
        taskListeners.forEach { it(response) }
        // Only a non-null onTask result is stored. A later listener's result replaces an earlier
        // one.
        listeners.forEach { listener -> listener.onTask(response)?.let { response.taskedObj = it } }
        return response
    }

    /**
     * Add listeners before the request starts. The lists are read on an io thread and on the main
     * thread without a lock.
     */
    class Builder(context: Context?, observable: Observable<Result<String>>) {
        private val api = Api(context, observable)

        fun addListener(listener: ApiListener): Builder {
            api.listeners.add(listener)
            return this
        }

        fun addTaskListener(listener: (ApiResponse) -> Unit): Builder {
            api.taskListeners.add(listener)
            return this
        }

        fun addSuccessListener(listener: (ApiResponse) -> Unit): Builder {
            api.successListeners.add(listener)
            return this
        }

        fun build(): Api = api
    }

    companion object {
        private val counter = AtomicInteger()
    }
}
