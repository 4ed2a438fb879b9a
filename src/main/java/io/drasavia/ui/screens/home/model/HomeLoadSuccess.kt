/*
 * Successful home load state wrapping the loaded home model.
 */
package io.drasavia.ui.screens.home.model

import io.drasavia.model.HomeModel

data class HomeLoadSuccess(val data: HomeModel) : HomeLoadState {
    override fun toString(): String = "Success(data=$data)"
}
