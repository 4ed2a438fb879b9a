package io.drasavia.ui.screens.home.model

/** Genre section before any load was asked for. */
object IdleSectionType : HomeAction

/** Genre section while its elements load (drawn as a progress view). */
object EmptySectionType : HomeAction

/** Genre section whose elements have arrived. */
object LoadedSectionType : HomeAction

/** Load states set from Java callers; LOADING is the same state as EmptySectionType. */
object LoadStates {
    @JvmField
    val LOADING: HomeAction = EmptySectionType
}
