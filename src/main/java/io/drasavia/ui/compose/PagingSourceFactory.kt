/*
 * Binds a target object and a selector, both fixed at construction, into a no-argument function.
 * Invoke casts the target to the type its branch expects, runs one action and casts the result to
 * T2. The actions close or navigate back from screens, create paging sources, return the target
 * itself, read sizes, clear state or swap a disposable. Any selector outside 0..23 falls to the
 * ShaderBrushSpan branch. A target of the wrong type throws ClassCastException when the function
 * is invoked.
 */
package io.drasavia.ui.compose

import androidx.compose.ui.text.platform.style.ShaderBrushSpan
import app.collections.ImmutableList2
import io.drasavia.model.HomeThemeData
import io.drasavia.ui.main.account.myaccount.password.FindPasswordFragment
import io.drasavia.ui.main.account.myaccount.setDialogStateFalse
import io.drasavia.ui.main.account.myaccount.sign.SignInFragment
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcess
import io.drasavia.ui.main.account.puchasecoin.PurchaseCoinListFragment
import io.drasavia.ui.main.account.puchasecoin.compose.dismissErrorAlert
import io.drasavia.ui.main.account.setting.SettingsFragment
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingFragment
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingFragment
import io.drasavia.ui.main.account.viewmodel.SalesCoinViewModel
import io.drasavia.ui.main.library.paging.LibraryGrigViewModel
import io.drasavia.ui.main.library.paging.LibraryViewModel
import io.drasavia.ui.menu.paging.MenuPagingSource
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.ui.player.video.DailyBonusAdAction
import io.drasavia.ui.readlater.ReadLaterFragment
import io.drasavia.ui.screens.home.model.HomeSectionStateHolder
import io.drasavia.ui.screens.home.model.HomeThemeItem
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.ui.search.model.SearchHistoryState
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import kotlin.time.AbstractLongTimeSource
import okio.internal.ResourceFileSystem

/**
 * A no-argument function that runs one of several actions on [target], chosen by [selector].
 */
class PagingSourceFactory<out T1 : Any, out T2 : Any>(
    private val target: T1,
    private val selector: Int
) : () -> T2 {
    override fun invoke(): T2 {
        // T2 is erased, so the final cast is unchecked, and a wrong T2 fails only at the caller.
        @Suppress("UNCHECKED_CAST")
        return when (selector) {
            0 -> (target as DailyBonusAdAction).invoke()
            1 -> setDialogStateFalse(target as Ref.ObjectRef<Boolean>)
            2 -> (target as FindPasswordFragment).navigateBack()
            3 -> (target as SignInFragment).popOrFinish()
            4 -> (target as IdpProcess).showCheckError()
            5 -> (target as PurchaseCoinListFragment).finishActivity()
            6 -> (target as SalesCoinViewModel).dismissErrorAlert()
            7 -> (target as SettingsFragment).onBackClick()
            8 -> (target as ImageQualitySettingFragment).finishActivity()
            9 -> (target as ViewerSettingFragment).onBackClick()
            10 -> (target as LibraryGrigViewModel).createPagingSource()
            11 -> (target as LibraryViewModel).createPagingSource()
            // Returns the target itself, so every call yields the same instance. Selector 15 does
            // the same.
            12 -> target as MenuPagingSource
            13 -> (target as ComposeVideoPlayerActivity).sendCompletionResult()
            14 -> (target as ReadLaterFragment).handleBackPressed()
            15 -> target as HomeSectionStateHolder
            // Selectors 16 and 17 return an element count as an Int.
            16 -> (target as ImmutableList2<*>).size
            17 -> (target as HomeThemeData).themes.size
            18 -> (target as HomeThemeItem).deleteTheme()
            19 -> {
                (target as ComposePopupActivity).finish()
            }
            20 -> (target as SearchHistoryState).deleteAll()
            21 -> AbstractLongTimeSource.a(target as AbstractLongTimeSource)
            22 -> {
                // Uses an already-disposed marker, so whatever reads the reference afterwards sees
                // a disposed value instead of the old one.
                val newDisposable = Disposables.disposed()
                (target as AtomicReference<Disposable?>).getAndSet(newDisposable)?.dispose()
                // Returns Unit explicitly so that this branch has a value for the cast to T2.
                Unit
            }
            23 -> ResourceFileSystem.a(target as ResourceFileSystem)
            else -> {
                ShaderBrushSpan.a(target as ShaderBrushSpan)
            }
        } as T2
    }

}
