/*
 * Holds standalone helpers that each run one short, fixed sequence of calls on their arguments and
 * share no state. The sequences cover hash accumulation, recording inspector properties, string
 * building, writing values onto compose UI nodes, and invoking composable content before closing
 * its node or group.
 */
@file:JvmName("SharedCallSequences")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.compose.animation

import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Ref
import kotlin.throwOnFailure

// Small shared call sequences used by compose code in this package.

fun A(value: Float, hash: Int, multiplier: Int): Int {
    // Adds the Dp form of value to the running hash, then multiplies; chaining such steps with the
    // same multiplier builds a field-by-field hash.
    return (Dp(value).hashCode() + hash) * multiplier
}

/**
 * Same step for a Long, with the value passed last.
 */
fun B(hash: Int, multiplier: Int, value: Long): Int {
    return (value.hashCode() + hash) * multiplier
}

/**
 * Returns info.properties rather than the sequence passed in, so the next property is chained onto
 * that.
 */
fun C(value: Float, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
    sequence.set(name, Dp(value))
    return info.properties
}

/**
 * The trace flag is read after content has run.
 */
fun D(composer: Composer, changed: Int, content: (Composer, Int) -> Unit): Boolean {
    content.invoke(composer, changed)
    return isTraceInProgress()
}

/**
 * Rescales value: 15 with offset 10, divisor 5 and addend 1 gives (15 - 10) / 5 + 1 = 2; a divisor
 * of 0 gives an infinity or NaN under float rules.
 */
fun a(value: Float, offset: Float, divisor: Float, addend: Float): Float {
    return (value - offset) / divisor + addend
}

fun b(value: Float, hash: Int, multiplier: Int): Int {
    return (value.hashCode() + hash) * multiplier
}

/**
 * An Int hashes to itself, so value 3, hash 2 and multiplier 31 give (3 + 2) * 31 = 155.
 */
fun c(value: Int, hash: Int, multiplier: Int): Int {
    return (value.hashCode() + hash) * multiplier
}

/**
 * The Long carries the packed color bits and is reinterpreted as ULong to build the Color.
 */
fun d(hash: Int, multiplier: Int, color: Long): Int {
    return (Color(color.toULong()).hashCode() + hash) * multiplier
}

fun e(hash: Int, multiplier: Int, flag: Boolean): Int {
    return (flag.hashCode() + hash) * multiplier
}

/**
 * Constraints are unpacked from their Long form; placeables keeps call order, and the returned
 * index lets a loop advance by step.
 */
fun f(measurable: Measurable, constraints: Long, placeables: ArrayList<Placeable>, index: Int, step: Int): Int {
    placeables.add(measurable.measure(Constraints(constraints)))
    return index + step
}

/**
 * The list hash depends on its elements and their order.
 */
fun g(list: List<*>, hash: Int, multiplier: Int): Int {
    return (list.hashCode() + hash) * multiplier
}

fun h(value: Float, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
    sequence.set(name, value)
    return info.properties
}

fun i(flag: Boolean, sequence: ValueElementSequence, name: String, info: InspectorInfo): ValueElementSequence {
    sequence.set(name, flag)
    return info.properties
}

/**
 * Writes modifier onto the node through SetModifier and hands key back boxed and unchanged.
 */
internal fun j(companion: ComposeUiNode.Companion, composer: Composer, modifier: Modifier, key: Int): Int? {
    Updater<ComposeUiNode>(composer).set(modifier, companion.SetModifier)
    return key
}

/**
 * Returns everything in builder, including text appended before this call.
 */
fun k(ch: Char, text: String, builder: StringBuilder): String {
    builder.append(text)
    builder.append(ch)
    return builder.toString()
}

/**
 * For example, 5 with "a=" and ";" gives "a=5;".
 */
fun l(number: Int, prefix: String, suffix: String): String {
    return StringBuilder(prefix).append(number).append(suffix).toString()
}

fun m(prefix: String, number: Int, suffix: Char): String {
    return StringBuilder(prefix).append(number).append(suffix).toString()
}

fun n(builder: StringBuilder, suffix: String, value: Float): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Appends the map in its toString form.
 */
fun o(builder: StringBuilder, map: Map<*, *>, ch: Char): String {
    builder.append(map)
    builder.append(ch)
    return builder.toString()
}

fun p(builder: StringBuilder, flag: Boolean, ch: Char): String {
    builder.append(flag)
    builder.append(ch)
    return builder.toString()
}

/**
 * The measure policy and the resolved locals go through separate composers; the returned setter is
 * the one w applies.
 */
internal fun q(
    companion: ComposeUiNode.Companion,
    composer: Composer,
    policy: MeasurePolicy,
    localsComposer: Composer,
    map: CompositionLocalMap,
): ComposeUiNode.(Int) -> Unit {
    Updater<ComposeUiNode>(composer).set(policy, companion.SetMeasurePolicy)
    Updater<ComposeUiNode>(localsComposer).set(map, companion.SetResolvedCompositionLocals)
    return companion.SetCompositeKeyHash
}

/**
 * throwOnFailure throws when result holds a failure; otherwise a new, empty reference is returned.
 */
fun r(result: Any?): Ref.ObjectRef<Any?> {
    result.throwOnFailure()
    return Ref.ObjectRef()
}

fun s(color: Long, suffix: String, builder: StringBuilder) {
    builder.append(Color(color.toULong()).toString())
    builder.append(suffix)
}

/**
 * The node is ended before the replace group, the reverse of the order in which they are opened.
 */
fun t(composer: Composer, changed: Int, content: (Composer, Int) -> Unit) {
    content.invoke(composer, changed)
    composer.endNode()
    composer.endReplaceGroup()
}

/**
 * The canvas is restored before the size is set back.
 */
fun u(context: DrawContext, size: Long) {
    context.canvas.restore()
    context.size = Size(size)
}

fun v(builder: StringBuilder, suffix: String, value: Float) {
    builder.append(Dp(value).toString())
    builder.append(suffix)
}

/**
 * key is stored as the remembered value before content is applied with changed.
 */
internal fun w(content: ComposeUiNode.(Int) -> Unit, key: Int, composer: Composer, changed: Int) {
    composer.updateRememberedValue(key)
    composer.apply(changed, content)
}

/**
 * content gets the column scope instance as its first argument.
 */
internal fun x(changed: Int, content: (ColumnScopeInstance, Composer, Int) -> Unit, instance: ColumnScopeInstance, composer: Composer): Boolean {
    content.invoke(instance, composer, changed)
    composer.endNode()
    return isTraceInProgress()
}

fun y(composer: Composer, changed: Int, content: (Composer, Int) -> Unit): Boolean {
    content.invoke(composer, changed)
    composer.endNode()
    return isTraceInProgress()
}

/**
 * For example, value 2, factor 3, addend 1 and multiplier 0.5 give (2 * 3 + 1) * 0.5 = 3.5.
 */
fun z(value: Float, factor: Float, addend: Float, multiplier: Float): Float {
    return (value * factor + addend) * multiplier
}
