package io.drasavia.ui.main.account.setting.cpra

import androidx.lifecycle.LiveData
import io.drasavia.ui.main.MainViewModel

/** The screen title shared through [MainViewModel], in property form. */
var MainViewModel.title: String
    get() = getScreenTitle().value.orEmpty()
    set(value) = setTitle(value)

/** The shared screen title as LiveData. */
val MainViewModel.screenTitle: LiveData<String>
    get() = getScreenTitle()

/** Whether the shared top bar aligns its title to the start, as LiveData. */
val MainViewModel.isAlignStart: LiveData<Boolean>
    get() = isAlignStart()
