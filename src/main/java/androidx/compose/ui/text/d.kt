/*
 * Implements one two-argument function whose behavior is fixed at construction by id, so a single
 * class stands in for many unrelated callbacks: ids 0 to 13 forward typed arguments to saver,
 * data-store, file-storage and identity-provider helpers, and ids 14 to 27 are composable bodies
 * taking a Composer and an Int of flags. Each call casts its arguments to the types the chosen
 * case needs, so pairing an id with the wrong arguments fails with a cast error at invoke time,
 * not at construction. The composable cases share one shape: decide whether to run, bracket the
 * work with trace events while tracing, emit text, an icon or a box, or else skip the group. Id 28
 * and every unmatched id fall through to two further lambdas.
 */
package androidx.compose.ui.text

import androidx.compose.animation.SharedCallSequences
import androidx.compose.foundation.background_bw27NRU
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.size_3ABfNKs
import androidx.compose.foundation.shape.RoundedCornerShape_0680j_4
import androidx.compose.material.CircularProgressIndicator_LxG7B9w
import androidx.compose.material.Icon_ww6aTOc
import androidx.compose.material.Text__4IGK_g
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Send
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.getCurrentCompositeKeyHashCode
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.Dp
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Message
import androidx.datastore.core.okio.OkioStorage
import io.drasavia.core.IdpService
import io.drasavia.model.item.ChapterItem
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.chapter.contentviewer.item.`ComposableSingletons$ComicViewTailLayoutKt`
import io.drasavia.ui.comic.home.compose.`ComposableSingletons$ContentHomeScreenKt`
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpProcessType
import io.drasavia.ui.main.account.myaccount.sign.idp.IdpViewModel
import okio.FileSystem
import okio.Path

/**
 * Two-argument lambda whose body is selected by [id]; the composable cases draw debug screen content.
 */
public class d(public val id: Int) : Function2<Any?, Any?, Any?> {
  /**
   * The when is evaluated on every call, so one instance always takes the same branch; the result
   * is whatever the chosen helper returns, or Unit for the composable cases.
   */
  public override operator fun invoke(p1: Any?, p2: Any?): Any? {
    return when (id) {
      // Ids 0 to 3 take a SaverScope first, with the second argument's type differing per id; a
      // value of another type throws ClassCastException.
      0 -> d(p1 as SaverScope, p2 as PlatformParagraphStyle)
      1 -> b(p1 as SaverScope, p2 as LineBreak)
      2 -> f(p1 as SaverScope, p2 as TextMotion)
      3 -> TextFieldValue.a(p1 as SaverScope, p2 as TextFieldValue)
      // Id 4 expects a Message.Update and the Throwable paired with it; the generic argument of
      // the update is not checked by the cast.
      4 -> DataStoreImpl.c(p1 as Message.Update<*>, p2 as Throwable)
      5 -> {
        // Id 5 takes the Path as the first argument and the FileSystem as the second, then hands
        // them to OkioStorage.c in the opposite order, so callers must keep the path-first order.
        val path = p1 as Path
        OkioStorage.c(p2 as FileSystem, path)
      }
      // Ids 6 to 9 each take an Int and a String; casting to the non-null Int means a null first
      // argument throws rather than defaulting to zero.
      6 -> IdpService.onFirstCodeMessage(p1 as Int, p2 as String)
      7 -> IdpService.onSecondCodeMessage(p1 as Int, p2 as String)
      8 -> IdpService.onThirdCodeMessage(p1 as Int, p2 as String)
      9 -> IdpService.onFourthCodeMessage(p1 as Int, p2 as String)
      // Ids 10 to 13 share the same argument pair, a view model and a process type, and differ
      // only in which provider's remove-toast helper they call.
      10 -> IdpService.showFacebookRemoveToast(p1 as IdpViewModel, p2 as IdpProcessType)
      11 -> IdpService.showAppleRemoveToast(p1 as IdpViewModel, p2 as IdpProcessType)
      12 -> IdpService.showGoogleRemoveToast(p1 as IdpViewModel, p2 as IdpProcessType)
      13 -> IdpService.showTwitterRemoveToast(p1 as IdpViewModel, p2 as IdpProcessType)
      14 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        // The body runs only if shouldExecute agrees: the first argument is true unless the low
        // two bits of the flags equal 2, and bit 0 is passed as well; for example flags 2 gives
        // false and 0, letting the composer skip, while flags 3 gives true and 1.
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          // Trace events are emitted only while a trace is in progress, and the matching check
          // after the body gives each start one end; the key and flags identify this body in the
          // trace.
          if (isTraceInProgress()) {
            traceEventStart(1633643103, intValue, -1,
                "io.drasavia.debug.ComposableSingletons\$DebugActivityKt.lambda\$1633643103.<anonymous> (DebugActivity.kt:149)")
          }
          // This is the only text case that passes FontWeight.Bold, and its trailing integers
          // (196614, 131038) differ from those of the plain text cases (6, 131070); they go with
          // this exact argument list, so copy them together.
          Text__4IGK_g("Debug", null, 0L, 0L, null, FontWeight.Bold, null, 0L, null,
              null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          // When skipped, skipToGroupEnd keeps the content emitted on an earlier pass instead of
          // emitting nothing, so the screen keeps its last label.
          composer.skipToGroupEnd()
        }
        // Every composable case yields Unit, which is the value invoke returns to its caller.
        Unit
      }
      15 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-879928464, intValue, -1,
                "io.drasavia.debug.ComposableSingletons\$DebugActivityKt.lambda\$-879928464.<anonymous> (DebugActivity.kt:165)")
          }
          // The second argument is the icon's content description; the icons in cases 22 to 24
          // pass null there instead.
          Icon_ww6aTOc(Icons.Default.Info, "Infomation", null, 0L, composer, 48, 12)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      16 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-1989129753, intValue, -1,
                "io.drasavia.debug.ComposableSingletons\$DebugActivityKt.lambda\$-1989129753.<anonymous> (DebugActivity.kt:170)")
          }
          Icon_ww6aTOc(Icons.Default.Send, "Google Play", null, 0L, composer, 48, 12)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      17 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-310772054, intValue, -1,
                "io.drasavia.debug.ComposableSingletons\$DebugActivityKt.lambda\$-310772054.<anonymous> (DebugActivity.kt:438)")
          }
          // Cases 17 and 19 draw the same label but keep separate trace keys, so they stay
          // distinct bodies.
          Text__4IGK_g("GDPR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
              null, null, composer, 6, 0, 131070)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      18 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1624150955, intValue, -1,
                "io.drasavia.debug.ComposableSingletons\$DebugActivityKt.lambda\$1624150955.<anonymous> (DebugActivity.kt:441)")
          }
          // The label is a fixed escaped string shown as is; cases 18 and 20 differ from the short
          // label cases only in their text.
          Text__4IGK_g("consent\u3001\u30c6\u30b9\u30c8DeviceID\u3082\u521d\u671f\u5316\u306b\u306a\u308a\u307e\u3057\u305f\u3002",
              null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
              composer, 6, 0, 131070)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      19 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(967238503, intValue, -1,
                "io.drasavia.debug.ComposableSingletons\$DebugActivityKt.lambda\$967238503.<anonymous> (DebugActivity.kt:517)")
          }
          Text__4IGK_g("GDPR", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
              null, null, composer, 6, 0, 131070)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      20 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1380144710, intValue, -1,
                "io.drasavia.debug.ComposableSingletons\$DebugActivityKt.lambda\$1380144710.<anonymous> (DebugActivity.kt:520)")
          }
          Text__4IGK_g("Test\u7528\u306eDeviceId\u3092\u53d6\u5f97\u3057\u307e\u3057\u305f\u3002\u30a2\u30d7\u30ea\u3092\u518d\u8d77\u52d5\u3059\u308c\u3070UMP\u30dd\u30c3\u30d7\u30a2\u30c3\u30d7\u304c\u8868\u793a\u3055\u308c\u307e\u3059\u3002",
              null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
              composer, 6, 0, 131070)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      21 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        // Same gate as the other cases, with the bit-0 operand written as 1 and intValue, which
        // gives the same value.
        if (composer.shouldExecute((intValue and 3) != 2, 1 and intValue)) {
          if (isTraceInProgress()) {
            traceEventStart(-212177324, intValue, -1,
                "io.drasavia.debug.ComposableSingletons\$DebugActivityKt.lambda\$-212177324.<anonymous> (DebugActivity.kt:725)")
          }
          // White rounded box with a centered progress indicator
          val center = Alignment.Center
          // The box is 100 dp square, and the chained background draws it white with 12 dp rounded
          // corners; because size comes before background, the color fills the whole square.
          val modifier = Modifier.size_3ABfNKs(Dp(100f))
          val companion = Color.Companion
          val modifier1 = modifier.background_bw27NRU(companion.White,
              RoundedCornerShape_0680j_4(Dp(12f)))
          // The measure policy centers its child, and the false argument keeps minimum constraints
          // from being passed down to it.
          val policy = maybeCachedBoxMeasurePolicy(center, false)
          // The composite key hash stands for this node's position in the composition; it is
          // compared below with the remembered value to decide whether the update step runs.
          val hashCode = getCurrentCompositeKeyHashCode(composer, 0).hashCode()
          val currentCompositionLocalMap: CompositionLocalMap = composer.currentCompositionLocalMap
          // The modifier chain is resolved against the current composition before it is set on the
          // node.
          val modifier2 = composer.materializeModifier(modifier1)
          val companion1 = ComposeUiNode.Companion
          val constructor: () -> ComposeUiNode = companion1.Constructor
          // Emitting a node needs an applier, so invalidApplier is called when there is none,
          // before any node is started.
          if (composer.applier == null) {
            invalidApplier()
          }
          // startReusableNode must be paired with endNode further down; between them the node is
          // created on first composition, while inserting, and reused on later passes.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          // The Updater wraps the same composer, so the following sets act on the node just
          // started.
          val composer1 = Updater.constructor_impl(composer)
          val function = SharedCallSequences.q(companion1, composer1, policy, composer1,
              currentCompositionLocalMap)
          // The update step through SharedCallSequences.w runs only on insertion or when the
          // remembered value no longer equals the current hash, so an unchanged node at the same
          // position does no extra work here.
          if (composer1.inserting || composer1.rememberedValue() != hashCode) {
            SharedCallSequences.w(function, hashCode, composer1, hashCode)
          }
          // The resolved modifier, size and rounded background included, is set on the node on
          // each pass through this branch.
          Updater.set_impl_2(composer1, modifier2, companion1.SetModifier)
          val instance = BoxScopeInstance
          // The indicator's color comes from an app color resource read in this composition, with
          // a transparent background color; it is the box's only child and is centered by the
          // policy above.
          CircularProgressIndicator_LxG7B9w(null,
              colorResource(2131100431, composer, 0), 0.0f,
              companion.Transparent, 0, composer, 3072, 21)
          // endNode closes the node opened by startReusableNode; dropping or moving it would leave
          // the composer's node nesting unbalanced.
          composer.endNode()
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      22 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1741060523, intValue, -1,
                "io.drasavia.debug.items.ComposableSingletons\$DebugItemAccountManagerKt.lambda\$1741060523.<anonymous> (DebugItemAccountManager.kt:163)")
          }
          // The icon gets no content description, so accessibility services read no label for it;
          // cases 23 and 24 do the same.
          Icon_ww6aTOc(Icons.Default.Close, null, null, 0L, composer, 48, 12)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      23 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1351220706, intValue, -1,
                "io.drasavia.debug.items.ComposableSingletons\$DebugItemAccountManagerKt.lambda\$1351220706.<anonymous> (DebugItemAccountManager.kt:175)")
          }
          Icon_ww6aTOc(Icons.Default.Done, null, null, 0L, composer, 48, 12)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      24 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(2091239732, intValue, -1,
                "io.drasavia.debug.items.ComposableSingletons\$DebugItemAccountManagerKt.lambda\$2091239732.<anonymous> (DebugItemAccountManager.kt:186)")
          }
          Icon_ww6aTOc(Icons.Default.Add, null, null, 0L, composer, 48, 12)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      25 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(8657558, intValue, -1,
                "io.drasavia.debug.items.ComposableSingletons\$DebugItemAccountManagerKt.lambda\$8657558.<anonymous> (DebugItemAccountManager.kt:412)")
          }
          // Cases 25 to 27 are plain labels using the same trailing integers as the other plain
          // text cases.
          Text__4IGK_g("Add Account", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
              0, 0, null, null, composer, 6, 0, 131070)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      26 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(-242925401, intValue, -1,
                "io.drasavia.debug.items.ComposableSingletons\$DebugItemAccountManagerKt.lambda\$-242925401.<anonymous> (DebugItemAccountManager.kt:418)")
          }
          Text__4IGK_g("ID", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
              null, null, composer, 6, 0, 131070)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      27 -> {
        val composer = p1 as Composer
        val intValue = p2 as Int
        if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
          if (isTraceInProgress()) {
            traceEventStart(1495857182, intValue, -1,
                "io.drasavia.debug.items.ComposableSingletons\$DebugItemAccountManagerKt.lambda\$1495857182.<anonymous> (DebugItemAccountManager.kt:424)")
          }
          Text__4IGK_g("Password", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
              0, null, null, composer, 6, 0, 131070)
          if (isTraceInProgress()) {
            traceEventEnd()
          }
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      // Id 28 forwards the Composer and flags to another lambda; every id not matched above,
      // negatives and values over 28 included, is treated as a content and chapter item pair, so a
      // stray id fails with a cast error unless its arguments happen to fit.
      28 -> `ComposableSingletons$ComicViewTailLayoutKt`.lambda(p1 as Composer, p2 as Int)
      else -> `ComposableSingletons$ContentHomeScreenKt`.lambda(p1 as ContentItem, p2 as ChapterItem)
    }
  }
}
