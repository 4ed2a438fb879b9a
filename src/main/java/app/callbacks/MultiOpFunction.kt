/*
 * Adapts many one-argument callbacks to a single Function1 class: caseId picks the branch,
 * receiver is the fixed object the branch works on, and o is the value supplied on each call. The
 * branches build serializer descriptors, format descriptor element labels, or forward to static
 * helpers of UI, Room, coroutine and other library classes. Builder and flag branches return Unit,
 * label branches return a String, case 11 and the default return the receiver, and the rest return
 * whatever their helper returns. Every cast is unchecked, so a receiver or argument that doesn't
 * match caseId fails with ClassCastException only when invoked.
 */
package app.callbacks

import android.content.Context
import android.webkit.WebView

import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.contextmenu.ContextMenuGestures_androidKt
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.PlatformFontVariationSettings_androidKt
import androidx.compose.ui.unit.Density
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.CoroutinesRoom
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase

import builtins.BuiltinSerializers

import com.google.android.gms.tasks.CancellationTokenSource
import com.ironsource.sdk.controller.v
import com.ironsource.zf
import com.ogury.ad.internal.g4
import com.ogury.ad.internal.j4_2
import com.ogury.ad.internal.s6
import com.ogury.ad.internal.z7

import core.AnnotatedSerializer
import core.BaseClassSerializer

import descriptors.DescriptorBuilder
import descriptors.IndexedDescriptor
import descriptors.Kinds

import helpers.DescriptorFactory

import internals.TextSerializer
import internals.TripleTypeSerializer

import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture

import kotlin.coroutines.Continuation

import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.tasks.TasksKt
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import org.json.JSONArray

/**
 * Single-argument callback whose work is chosen by [caseId]; [receiver] is the object it acts on.
 */
class MultiOpFunction(@JvmField val receiver: Any?, @JvmField val caseId: Int) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            // Cases 0 through 4 pass receiver and o straight to a static helper; for cases 3 and
            // 4, o is cast to a nullable Throwable, so a null argument is accepted.
            0 -> g4.a(receiver as g4, o as JSONArray)
            1 -> j4_2.a(receiver as j4_2, o as com.ogury.ad.internal.h_2)
            2 -> s6.a(receiver as s6, o as z7.e_2)
            3 -> FutureKt.a(receiver as CompletableFuture<*>, o as Throwable?)
            4 -> TasksKt.c(receiver as CancellationTokenSource, o as Throwable?)
            5 -> {
                val builder = o as DescriptorBuilder
                // Replaces whatever annotations the builder held with an empty list.
                builder.annotations = emptyList()
                Unit
            }
            6 -> {
                val builder = o as DescriptorBuilder
                BuiltinSerializers.forString(String.Companion)
                // The order of addElement calls fixes element indices: "type" is index 0 and
                // "value" is index 1.
                DescriptorBuilder.addElement(builder, "type", TextSerializer.descriptor)
                val serializer = receiver as BaseClassSerializer
                // The value element is a contextual descriptor with no children whose name embeds
                // the base class; for example, a base class with simple name Shape gives
                // "kotlinx.serialization.Polymorphic<Shape>", and a class with no simple name
                // gives "Polymorphic<null>".
                DescriptorBuilder.addElement(
                    builder, "value",
                    DescriptorFactory.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">", Kinds.contextual,
                        arrayOf<SerialDescriptor>()
                    )
                )
                // Annotations come from the serializer here, not cleared as in case 5.
                builder.annotations = serializer.annotations
                Unit
            }
            7 -> {
                // The index must be valid for both names and elementDescriptors or indexing
                // throws; for example, index 1 with names[1] = "age" yields "age: " followed by
                // the h() text of element 1.
                val index = o as Int
                val descriptor = receiver as IndexedDescriptor
                descriptor.names[index] + ": " + descriptor.elementDescriptors[index].h()
            }
            8 -> {
                val builder = o as DescriptorBuilder
                builder.annotations = (receiver as AnnotatedSerializer).annotations
                Unit
            }
            9 -> {
                val index = o as Int
                val descriptor = receiver as PluginGeneratedSerialDescriptor
                // Same label form as case 7, but the name comes from e and the element descriptor
                // from d(index).
                descriptor.e[index] + ": " + descriptor.d(index).h()
            }
            10 -> {
                val builder = o as DescriptorBuilder
                val serializer = receiver as TripleTypeSerializer
                // Elements are added in a fixed order, so first, second and third get indices 0, 1
                // and 2.
                DescriptorBuilder.addElement(builder, "first", serializer.firstSerializer.descriptor)
                DescriptorBuilder.addElement(builder, "second", serializer.secondSerializer.descriptor)
                DescriptorBuilder.addElement(builder, "third", serializer.thirdSerializer.descriptor)
                Unit
            }
            // Ignores o and always returns the receiver, so every call yields the same serializer.
            11 -> receiver as KSerializer<*>
            // Cases 12 to 28, except 25, forward receiver and o to a static helper and return its
            // result; case 16 passes o on without a cast.
            12 -> ContextMenuGestures_androidKt.a(receiver as ContextMenuState, o as Offset)
            13 -> LazyStaggeredGridIntervalContent.c(receiver as StaggeredGridItemSpan, o as Int)
            14 -> LazyStaggeredGridState.c(receiver as LazyStaggeredGridState, o as Float)
            15 -> TextFieldBuffer.a(receiver as TextFieldCharSequence, o as Int)
            16 -> SnapshotStateObserver.c(receiver as SnapshotStateObserver, o)
            17 -> PlatformFontVariationSettings_androidKt.a(receiver as Density, o as FontVariation.Setting)
            18 -> SavedStateHandleSaverKt.e(receiver as Saver<*, *>, o as MutableState<*>)
            19 -> FragmentNavigator.i(receiver as FragmentNavigator, o as NavBackStackEntry)
            20 -> CoroutinesRoom.Companion.a(receiver as Callable<*>, o as SQLiteConnection)
            21 -> RoomConnectionManager.a(receiver as RoomConnectionManager, o as SupportSQLiteDatabase)
            22 -> RoomDatabase.c(receiver as RoomDatabase, o as DatabaseConfiguration)
            23 -> RoomSQLiteQuery.a(receiver as RoomSQLiteQuery, o as SQLiteStatement)
            24 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.e(
                receiver as Locale,
                o as SupportSQLiteDatabase
            )
            25 -> {
                (receiver as coil3.disk.e_2).l = true
                Unit
            }
            26 -> v.l(receiver as v, o as zf)
            27 -> org.slf4j.helpers.c.c(receiver as com.moloco.sdk.acm.db.i_2, o as Continuation<*>)
            28 -> ReceiveContentNode.a(receiver as ReceiveContentNode, o as DragAndDropEvent)
            else -> receiver as WebView
        }
    }
}
