/*
 * Extension functions for Retrofit calls. They all route through send(callback), which first
 * checks the stored maintenance time. During maintenance it opens EmptyActivity hosting
 * MaintenanceFragment and drops the request; otherwise it enqueues the call from a coroutine. The
 * other overloads wrap caller lambdas in an anonymous ApiCallBack. Each override calls its super
 * method first, so the base handling runs before the caller's lambda. The overloads that take the
 * call as an argument only forward to these extension forms.
 */
package io.drasavia.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import io.drasavia.R
import io.drasavia.library.extensions.compareCurrentMilliseconds
import io.drasavia.network.base.ApiCallBack
import io.drasavia.network.base.NETWORK_EXCEPTION
import io.drasavia.preferences.AppPreference
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.main.account.setting.MaintenanceFragment
import io.drasavia.utils.getContext
import io.drasavia.utils.readJsonFromFile
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Call


/**
 * Any exception thrown while checking or opening the maintenance screen is printed and swallowed,
 * and the request is then sent as usual.
 */
fun <T> Call<T>.send(callback: ApiCallBack<T>) {
    try {
        // While maintenance is active, open the maintenance screen instead of sending the request
        if (AppPreference.lastRequestMaintenanceTime.compareCurrentMilliseconds()) {
            // When getBundle returns null, an empty Bundle is used so that the fragment name can
            // still be added.
            val bundle = MaintenanceFragment.getBundle(readJsonFromFile()) ?: Bundle()
            bundle.putString(
                "FRAGMENT",
                MaintenanceFragment::class.java.canonicalName
            )
            // The context is held only weakly, so startActivity is skipped if the reference has
            // already been cleared.
            val contextRef = WeakReference<Context>(getContext())
            val intent = Intent(
                contextRef.get(),
                EmptyActivity::class.java
            )
            intent.putExtras(bundle)
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            contextRef.get()?.startActivity(intent)
            // The request is never enqueued, so the callback receives neither onComplete nor
            // onFail.
            return
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Each call creates its own scope and Job, and nothing here cancels it. Retrofit's enqueue is
    // itself asynchronous, so results come back through the callback.
    val bgScope = CoroutineScope(Dispatchers.Default + Job())
    bgScope.launch {
        withContext(Dispatchers.IO) {
            enqueue(callback)
        }
    }
}

/**
 * No overrides, so ApiCallBack alone handles both success and failure.
 */
fun <T> Call<T>.send() =
    send(object : ApiCallBack<T>(this@send) {

    })

/**
 * This overload passes isBackground = true. Failures get only the base handling, and complete
 * defaults to doing nothing.
 */
fun <T> Call<T>.sendIgnoreErrorMessage(complete: (result: T) -> Unit = {}) =
    send(object : ApiCallBack<T>(this@sendIgnoreErrorMessage, isBackground = true) {

        override fun onComplete(body: T) {
            super.onComplete(body)
            complete(body)
        }

    })

fun <T> Call<T>.send(
    onSuccess: (result: T) -> Unit,
    onError: (() -> Unit)? = null
) {
    send(object : ApiCallBack<T>(this@send) {
        override fun onComplete(body: T) {
            super.onComplete(body)
            onSuccess(body)
        }

        // onError takes no arguments, so the caller learns only that the call failed, not why.
        override fun onFail(url: String, resultCode: Int, message: String) {
            super.onFail(url, resultCode, message)
            onError?.invoke()
        }
    })
}

/**
 * Trailing-lambda form, `call.send { result -> ... }`: the lambda runs on success only; failures
 * get the base callback's handling.
 */
fun <T> Call<T>.send(onSuccess: (result: T) -> Unit) = send(onSuccess, null)

fun <T> Call<T>.sendWithMessage(
    onSuccess: (result: T) -> Unit,
    onError: ((url: String, resultCode: Int, message: String) -> Unit)? = null
) {
    send(object : ApiCallBack<T>(this@sendWithMessage) {

        override fun onComplete(body: T) {
            super.onComplete(body)
            onSuccess(body)
        }

        override fun onFail(url: String, resultCode: Int, message: String) {
            super.onFail(url, resultCode, message)
            // For NETWORK_EXCEPTION the server message is replaced with the localized
            // network-error string. The !! throws if that string cannot be obtained.
            onError?.invoke(
                url, resultCode,
                if (resultCode == NETWORK_EXCEPTION)
                    onError.getContext()?.resources?.getString(R.string.v2_message_network_error)!!
                else message
            )
        }
    })
}

fun <T> Call<T>.sendFromBackGround(
    complete: (result: T) -> Unit,
    fail: ((url: String, resultCode: Int, message: String) -> Unit)? = null
) {
    send(object : ApiCallBack<T>(this@sendFromBackGround, isBackground = true) {

        override fun onComplete(body: T) {
            super.onComplete(body)
            complete(body)
        }

        override fun onFail(url: String, resultCode: Int, message: String) {
            super.onFail(url, resultCode, message)
            fail?.invoke(
                url, resultCode, message
            )
        }
    })
}

/**
 * onCompletable runs once after either outcome: after complete on success, or after fail on
 * failure.
 */
fun <T> Call<T>.sendCompletable(
    complete: (result: T) -> Unit,
    fail: ((url: String, resultCode: Int, message: String) -> Unit)? = null,
    onCompletable: (() -> Unit)? = null
) {
    send(object : ApiCallBack<T>(this@sendCompletable) {

        override fun onComplete(body: T) {
            super.onComplete(body)
            complete(body)
            onCompletable?.invoke()
        }

        override fun onFail(url: String, resultCode: Int, message: String) {
            super.onFail(url, resultCode, message)
            fail?.invoke(
                url, resultCode, message
            )
            onCompletable?.invoke()

        }

    })
}

/** The same calls with the call as first argument, the form some callers use. */
@JvmName("sendCall")
fun <T> send(call: Call<T>) = call.send()

/**
 * The JvmName annotations keep these top-level functions from clashing on the JVM with the
 * extension functions, which compile to static methods whose first parameter is the same Call.
 */
@JvmName("sendCall")
fun <T> send(
    call: Call<T>,
    onSuccess: (result: T) -> Unit,
    onError: (() -> Unit)? = null
) = call.send(onSuccess, onError)

@JvmName("sendWithMessageCall")
fun <T> sendWithMessage(
    call: Call<T>,
    onSuccess: (result: T) -> Unit,
    onError: ((url: String, resultCode: Int, message: String) -> Unit)? = null
) = call.sendWithMessage(onSuccess, onError)
