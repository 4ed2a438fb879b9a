/*
 * Maps kind to a one-argument function body, applies it to p1 and returns the result as Any?. Most
 * branches cast p1 to the type their helper expects, such as SQLiteConnection for the database
 * access calls in kinds 7 to 17, Char for 18 to 23 and a coroutine context element for 24 and 25.
 * A caller must therefore pair kind and argument, because a mismatched or null p1 makes the cast
 * throw. Kinds 0 to 3 ignore p1.
 */
package io.drasavia.ui.screens.preview

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.sqlite.SQLiteConnection
import io.drasavia.model.DefaultModel
import io.drasavia.ui.webview.GCWebView
import io.drasavia.ui.webview.WebViewFragment
import io.drasavia.utils.Bindings
import io.drasavia.utils.database.dao.AdFileSavedDataDao_Impl
import io.drasavia.utils.database.dao.BooksDao_Impl
import io.drasavia.utils.database.dao.ComicReadDataDao_Impl
import io.drasavia.utils.database.dao.DrasaviaSnsEventDao_Impl
import io.drasavia.utils.database.dao.MagazineReadDataDao_Impl
import io.drasavia.utils.database.dao.SearchHistoryDataDao_Impl
import kotlin.coroutines.CoroutineContext
import kotlin.time.InstantKt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.debug.internal.DebugProbesImpl
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry

class PreviewLambdaDispatcher(
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        // New content fades in from alpha 0 while the old content fades out to alpha 0, both over
        // 300 ms at the same time, which gives a crossfade.
        0 -> fadeIn(
            animationSpec = tween(durationMillis = 300),
            initialAlpha = 0f
        ).togetherWith(
            fadeOut(animationSpec = tween(durationMillis = 300), targetAlpha = 0f)
        )
        1 -> Unit
        2 -> Unit
        3 -> Unit
        // Returns p1 unchanged, but throws if it is not a Float.
        4 -> p1 as Float
        5 -> WebViewFragment.ignoreWebView(p1 as GCWebView)
        6 -> Bindings.ignoreModel(p1 as DefaultModel)
        7 -> AdFileSavedDataDao_Impl.selectAdFileListBeforeDate(p1 as SQLiteConnection)
        8 -> AdFileSavedDataDao_Impl.deleteAllForPlayCountOn(p1 as SQLiteConnection)
        9 -> AdFileSavedDataDao_Impl.deleteExpiredForDate(p1 as SQLiteConnection)
        10 -> AdFileSavedDataDao_Impl.deleteEverything(p1 as SQLiteConnection)
        11 -> BooksDao_Impl.queryAllBooksTest(p1 as SQLiteConnection)
        12 -> BooksDao_Impl.queryAllBooks(p1 as SQLiteConnection)
        13 -> ComicReadDataDao_Impl.queryAllReadData(p1 as SQLiteConnection)
        14 -> DrasaviaSnsEventDao_Impl.runDeleteForDate(p1 as SQLiteConnection)
        15 -> MagazineReadDataDao_Impl.runGetAll(p1 as SQLiteConnection)
        16 -> SearchHistoryDataDao_Impl.runSearchHistoryQuery(p1 as SQLiteConnection)
        17 -> SearchHistoryDataDao_Impl.runSearchHistoryUpdate(p1 as SQLiteConnection)
        18 -> InstantKt.b(p1 as Char)
        19 -> InstantKt.e(p1 as Char)
        20 -> InstantKt.c(p1 as Char)
        21 -> InstantKt.a(p1 as Char)
        22 -> InstantKt.f(p1 as Char)
        23 -> InstantKt.d(p1 as Char)
        24 -> CoroutineDispatcher.Key.a(p1 as CoroutineContext.Element)
        25 -> ExecutorCoroutineDispatcher.Key.a(p1 as CoroutineContext.Element)
        26 -> DebugProbesImpl.b(p1 as DebugProbesImpl.CoroutineOwner<*>)
        // Identity branch: p1 is returned as it is, null included.
        27 -> p1
        // The cast only checks that p1 is a Throwable; the branch then answers true for every
        // Throwable.
        28 -> {
            val throwable = p1 as Throwable
            true
        }
        else -> ResourceFileSystem.c(p1 as ZipEntry)
    }
}
