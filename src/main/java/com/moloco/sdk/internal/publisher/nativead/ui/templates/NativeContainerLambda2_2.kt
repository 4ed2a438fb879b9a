package com.moloco.sdk.internal.publisher.nativead.ui.templates

// Empty callback.
private val NativeContainerLambda2_2: () -> Unit = {}
