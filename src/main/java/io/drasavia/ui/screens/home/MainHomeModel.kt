/*
 * Loads the home screen data from the API into observable Compose state, and maps section UI type
 * names to the composables that draw them. getMainHome stores Loading before it launches, so a
 * call after an earlier result still sends a request. A response becomes Success or Error, and a
 * thrown exception becomes an Error with code 500. ViewGenerator constants are found by comparing
 * their names with a section's elementUiType string, so a constant's name must match that string
 * exactly.
 */
package io.drasavia.ui.screens.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.drasavia.library.extensions.getToStringFromRes
import io.drasavia.model.HomeModel
import io.drasavia.model.item.SectionItem
import io.drasavia.network.Api
import io.drasavia.network.sendWithMessage
import jp.drasavia.R
import kotlinx.coroutines.launch

class MainHomeModel : ViewModel() {

    var state: UiState by mutableStateOf<UiState>(UiState.Loading)
        private set

    fun getMainHome() {
        // Storing Loading first means an earlier Success or Error cannot block the Loading check
        // below.
        state = UiState.Loading
        viewModelScope.launch {
            if (state == UiState.Loading) {
                try {
                    sendWithMessage(Api.service.getHome(), onSuccess = {
                        state = UiState.Success(it)
                    }, onError = { _, code, message ->
                        state = UiState.Error(errorCode = code, message = message)
                    })
                } catch (e: Exception) {
                    state = UiState.Error(500, R.string.system_error_dialog_massage.getToStringFromRes())
                }
            }
        }
    }

    sealed interface UiState {
        data class Error(val errorCode: Int, val message: String) : UiState
        object Loading : UiState
        data class Success(val data: HomeModel) : UiState
    }

    enum class ElementType {
        none,
        content_basic,
        content_big,
        genre_basic,
        banner_image,
        banner_list,
        home_menu,
        banner_top,
        banner_swipe,
        banner_list_content_big,
        keyword,
        recommend_catalog,
        bottom_sns,
    }

    enum class ViewGenerator(val generate: @Composable (SectionItem) -> Unit) {
        /**
         * banner_image and banner_list both draw with BannerList.
         */
        banner_image({ it.BannerList() }),
        genre_basic({ it.GenreBasic() }),
        content_basic({ it.ContentBasicList() }),
        content_big({ it.ContentBigList() }),
        banner_list({ it.BannerList() }),
        banner_list_content_big({ it.BannerListContentBigList() }),
        /**
         * The two grid entries share ContentGrid and differ only in the column count they pass, 2
         * or 3.
         */
        content_grid_2({ it.ContentGrid(2) }),
        content_grid_3({ it.ContentGrid(3) }),
        banner_keyvisual({ it.KeyVisual() }),
    }
}
