/*
 * Packs nineteen unrelated two-argument callbacks into one Function2 class, b_2, whose arity field
 * picks the body that runs on each invoke call. The three captured values first, second and third
 * are fixed at construction. They are cast, together with the two call arguments, to whatever
 * types the chosen branch needs. Branches 0 and 1 take a Density and Constraints, branch 2 a
 * pointer change and an offset, and branches 3 and 4 an ad object and a creation error. Every
 * other branch takes a Composer and an Int of change flags, and either forwards to a screen
 * function or builds UI inline. The inline branches that emit layout nodes must keep their start
 * and end calls balanced.
 */
package androidx.compose.foundation.lazy.staggeredgrid

import app.theme.DrasaviaTypography
import app.theme.DrasaviaThemeLocals as ThemeLocals

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.getCurrentCompositeKeyHashCode
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.paging.compose.LazyPagingItems

import coil3.compose.j
import coil3.compose.v

import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.mediation.adapters.MolocoMediationAdapter
import com.google.android.exoplayer2.ExoPlayer
import com.moloco.sdk.publisher.InterstitialAd
import com.moloco.sdk.publisher.MolocoAdError
import com.moloco.sdk.publisher.RewardedInterstitialAd

import io.drasavia.model.ContentUnit
import io.drasavia.model.item.ContentItem
import io.drasavia.ui.comic.home.compose.ContentHomeScreenContent
import io.drasavia.ui.community.comicListDetail.component.ActionDispatchLambda
import io.drasavia.ui.community.timeline.TimelineScreen
import io.drasavia.ui.community.userpage.UserPageFragment
import io.drasavia.ui.compose.BottomSheetLambda
import io.drasavia.ui.compose.DrasaviaSpacer
import io.drasavia.ui.compose.ComposeActionLambda
import io.drasavia.ui.compose.ComposeTexts
import io.drasavia.ui.main.MainViewModel
import io.drasavia.ui.main.account.coinhistory.CoinHistoryFragment
import io.drasavia.ui.main.account.setting.cpra.PersonalInformationTopBar
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingFragment
import io.drasavia.ui.main.account.setting.viewer.ViewerSettingFragment
import io.drasavia.ui.player.video.ComposeVideoPlayerActivity
import io.drasavia.ui.player.video.VideoPlayerComposables
import io.drasavia.ui.screens.home.ContinueItem
import io.drasavia.ui.screens.mylist.comment.MyListCommentScreen
import io.drasavia.ui.screens.mylist.select.MyListSelectScreen
import io.drasavia.ui.screens.popup.ComposePopupActivity
import io.drasavia.utils.database.entity.AdFileSavedData

import kotlinx.coroutines.CoroutineScope

import kotlin.jvm.internal.Ref

import offerwall.AppDriverReward

/**
 * arity is read only inside invoke, so an instance always runs the same branch for its whole life.
 * Any value outside 0 to 18, including negatives, runs the final else branch. Captured values are
 * not type-checked when the object is built; a wrong type shows up only as a ClassCastException on
 * the first invoke.
 */
public class b_2(
	@JvmField public val first: Any?,
	@JvmField public val arity: Int,
	@JvmField public val second: Any?,
	@JvmField public val third: Any?
) : Function2<Any?, Any?, Any?> {

	/**
	 * The when expression's value is returned as is. Forwarding branches pass back whatever their
	 * target returns, and the branches that compose inline end with Unit. p1 and p2 are typed Any?
	 * so one class can serve callers whose parameter types differ.
	 */
	public override operator fun invoke(p1: Any?, p2: Any?): Any? {
		return when (arity) {
			0 -> {
				// Cases 0 and 1 differ only in the arrangement axis, horizontal here and vertical
				// below. Each hands the padding, the cell definition and the arrangement to
				// LazyStaggeredGridDslKt together with the caller's density and constraints.
				LazyStaggeredGridDslKt.c(this.first as PaddingValues, this.second as StaggeredGridCells, this.third as Arrangement.Horizontal, p1 as Density, p2 as Constraints)
			}

			1 -> {
				LazyStaggeredGridDslKt.b(this.first as PaddingValues, this.second as StaggeredGridCells, this.third as Arrangement.Vertical, p1 as Density, p2 as Constraints)
			}

			2 -> {
				// The two Ref.LongRef holders are mutable boxes, so any value the target writes
				// into them is seen by every other holder of the same refs across later pointer
				// events.
				TextFieldSelectionState.g(this.first as Ref.LongRef, this.second as TextFieldSelectionState, this.third as Ref.LongRef, p1 as PointerInputChange, p2 as Offset)
			}

			3 -> {
				// Cases 3 and 4 share one shape. The adapter instance, its listener and the
				// response parameters are captured, while the created ad and the creation error
				// arrive as p1 and p2. Case 3 uses an interstitial ad with
				// MaxInterstitialAdapterListener, and case 4 a rewarded interstitial with
				// MaxRewardedAdapterListener.
				MolocoMediationAdapter.a(this.first as MolocoMediationAdapter, this.second as MaxInterstitialAdapterListener, this.third as MaxAdapterResponseParameters, p1 as InterstitialAd, p2 as MolocoAdError.AdCreateError)
			}

			4 -> {
				MolocoMediationAdapter.c(this.first as MolocoMediationAdapter, this.second as MaxRewardedAdapterListener, this.third as MaxAdapterResponseParameters, p1 as RewardedInterstitialAd, p2 as MolocoAdError.AdCreateError)
			}

			5 -> {
				// Forwarding composable branches pass the Composer and the change flags through
				// unchanged, so skipping decisions are made inside the target.
				ContentHomeScreenContent(this.first as ContentUnit, this.second as ContentItem, this.third as MutableState<*>, p1 as Composer, p2 as Int)
			}

			6 -> {
				val composer: Composer = p1 as Composer
				val intValue: Int = p2 as Int
				// The low two bits of the flags decide skipping. With p2 = 2, (2 and 3) != 2 is
				// false, so the composer may skip and skipToGroupEnd keeps the previous output.
				// With p2 = 0 or 3 the test is true and the body runs. The low bit is passed along
				// as well.
				if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
					if (isTraceInProgress()) {
						// Each traceEventStart is paired with the traceEventEnd after endNode, and
						// both run only while tracing is active, so the trace stays balanced.
						traceEventStart(-1771583268, intValue, -1, "io.drasavia.ui.common.compose.MainEmptyView.<anonymous> (ComposeEmptyView.kt:49)")
					}
					val companion = Modifier.Companion
					// The scroll state is remembered in this composer, so the position survives
					// recomposition. verticalScroll lets the content be taller than the screen.
					val modifierAfterScroll: Modifier = companion.fillMaxSize().verticalScroll(rememberScrollState(0, composer, 0, 1))
					val centerHorizontally: Alignment.Horizontal = Alignment.CenterHorizontally
					// Arrangement.Center plus CenterHorizontally centers the icon, title and body
					// in both directions.
					val columnPolicy: MeasurePolicy = columnMeasurePolicy(Arrangement.Center, centerHorizontally, composer, 54)
					val keyHash: Int = getCurrentCompositeKeyHashCode(composer, 0).hashCode()
					val localMap: CompositionLocalMap = composer.currentCompositionLocalMap
					val modifierMaterializedModifier: Modifier = composer.materializeModifier(modifierAfterScroll)
					val nodeCompanion = ComposeUiNode.Companion
					val constructor = nodeCompanion.Constructor
					if (composer.applier == null) {
						invalidApplier()
					}
					// A new layout node is created only while the composer is inserting, which is
					// first composition. On later passes useNode reuses the existing node. Its
					// measure policy, local map and key hash are then applied before the modifier
					// through the node Updater.
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(constructor)
					} else {
						composer.useNode()
					}
					val nodeComposer: Composer = Updater.`constructor-impl`(composer)
					val setKeyHash = androidx.compose.animation.SharedCallSequences.q(nodeCompanion, nodeComposer, columnPolicy, nodeComposer, localMap)
					// The call carrying the key hash runs only for a new node or when the stored
					// hash differs, so an unchanged node is not written again on recomposition.
					if (nodeComposer.inserting || nodeComposer.rememberedValue() != keyHash) {
						androidx.compose.animation.SharedCallSequences.w(setKeyHash, keyHash, nodeComposer, keyHash)
					}
					Updater.`set-impl`(nodeComposer, modifierMaterializedModifier, nodeCompanion.SetModifier)
					val columnScopeInstance = ColumnScopeInstance
					// Each optional part gets its own replace group, with a different key for the
					// null and non-null branch. Showing or hiding the part is then seen as
					// different content rather than a slot mismatch. The empty branch still needs
					// its endReplaceGroup.
					val num: Int? = this.first as Int?
					if (num == null) {
						composer.startReplaceGroup(-25009489)
					} else {
						composer.startReplaceGroup(-25009488)
						val modifierSize: Modifier = companion.size(Dp(64f))
						// The captured Int is used as a drawable resource id, drawn at 64 dp and
						// tinted with a color resource. A 24 dp gap follows, and both exist only
						// when first is non-null.
						Image(painterResource(num, composer, 0), null, modifierSize, null, null, 0.0f, ColorFilter.tint(colorResource(2131099833, composer, 0)), composer, 432, 56)
						Spacer(companion.height(Dp(24f)), composer, 6)
					}
					composer.endReplaceGroup()
					val str: String? = this.second as String?
					if (str == null) {
						composer.startReplaceGroup(-24625275)
					} else {
						composer.startReplaceGroup(-24625274)
						val textColor = colorResource(2131099831, composer, 0)
						if (isTraceInProgress()) {
							traceEventStart(469924145, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)")
						}
						// The typography is read from the theme's composition local. The trace
						// pair around it covers only this lookup.
						val typography = composer.consume(ThemeLocals.LocalTypography) as DrasaviaTypography
						if (isTraceInProgress()) {
							traceEventEnd()
						}
						val titleStyle: TextStyle = typography.jpT20Bold
						// The title is centered in jpT20Bold. The 8 dp gap below it is emitted
						// only with the title, so a missing title leaves no stray space above the
						// body.
						Text(str, null, textColor, null, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 130042)
						Spacer(companion.height(Dp(8f)), composer, 6)
					}
					composer.endReplaceGroup()
					val str2: String? = this.third as String?
					if (str2 == null) {
						composer.startReplaceGroup(-24229033)
					} else {
						composer.startReplaceGroup(-24229032)
						val textColor = colorResource(2131099831, composer, 0)
						if (isTraceInProgress()) {
							traceEventStart(469924145, 6, -1, "io.drasavia.ui.compose.theme.DrasaviaTheme.<get-typography> (DrasaviaTheme.kt:422)")
						}
						val typography = composer.consume(ThemeLocals.LocalTypography) as DrasaviaTypography
						if (isTraceInProgress()) {
							traceEventEnd()
						}
						// The body text shares the title's color but uses jpT14Regular. No spacer
						// follows because it is the last child.
						val bodyStyle: TextStyle = typography.jpT14Regular
						Text(str2, null, textColor, null, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, bodyStyle, composer, 0, 0, 130042)
					}
					composer.endReplaceGroup()
					// endNode closes the column opened above. It must come after all three replace
					// groups have ended.
					composer.endNode()
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer.skipToGroupEnd()
				}
				Unit
			}

			7 -> {
				TimelineScreen(this.first as LazyGridState, this.second as LazyListState, this.third as Function0<*>, p1 as Composer, p2 as Int)
			}

			8 -> {
				val composer1: Composer = p1 as Composer
				val intValue1: Int = p2 as Int
				val str: String = this.second as String
				val view: ComposeView = this.third as ComposeView
				// The fragment's composeContent receives the captured string and ComposeView along
				// with the composer and the flags.
				UserPageFragment.composeContent(this.first as UserPageFragment, str, view, composer1, intValue1)
			}

			9 -> {
				val composer2: Composer = p1 as Composer
				val intValue2: Int = p2 as Int
				if (composer2.shouldExecute((intValue2 and 3) != 2, intValue2 and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(-1119332789, intValue2, -1, "io.drasavia.ui.compose.BottomSheetWrapper.<anonymous>.<anonymous> (ExBottomSheet.kt:81)")
					}
					val scope = this.second as CoroutineScope
					val changedInstance = composer2.changedInstance(scope)
					val state = this.third as ModalBottomSheetState
					val booleanChanged = changedInstance or composer2.changedInstance(state)
					var objRememberedValue: Any? = composer2.rememberedValue()
					// The lambda given to the sheet content is remembered. It is rebuilt only when
					// the scope or the sheet state is a different instance, because
					// changedInstance compares by identity, or when nothing has been stored yet.
					// For example, a new CoroutineScope makes booleanChanged true, and a fresh
					// BottomSheetLambda(2, state, scope) replaces the stored one.
					if (booleanChanged || objRememberedValue == Composer.Empty) {
						objRememberedValue = BottomSheetLambda(2, state, scope)
						composer2.updateRememberedValue(objRememberedValue)
					}
					(this.first as ComposableLambda).invoke(objRememberedValue, composer2, 0)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer2.skipToGroupEnd()
				}
				Unit
			}

			10 -> {
				CoinHistoryFragment.CoinHistoryScreenContent(this.first as CoinHistoryFragment, this.second as LazyPagingItems<*>, this.third as State<*>, p1 as Composer, p2 as Int)
			}

			11 -> {
				val composer1: Composer = p1 as Composer
				val intValue1: Int = p2 as Int
				val model = this.second as MainViewModel
				val state = this.third as State<*>
				// The captured MutableState, the view model and the read-only State go to the top
				// bar in this order, with the flags unchanged.
				PersonalInformationTopBar(this.first as MutableState<*>, model, state, composer1, intValue1)
			}

			12 -> {
				ImageQualitySettingFragment.renderScreen(this.first as ImageQualitySettingFragment, this.second as State<*>, this.third as State<*>, p1 as Composer, p2 as Int)
			}

			13 -> {
				ViewerSettingFragment.renderViewerSettings(this.first as ViewerSettingFragment, this.second as CoroutineScope, this.third as State<*>, p1 as Composer, p2 as Int)
			}

			14 -> {
				val composer3: Composer = p1 as Composer
				val intValue3: Int = p2 as Int
				val i: Int = ComposeVideoPlayerActivity.requestCode
				if (composer3.shouldExecute((intValue3 and 3) != 2, intValue3 and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(-1909134364, intValue3, -1, "io.drasavia.ui.player.video.ComposeVideoPlayerActivity.onCreate.<anonymous>.<anonymous> (ComposeVideoPlayerActivity.kt:84)")
					}
					// The activity supplies videoUrl and is also passed itself to VideoPlayerView.
					// Only the width size class of the captured WindowSizeClass is used. The false
					// and null arguments are fixed at this call site.
					val activity = this.second as ComposeVideoPlayerActivity
					val videoUrl = activity.videoUrl
					val widthSizeClass = (this.third as WindowSizeClass).widthSizeClass
					VideoPlayerComposables.VideoPlayerView(this.first as AdFileSavedData, videoUrl, activity, widthSizeClass, false, null, composer3, 0)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer3.skipToGroupEnd()
				}
				Unit
			}

			15 -> {
				val composer4: Composer = p1 as Composer
				val intValue4: Int = p2 as Int
				if (composer4.shouldExecute((intValue4 and 3) != 2, intValue4 and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(-877429339, intValue4, -1, "io.drasavia.ui.player.video.VideoPlayerView.<anonymous>.<anonymous> (ComposeVideoPlayer.kt:635)")
					}
					// The position is read from the MutableState during composition, so this block
					// recomposes when that state changes. It goes Number to Long to Float, so a
					// stored 1500 becomes 1500.0f. The player's Long duration is converted to
					// Float the same way.
					val f: Float = ((this.second as MutableState<*>).value as Number).toLong().toFloat()
					val f2: Float = (this.third as ExoPlayer).duration.toFloat()
					// The captured BoxScopeInstance is passed as the receiver scope for
					// ProgressDuration.
					VideoPlayerComposables.ProgressDuration(this.first as BoxScopeInstance, f, f2, composer4, 0)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer4.skipToGroupEnd()
				}
				Unit
			}

			16 -> {
				val composer5: Composer = p1 as Composer
				val intValue5: Int = p2 as Int
				// i2 is always 0 and serves as the change flags for every spacer call in this
				// branch.
				val i2: Int = 0
				if (composer5.shouldExecute((intValue5 and 3) != 2, intValue5 and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(-777542756, intValue5, -1, "io.drasavia.ui.screens.home.CustomSnackbar.<anonymous> (HomeContinueSnackBar.kt:127)")
					}
					val modifier3: Modifier = this.first as Modifier
					// The outer box fills the width, wraps its height and aligns its child to the
					// bottom start. The captured modifier is the base for the box, the card, the
					// row and the image.
					val modifierW: Modifier = modifier3.fillMaxWidth().wrapContentHeight()
					val alignment = Alignment.Companion
					val boxPolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(alignment.BottomStart, false)
					val boxKeyHash: Int = getCurrentCompositeKeyHashCode(composer5, 0).hashCode()
					val boxLocalMap: CompositionLocalMap = composer5.currentCompositionLocalMap
					val boxModifier: Modifier = composer5.materializeModifier(modifierW)
					val nodeCompanion = ComposeUiNode.Companion
					val boxConstructor = nodeCompanion.Constructor
					if (composer5.applier == null) {
						invalidApplier()
					}
					composer5.startReusableNode()
					if (composer5.inserting) {
						composer5.createNode(boxConstructor)
					} else {
						composer5.useNode()
					}
					val boxComposer: Composer = Updater.`constructor-impl`(composer5)
					val setBoxKeyHash = androidx.compose.animation.SharedCallSequences.q(nodeCompanion, boxComposer, boxPolicy, boxComposer, boxLocalMap)
					if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
						androidx.compose.animation.SharedCallSequences.w(setBoxKeyHash, boxKeyHash, boxComposer, boxKeyHash)
					}
					Updater.`set-impl`(boxComposer, boxModifier, nodeCompanion.SetModifier)
					val boxScopeInstance = BoxScopeInstance
					// The card starts from the width-filled captured modifier, goes through a_2.f
					// with 10, and gets a color background before click handling and padding are
					// added.
					val modifierBackground: Modifier = androidx.compose.ui.autofill.a_2.f(modifier3.fillMaxWidth(), 10).background(colorResource(2131099825, composer5, 0))
					val onClick = this.second as Function0<*>
					val changed = composer5.changed(onClick)
					var clickAction: Any? = composer5.rememberedValue()
					// changed compares by equality. When onClick differs or nothing is stored, a
					// new ActionDispatchLambda(onClick, 29) is remembered, so a click always
					// reaches the latest callback.
					if (changed || clickAction == Composer.Empty) {
						clickAction = ActionDispatchLambda(onClick, 29)
						composer5.updateRememberedValue(clickAction)
					}
					@Suppress("UNCHECKED_CAST")
					val modifierAfterPadding: Modifier = modifierBackground.clickable(onClick = clickAction as () -> Unit).padding(Dp(16f), Dp(18f))
					val start: Alignment.Horizontal = alignment.Start
					val arrangement = Arrangement
					// This column stacks the item row and the trailing label from the top, aligned
					// to the start.
					val columnPolicy: MeasurePolicy = columnMeasurePolicy(arrangement.Top, start, composer5, 48)
					val columnKeyHash: Int = getCurrentCompositeKeyHashCode(composer5, 0).hashCode()
					val columnLocalMap: CompositionLocalMap = composer5.currentCompositionLocalMap
					val columnModifier: Modifier = composer5.materializeModifier(modifierAfterPadding)
					val columnConstructor = nodeCompanion.Constructor
					if (composer5.applier == null) {
						invalidApplier()
					}
					composer5.startReusableNode()
					if (composer5.inserting) {
						composer5.createNode(columnConstructor)
					} else {
						composer5.useNode()
					}
					val columnComposer: Composer = Updater.`constructor-impl`(composer5)
					val setColumnKeyHash = androidx.compose.animation.SharedCallSequences.q(nodeCompanion, columnComposer, columnPolicy, columnComposer, columnLocalMap)
					if (columnComposer.inserting || columnComposer.rememberedValue() != columnKeyHash) {
						androidx.compose.animation.SharedCallSequences.w(setColumnKeyHash, columnKeyHash, columnComposer, columnKeyHash)
					}
					Updater.`set-impl`(columnComposer, columnModifier, nodeCompanion.SetModifier)
					val columnScope: ColumnScope = ColumnScopeInstance
					val modifierRow: Modifier = modifier3.fillMaxWidth().wrapContentHeight().background(colorResource(2131099825, composer5, 0))
					val rowPolicy: MeasurePolicy = rowMeasurePolicy(arrangement.Start, alignment.Top, composer5, 0)
					val rowKeyHash: Int = getCurrentCompositeKeyHashCode(composer5, 0).hashCode()
					val rowLocalMap: CompositionLocalMap = composer5.currentCompositionLocalMap
					val rowModifier: Modifier = composer5.materializeModifier(modifierRow)
					val rowConstructor = nodeCompanion.Constructor
					if (composer5.applier == null) {
						invalidApplier()
					}
					composer5.startReusableNode()
					if (composer5.inserting) {
						composer5.createNode(rowConstructor)
					} else {
						composer5.useNode()
					}
					val rowComposer: Composer = Updater.`constructor-impl`(composer5)
					val setRowKeyHash = androidx.compose.animation.SharedCallSequences.q(nodeCompanion, rowComposer, rowPolicy, rowComposer, rowLocalMap)
					if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
						androidx.compose.animation.SharedCallSequences.w(setRowKeyHash, rowKeyHash, rowComposer, rowKeyHash)
					}
					Updater.`set-impl`(rowComposer, rowModifier, nodeCompanion.SetModifier)
					val rowScope: RowScope = RowScopeInstance
					val continueItem = this.third as ContinueItem
					// The image size defaults per item shape: a wide item gets 46 by 64 and any
					// other item 76 by 60.
					val isWide = continueItem.isWide
					var imageWidth = if (isWide) 46 else 76
					val imageHeight: Int
					if (isWide) {
						imageHeight = 64
					} else {
						imageHeight = 60
					}
					// The width follows the cover's aspect ratio when one is known
					val aspectRatio: Number? = continueItem.aspectRatio
					// A positive aspect ratio replaces the width with height divided by ratio,
					// truncated. For example, a non-wide item with ratio 0.75 gives 60 / 0.75 =
					// 80, and a wide item with ratio 1.5 gives 42. A null, zero or negative ratio
					// keeps the default width.
					if (aspectRatio != null) {
						val ratio = aspectRatio.toFloat()
						if (ratio > 0.0f) {
							imageWidth = (imageHeight / ratio).toInt()
						}
					}
					// The painter comes from v.a with the item's image URL. It is drawn with Crop
					// at the computed size in dp, so the image fills the box and any overflow is
					// cut off.
					val painter: j = v.a(continueItem.imageUrl, composer5, 0)
					val crop = ContentScale.Crop
					Image(painter, null, modifier3.size(Dp(imageWidth.toFloat()), Dp(imageHeight.toFloat())), null, crop, 0.0f, null, composer5, 24624, 104)
					DrasaviaSpacer.spacer(6).invoke(composer5, i2)
					val companion = Modifier.Companion
					val textColumnPolicy: MeasurePolicy = columnMeasurePolicy(arrangement.Top, alignment.Start, composer5, 0)
					val textColumnKeyHash: Int = getCurrentCompositeKeyHashCode(composer5, 0).hashCode()
					val textColumnLocalMap: CompositionLocalMap = composer5.currentCompositionLocalMap
					// The text column uses a bare Modifier, so it takes only the width its texts
					// need.
					val textColumnModifier: Modifier = composer5.materializeModifier(companion)
					val textColumnConstructor = nodeCompanion.Constructor
					if (composer5.applier == null) {
						invalidApplier()
					}
					composer5.startReusableNode()
					if (composer5.inserting) {
						composer5.createNode(textColumnConstructor)
					} else {
						composer5.useNode()
					}
					val textColumnComposer: Composer = Updater.`constructor-impl`(composer5)
					val setTextColumnKeyHash = androidx.compose.animation.SharedCallSequences.q(nodeCompanion, textColumnComposer, textColumnPolicy, textColumnComposer, textColumnLocalMap)
					if (textColumnComposer.inserting || textColumnComposer.rememberedValue() != textColumnKeyHash) {
						androidx.compose.animation.SharedCallSequences.w(setTextColumnKeyHash, textColumnKeyHash, textColumnComposer, textColumnKeyHash)
					}
					Updater.`set-impl`(textColumnComposer, textColumnModifier, nodeCompanion.SetModifier)
					val titleColor = colorResource(2131099840, composer5, 0)
					// The title is the first line of the text column, followed by a 4 dp gap
					// before the info row.
					ComposeTexts.labelText(continueItem.title, 0, null, titleColor, 0, true, null, composer5, 196608, 86)
					DrasaviaSpacer.spacer(4).invoke(composer5, i2)
					val modifierFillMaxWidth: Modifier = companion.fillMaxWidth()
					val infoRowPolicy: MeasurePolicy = rowMeasurePolicy(arrangement.Start, alignment.Top, composer5, 6)
					val infoRowKeyHash: Int = getCurrentCompositeKeyHashCode(composer5, 0).hashCode()
					val infoRowLocalMap: CompositionLocalMap = composer5.currentCompositionLocalMap
					val infoRowModifier: Modifier = composer5.materializeModifier(modifierFillMaxWidth)
					val infoRowConstructor = nodeCompanion.Constructor
					if (composer5.applier == null) {
						invalidApplier()
					}
					composer5.startReusableNode()
					if (composer5.inserting) {
						composer5.createNode(infoRowConstructor)
					} else {
						composer5.useNode()
					}
					val infoRowComposer: Composer = Updater.`constructor-impl`(composer5)
					val setInfoRowKeyHash = androidx.compose.animation.SharedCallSequences.q(nodeCompanion, infoRowComposer, infoRowPolicy, infoRowComposer, infoRowLocalMap)
					if (infoRowComposer.inserting || infoRowComposer.rememberedValue() != infoRowKeyHash) {
						androidx.compose.animation.SharedCallSequences.w(setInfoRowKeyHash, infoRowKeyHash, infoRowComposer, infoRowKeyHash)
					}
					Updater.`set-impl`(infoRowComposer, infoRowModifier, nodeCompanion.SetModifier)
					val labelColor = colorResource(2131099840, composer5, 0)
					ComposeTexts.labelText(continueItem.label, 0, null, labelColor, 0, false, null, composer5, 0, 118)
					val subtitleColor = colorResource(2131099840, composer5, 0)
					// Only the subtitle gets weight(1f, false). It may take the width left over by
					// label, detail and status, but it is not stretched to fill it.
					val modifierWeight: Modifier = with(rowScope) { companion.weight(1.0f, false) }.wrapContentWidth()
					ComposeTexts.labelText(continueItem.subtitle, 0, modifierWeight, subtitleColor, 0, true, null, composer5, 196608, 82)
					val detailColor = colorResource(2131099840, composer5, 0)
					ComposeTexts.labelText(continueItem.detail, 0, null, detailColor, 0, true, null, composer5, 196608, 86)
					val statusColor = colorResource(2131099840, composer5, 0)
					ComposeTexts.labelText(continueItem.status, 0, null, statusColor, 0, false, null, composer5, 0, 118)
					// This endNode closes only the info row. The spacer and the label below are
					// still emitted inside the open text column.
					composer5.endNode()
					DrasaviaSpacer.spacer(8).invoke(composer5, i2)
					// The trailing label comes from a string resource and is aligned to End. It
					// uses a different color from the item texts.
					ComposeTexts.labelText(stringResource(2131952784, composer5, 0), 0, with(columnScope) { companion.align(alignment.End) }, colorResource(2131099699, composer5, 0), 0, false, null, composer5, 0, 114)
					// The four calls close the text column, the row, the card column and the outer
					// box, innermost first. The count must match the four nodes still open after
					// the info row.
					composer5.endNode()
					composer5.endNode()
					composer5.endNode()
					composer5.endNode()
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer5.skipToGroupEnd()
				}
				Unit
			}

			17 -> {
				MyListCommentScreen(this.first as Function0<*>, this.second as Function0<*>, this.third as Function0<*>, p1 as Composer, p2 as Int)
			}

			18 -> {
				MyListSelectScreen(this.first as List<*>, this.second as PagerState, this.third as CoroutineScope, p1 as Composer, p2 as Int)
			}

			else -> {
				val composer6: Composer = p1 as Composer
				val intValue6: Int = p2 as Int
				val dp: Int = ComposePopupActivity.defaultState
				if (composer6.shouldExecute((intValue6 and 3) != 2, intValue6 and 1)) {
					if (isTraceInProgress()) {
						traceEventStart(-603972188, intValue6, -1, "io.drasavia.ui.screens.popup.ComposePopupActivity.onCreate.<anonymous>.<anonymous> (ComposePopupActivity.kt:93)")
					}
					// first must hold a non-null Int here. Otherwise the cast throws before
					// anything is emitted.
					val i3: Int = this.first as Int
					val activity = this.third as ComposePopupActivity
					val changedInstance = composer6.changedInstance(activity)
					var objRememberedValue2: Any? = composer6.rememberedValue()
					// The remembered ComposeActionLambda(activity, 19) is rebuilt only when the
					// activity instance changes. AppDriverRewardView then gets the captured
					// string, this no-argument callback and the Int.
					if (changedInstance || objRememberedValue2 == Composer.Empty) {
						objRememberedValue2 = ComposeActionLambda(activity, 19)
						composer6.updateRememberedValue(objRememberedValue2)
					}
					val function = objRememberedValue2 as Function0<*>
					AppDriverReward.AppDriverRewardView(this.second as String, function, i3, composer6, 0)
					if (isTraceInProgress()) {
						traceEventEnd()
					}
				} else {
					composer6.skipToGroupEnd()
				}
				Unit
			}
		}
	}
}
