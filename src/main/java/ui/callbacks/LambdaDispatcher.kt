/*
 * Adapts many different callbacks into one Function1. Each instance captures up to three values,
 * and each invoke casts them and the argument to the types its kind expects, then either forwards
 * them to another function or runs a short inline body. The kind fixed at construction must match
 * what was captured; a mismatch fails with a cast exception at call time, not at construction.
 * Forwarding branches return whatever the callee returns, while the inline bodies return Unit, a
 * state or a new view. Kinds outside 0 to 28 all fall to the last branch.
 */
package ui.callbacks

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.viewinterop.AndroidViewBindingKt
import androidx.datastore.core.SimpleActor
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.WorkInfo
import coil3.compose.AsyncImagePainter
import coil3.request.NullRequestDataException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.TaskCompletionSource
import io.drasavia.library.extensions.trace
import io.drasavia.model.DefaultModel
import io.drasavia.model.HomeModel
import io.drasavia.model.MemberModel
import io.drasavia.model.item.SectionItem
import io.drasavia.preferences.UserPreference
import io.drasavia.ui.chapter.contentviewer.fragment.DetailFragment
import io.drasavia.ui.main.account.myaccount.sign.SignUpFragment
import io.drasavia.ui.main.account.setting.help.HelpListScreenKt
import io.drasavia.ui.main.home.item.HomeSectionView
import io.drasavia.ui.main.library.LibraryGridFragment
import io.drasavia.ui.main.library.LibraryListFragment
import io.drasavia.ui.player.download.AdDownloadStartCallback
import io.drasavia.ui.player.download.AdFileDownloadCallback
import io.drasavia.ui.screens.home.model.HomeThemeItem
import io.drasavia.ui.screens.home.model.IdleStatus
import io.drasavia.ui.screens.home.model.MessageText
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.tasks.TasksKt

// One callback class for many lambdas; kind selects which body runs with the captured values.
class LambdaDispatcher(
    val first: Any?,
    val kind: Int,
    val second: Any?,
    val third: Any?
) : Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                // Forwards the three captured values and the argument, which may be null here, in
                // a fixed order. Kinds 4 to 21 and 23 to 27 follow the same pattern with their own
                // types, so the captured order must match the callee's parameter order.
                return TasksKt.a(
                    first as CancellationTokenSource,
                    second as Deferred<*>,
                    third as TaskCompletionSource<*>,
                    it as Throwable?
                )
            }

            1 -> {
                // first replaces the painter of a Loading state. second replaces it for errors
                // caused by NullRequestDataException, and third replaces it for all other errors.
                // A null painter and the Success and Empty states leave the state unchanged, so a
                // plain error with third null keeps its original painter.
                val painter = first as Painter?
                val error = second as Painter?
                val placeholder = third as Painter?
                return when (val state = it as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading -> {
                        if (painter != null) AsyncImagePainter.State.Loading(painter) else state
                    }

                    is AsyncImagePainter.State.Error -> {
                        val err = state.result
                        val cause = err.throwable
                        if (cause is NullRequestDataException) {
                            if (error != null) AsyncImagePainter.State.Error(error, err) else state
                        } else {
                            if (placeholder != null) AsyncImagePainter.State.Error(placeholder, err) else state
                        }
                    }

                    else -> state
                }
            }

            2 -> {
                // Routes each state to one of three optional callbacks by position: Loading to
                // first, Success to second and Error to third; Empty and null callbacks do
                // nothing.
                when (val state = it as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading -> {
                        val cb = first as ((AsyncImagePainter.State) -> Unit)?
                        if (cb != null) cb(state)
                    }
                    is AsyncImagePainter.State.Success -> {
                        val cb = second as ((AsyncImagePainter.State) -> Unit)?
                        if (cb != null) cb(state)
                    }
                    is AsyncImagePainter.State.Error -> {
                        val cb = third as ((AsyncImagePainter.State) -> Unit)?
                        if (cb != null) cb(state)
                    }
                    is AsyncImagePainter.State.Empty -> {}
                    // exhaustive when on a 4-case sealed interface
                }
                // Returns Unit whatever state arrived, unlike kind 1, which returns a state.
                return Unit
            }

            3 -> {
                // The argument is only checked to be a Context; the view is built from the
                // captured Context in first.
                it as Context
                val view = StyledPlayerView(first as Context)
                view.resizeMode = 1
                view.useController = false
                val player = second as ExoPlayer
                // The player is attached to the view before the source is set, then rewound to the
                // start, prepared and started, so each run of this factory begins playback from
                // position 0.
                view.player = player
                player.seekTo(0L)
                player.setMediaSource(third as ProgressiveMediaSource)
                player.prepare()
                player.play()
                // Returns the new view itself, not Unit.
                return view
            }

            4 -> {
                return BasicTooltipKt.c(
                    first as String,
                    second as CoroutineScope,
                    third as BasicTooltipState,
                    it as SemanticsPropertyReceiver
                )
            }

            5 -> {
                return LazyStaggeredGridMeasureKt.c(
                    first as List<*>,
                    second as LazyStaggeredGridMeasureContext,
                    third as LazyLayoutMeasureScope,
                    it as Placeable.PlacementScope
                )
            }

            6 -> {
                return LazyStaggeredGridMeasureKt.a(
                    first as LazyStaggeredGridMeasureContext,
                    second as ArrayList<*>,
                    third as LazyLayoutMeasureScope,
                    it as Placeable.PlacementScope
                )
            }

            7 -> {
                return TextFieldSelectionState.k(
                    first as Function0<*>,
                    second as TextFieldSelectionState,
                    third as Function0<*>,
                    it as Offset
                )
            }

            8 -> {
                return TextFieldSelectionState.a(
                    first as Ref.LongRef,
                    second as TextFieldSelectionState,
                    third as Ref.LongRef,
                    it as Offset
                )
            }

            9 -> {
                return TextFieldSelectionState_androidKt.b(
                    first as TextFieldSelectionState,
                    second as CoroutineScope,
                    third as Context,
                    it as TextContextMenuBuilderScope
                )
            }

            10 -> {
                return LiveDataAdapterKt.a(
                    first as LiveData<*>,
                    second as LifecycleOwner,
                    third as MutableState<*>,
                    it as DisposableEffectScope
                )
            }

            11 -> {
                return AndroidViewBindingKt.d(
                    first as Function1<*, *>,
                    second as Fragment,
                    third as Context,
                    it as View
                )
            }

            12 -> {
                return SimpleActor.a(
                    first as Function1<*, *>,
                    second as SimpleActor<*>,
                    third as Function2<*, *, *>,
                    it as Throwable?
                )
            }

            // The argument is passed on uncast, so any value, including null, reaches the callee.
            13 -> {
                return Transformations.a(
                    first as Function1<*, *>,
                    second as Ref.ObjectRef<*>,
                    third as MediatorLiveData<*>,
                    it
                )
            }

            14 -> {
                return LifecycleEffectKt.o(
                    first as LifecycleOwner,
                    second as Lifecycle.Event,
                    third as State<*>,
                    it as DisposableEffectScope
                )
            }

            15 -> {
                return LifecycleEffectKt.p(
                    first as LifecycleOwner,
                    second as LifecycleStartStopEffectScope,
                    third as Function1<*, *>,
                    it as DisposableEffectScope
                )
            }

            16 -> {
                return LifecycleEffectKt.l(
                    first as LifecycleOwner,
                    second as LifecycleResumePauseEffectScope,
                    third as Function1<*, *>,
                    it as DisposableEffectScope
                )
            }

            17 -> {
                // second and third are cast to nullable types, so missing navigation options and
                // extras are accepted; the entry argument must not be null.
                return Navigator.b(
                    first as Navigator<*>,
                    second as NavOptions?,
                    third as Navigator.Extras?,
                    it as NavBackStackEntry
                )
            }

            18 -> {
                return FragmentNavigator.e(
                    first as FragmentNavigator,
                    second as Fragment,
                    third as NavBackStackEntry,
                    it as LifecycleOwner?
                )
            }

            19 -> {
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(
                    first as String,
                    second as String?,
                    third as Array<*>?,
                    it as SupportSQLiteDatabase
                )
            }

            20 -> {
                return HomeModel.addSectionItem(
                    first as List<*>,
                    second as SectionItem,
                    third as ArrayList<*>,
                    it as String
                )
            }

            21 -> {
                return DetailFragment.bindImageView(
                    first as ImageView,
                    second as DetailFragment,
                    third as Pair<*, *>,
                    it as ImageView
                )
            }

            22 -> {
                // Taps are ignored until a TextLayoutResult has been stored in first, since the
                // offset cannot be mapped to text without a layout.
                val offset = it as Offset
                val value = (first as MutableState<*>).value as TextLayoutResult?
                if (value != null) {
                    // Maps the tap position to a character index, then looks up annotations
                    // covering just that index. Only the first one found is considered, and only a
                    // "URL" tag passes its item to third. A tap landing on character 12 inside a
                    // URL annotation spanning 10 to 20 sends that annotation's item string to
                    // third.
                    val offsetForPosition = value.getOffsetForPosition(offset)
                    val range = (second as AnnotatedString)
                        .getStringAnnotations(offsetForPosition, offsetForPosition)
                        .firstOrNull()
                    if (range != null && range.tag == "URL") {
                        val item = range.item
                        (third as Function1<Any?, Any?>).invoke(item)
                    }
                }
                // Returns Unit whether or not a URL was found.
                return Unit
            }

            23 -> {
                return SignUpFragment.onMemberResult(
                    first as String,
                    second as String,
                    third as SignUpFragment,
                    it as MemberModel
                )
            }

            24 -> {
                return HelpListScreenKt.helpListItems(
                    first as List<*>,
                    second as MutableState<*>,
                    third as Context,
                    it as LazyListScope
                )
            }

            25 -> {
                return HomeSectionView.bindSectionImage(
                    first as SectionItem,
                    second as View,
                    third as String,
                    it as ImageView
                )
            }

            26 -> {
                // Kinds 26 and 27 differ only in the fragment type that first is cast to.
                val btn = it as TextView
                return LibraryGridFragment.onTextButtonClick(
                    first as LibraryGridFragment,
                    second as Ref.ObjectRef<*>,
                    third as ArrayList<*>,
                    btn
                )
            }

            27 -> {
                val btn = it as TextView
                return LibraryListFragment.onTextButtonClick(
                    first as LibraryListFragment,
                    second as Ref.ObjectRef<*>,
                    third as ArrayList<*>,
                    btn
                )
            }

            28 -> {
                // A null WorkInfo is ignored; each non-null update is traced with its state before
                // it is dispatched.
                val workInfo = it as WorkInfo?
                if (workInfo != null) {
                    trace("fileDownloadWorker it.state : ${workInfo.state}")
                    when (workInfo.state) {
                        // RUNNING calls third with no arguments. SUCCEEDED passes the stored file
                        // URI to first, or an empty string when the output has no "key_file_uri"
                        // entry. FAILED passes a fixed message to second.
                        WorkInfo.State.RUNNING -> (third as AdDownloadStartCallback).invoke()
                        WorkInfo.State.SUCCEEDED -> {
                            val uri = workInfo.outputData.getString("key_file_uri") ?: ""
                            (first as AdFileDownloadCallback).invoke(uri)
                        }

                        WorkInfo.State.FAILED -> (second as AdFileDownloadCallback).invoke("Downloading failed!")

                        // ENQUEUED does nothing; BLOCKED, CANCELLED and any other state report a
                        // generic message through second.
                        WorkInfo.State.ENQUEUED -> {}

                        else -> (second as AdFileDownloadCallback).invoke("Something went wrong")
                    }
                }
                return Unit
            }

            else -> {
                // Reached by any kind not matched above, including negative values; the argument
                // is only checked to be a DefaultModel. The filter in second is saved before the
                // item is set idle with the message in third.
                it as DefaultModel
                val homeItem = first as HomeThemeItem
                UserPreference.setHomeFilter(second as String)
                homeItem.updateState(
                    status = IdleStatus,
                    msg = MessageText(third as String)
                )
                return Unit
            }
        }
    }

}
