/*
 * Shows search autocomplete suggestions for a typed keyword. On each composition it asks the model
 * to search, then reads the model's UI state and draws one of three results: a progress view while
 * loading, a single scrolling list of comic and author suggestions on success, or a toast on
 * error. Tapping a suggestion passes its plain keyword to the optional listener.
 */
package io.drasavia.ui.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import io.drasavia.library.extensions.showToast
import io.drasavia.ui.search.model.BaseSearchModel
import io.drasavia.ui.search.model.SearchAutoCompleteModel

import jp.drasavia.R

import app.theme.DrasaviaDimens as AppTypography

/**
 * With the defaults this previews with an empty keyword and no listener. The model comes from
 * viewModel(), which keeps the same instance across recompositions.
 */
@Preview
@Composable
fun SearchAutoCompleteView(
  keyword: String = "",
  searchListener: SearchActivity.SearchListener? = null,
  searchModel: SearchAutoCompleteModel = viewModel()
) {
  // The context is read during composition so the error branch below can raise its toast with it.
  val context = LocalContext.current
  // The search runs in the composable body, so it runs again on every composition, and it runs
  // before getState so the state read next belongs to this keyword.
  searchModel.search(keyword)
  when (val uiState = searchModel.getState()) {
    is BaseSearchModel.SearchAutoCompleteUiState.Loading -> {
      ProgressView()
    }

    is BaseSearchModel.SearchAutoCompleteUiState.Success -> {
      // A null list in the response becomes empty, so the size checks below hide that section
      // instead of failing. For example, null contents with three authors gives only the author
      // header and three rows.
      val list = uiState.response.data.contents ?: emptyList()
      val authors = uiState.response.data.authors ?: emptyList()
      Column(
        modifier = Modifier
          .background(colorResource(id = R.color.bg_base))
          .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
      ) {
        // weight(1f) gives the list the column's remaining height, so it scrolls inside the
        // column.
        LazyColumn(modifier = Modifier.weight(1f)) {
          // The header is emitted only when at least one item exists, so an empty category shows
          // no title.
          if (list.size > 0) {
            item {
              Text(
                "コミック",
                modifier = Modifier
                  .padding(horizontal = 16.dp, vertical = 10.dp)
                  .fillMaxWidth(),
                color = colorResource(id = R.color.gray010),
                fontSize = 18.sp
              )
            }
            // Each row gets its index, and both its text and its click read that same entry. Long
            // keywords are cut to one line.
            items(list.size) {
              Text(
                text = list[it].keyword.highlightKeyword(keyword),
                modifier = Modifier
                  .padding(horizontal = 16.dp, vertical = 10.dp)
                  .fillMaxWidth()
                  .clickable {
                    // The listener gets the raw keyword, not the highlighted text. With no
                    // listener, a tap does nothing.
                    searchListener?.onKeywordSelected(list[it].keyword)
                  },
                color = colorResource(id = R.color.gray010),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.from(LocalDensity.current).listItem
              )
            }
          }
          // Authors use the same header-and-rows layout and follow the comics in the one scrolling
          // list.
          if (authors.size > 0) {
            item {
              Text(
                "著者",
                modifier = Modifier
                  .padding(horizontal = 16.dp, vertical = 10.dp)
                  .fillMaxWidth(),
                color = colorResource(id = R.color.gray010),
                fontSize = 18.sp
              )
            }
            items(authors.size) {
              Text(
                text = authors[it].keyword.highlightKeyword(keyword),
                modifier = Modifier
                  .padding(horizontal = 16.dp, vertical = 10.dp)
                  .fillMaxWidth()
                  .clickable {
                    // As with comics, the plain author keyword goes to the listener.
                    searchListener?.onKeywordSelected(authors[it].keyword)
                  },
                color = colorResource(id = R.color.gray010),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.from(LocalDensity.current).listItem
              )
            }
          }
        }
      }
    }

    is BaseSearchModel.SearchAutoCompleteUiState.Error -> {
      // Error code 301 is not shown to the user
      if (uiState.code != 301) {
        context.showToast(uiState.message)
      }
    }

    else -> {
    }
  }
}
