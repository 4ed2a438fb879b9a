/*
 * No-argument callback with an empty body; invoking it has no effect.
 */
package io.drasavia.ui.screens.inbox.mission

internal val MissionComposeScreenLambda1: () -> Unit = {}
