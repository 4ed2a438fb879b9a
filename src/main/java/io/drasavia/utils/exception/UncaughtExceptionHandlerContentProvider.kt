/*
 * Installs a delaying crash handler at process start through a content provider, whose onCreate
 * the platform runs before Application.onCreate. onCreate wraps the default uncaught-exception
 * handler present at that moment in a PostFirebaseCrashHandler and makes the wrapper the new
 * default. Each nested handler logs, waits a fixed delay and then forwards to the handler it
 * wrapped. The provider serves no data.
 */
package io.drasavia.utils.exception

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import io.drasavia.library.extensions.trace
import io.drasavia.preferences.AppPreference

class UncaughtExceptionHandlerContentProvider : ContentProvider() {
    companion object {
        /**
         * Wait in milliseconds used by PostFirebaseCrashHandler before it forwards a crash.
         */
        const val POST_DELAY_MILLIS = 3000L

        /**
         * 事前リソース消去のためのDelay時間
         */
        const val PRE_DELAY_MILLIS = 3000L

        fun initializeAfterFirebaseContentProvider() {
        }
    }

    override fun onCreate(): Boolean {
        return try {
            // Null when no default handler has been set yet; the wrapper then stops after its
            // delay without forwarding.
            val prevUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            val uncaughtExceptionHandler: Thread.UncaughtExceptionHandler =
                PostFirebaseCrashHandler(prevUncaughtExceptionHandler)

            Thread.setDefaultUncaughtExceptionHandler(uncaughtExceptionHandler)
            true
        } catch (e: Throwable) {
            throw e
        }
    }

    /**
     * Every data operation does nothing: query, getType and insert give null, and update and
     * delete report zero rows.
     */
    override fun query(
        uri: Uri,
        projection: Array<String>?,
        selection: String?,
        selectionArgs: Array<String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String>?
    ): Int {
        return 0
    }

    /**
     * 一定時間待ってから前のハンドラへ例外を渡す
     */
    class PreFirebaseCrashHandler(
        private val previousUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {

        companion object {}

        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            try {
                trace("### PreFirebaseCrashHandler")
                // Blocks the crashing thread for three seconds. Any throwable from logging or
                // sleeping is swallowed, so the forwarding below still runs.
                Thread.sleep(PRE_DELAY_MILLIS)
            } catch (e: Throwable) {
            }
            previousUncaughtExceptionHandler?.uncaughtException(thread, throwable)
        }
    }

    /**
     * ナイトモードを設定し、一定時間待ってから前のハンドラへ例外を渡す
     */
    class PostFirebaseCrashHandler(
        private val previousUncaughtExceptionHandler: Thread.UncaughtExceptionHandler?
    ) : Thread.UncaughtExceptionHandler {

        companion object {}

        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            try {
                trace("### PostFirebaseCrashHandler")

                // Night mode is reapplied from the saved app preference only on API 24 (N) and
                // above; older devices go straight to the wait.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    AppCompatDelegate.setDefaultNightMode(AppPreference.appMode)
                }

                Thread.sleep(POST_DELAY_MILLIS)
            } catch (e: Throwable) {
            }
            // With a null previous handler the throwable is not forwarded and this method just
            // returns.
            previousUncaughtExceptionHandler?.uncaughtException(thread, throwable)
        }
    }
}
