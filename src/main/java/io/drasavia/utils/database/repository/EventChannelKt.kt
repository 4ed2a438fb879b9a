/*
 * Lets any flow be collected through a FlowObserver added to a lifecycle owner, as
 * EventChannel.receive does for its channel.
 */
@file:JvmName("EventChannelKt")

package io.drasavia.utils.database.repository

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

fun <T> Flow<T>.observeWhenStarted(lifecycleOwner: LifecycleOwner, collector: suspend (T) -> Unit) {
    val observer = FlowObserver(lifecycleOwner, this, collector)
    lifecycleOwner.lifecycle.addObserver(observer)
}
