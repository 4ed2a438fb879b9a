package io.drasavia.utils

import android.content.Context

/** Receiver form of [restartApplication]: restarts the app from this context. */
fun Context.restartApplication() = restartApplication(this)
