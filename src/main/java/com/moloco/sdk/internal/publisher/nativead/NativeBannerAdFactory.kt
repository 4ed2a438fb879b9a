package com.moloco.sdk.internal.publisher.nativead

/**
 * The app's own base for a text shown to the user (here the fixed-resource text
 * `io.drasavia.ui.screens.home.model.NetworkErrorState`), moved into this package by the shrinker.
 * Subclasses carry their own equality and text.
 */
abstract class NativeBannerAdFactory
