package io.drasavia.ui.main.account.setting.notice

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.activity.ErrorUiState
import app.compose.activity.LoadingUiState
import app.compose.activity.SuccessUiState
import io.drasavia.R
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.formatDate
import io.drasavia.library.extensions.showToast
import io.drasavia.library.extensions.toColorFromRes
import io.drasavia.model.Document
import io.drasavia.model.NoticeListModel
import io.drasavia.ui.search.view.LoadingIndicator
import io.drasavia.utils.compose.CenterTopAppBar
import io.drasavia.utils.compose.navigationIcon
import io.drasavia.utils.openScheme

/**
 * The list of notices (GET /notice); a row opens the notice's page in the document viewer.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun NoticeListScreen(model: NoticeViewModel = viewModel()) {
    // Keyed on Unit, so the notice list is fetched once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        model.getNoticeList()
    }
    val context = LocalContext.current
    // Null when the context is not an Activity; the back button then does nothing.
    val activity = context as? Activity
    Scaffold(
        modifier = Modifier.navigationBarsPadding(),
        topBar = {
            CenterTopAppBar(
                title = stringResource(id = R.string.document_title_notice),
                navigationIcon = navigationIcon(
                    onClick = {
                        activity?.finish()
                    },
                    painter = painterResource(id = R.drawable.back_icon)
                ),
                elevation = 1.dp
            )
        },
        backgroundColor = Color(R.color.bgMain.toColorFromRes),
        content = {
            when (val currentUiState = model.currentUiState) {
                is LoadingUiState -> {
                    LoadingIndicator.ProgressView()
                }

                is ErrorUiState -> {
                    // Keyed on Unit, so the toast shows once per entry into the error state;
                    // nothing else is drawn in its place.
                    LaunchedEffect(key1 = Unit, block = {
                        showToast(currentUiState.message)
                    })
                }

                is SuccessUiState -> {
                    val noticeListModel = currentUiState.data
                    // A success payload of any other type draws nothing: no list and no toast.
                    if (noticeListModel is NoticeListModel) {
                        LazyColumn(modifier = Modifier.fillMaxWidth()) {
                            items(noticeListModel.data.documents) { document ->
                                NoticeRow(document) {
                                    context.openScheme(
                                        StoreInfo.instance.prefixScheme + "://document/" + document.path,
                                        document.title
                                    )
                                }
                                // Drawn after every row, the last one included.
                                Divider(color = colorResource(id = R.color.divider))
                            }
                        }
                    }
                }
            }
        }
    )
}

@Composable
private fun NoticeRow(document: Document, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the title and date all the width left over, so the "N" marker stays at
        // the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = document.title, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // Four-digit year, then two-digit month and day, separated by dots.
            Text(text = document.publishedAt.formatDate(pattern = "yyyy.MM.dd"), fontSize = 12.sp)
        }
        // The spacer and marker appear only for notices flagged isDisplayNewIcon, so other rows
        // keep the full width for text.
        if (document.isDisplayNewIcon) {
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = "N", color = colorResource(id = R.color.colorPrimary), fontWeight = FontWeight.Bold)
        }
    }
}
