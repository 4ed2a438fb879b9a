package io.drasavia.ui.chapter.comingsoon.compose

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewmodel.compose.viewModel
import coil3.compose.AsyncImage
import io.drasavia.R
import io.drasavia.model.ComingSoonViewerModel

/**
 * Root of the coming-soon viewer: the preview pages of a title that is not out yet, its release
 * time, and the button that turns the release reminder push on or off. The pages load again when
 * the screen comes back to the foreground (the view model keeps refreshes ten minutes apart).
 */
@Composable
fun ComingImageApp(fragmentManager: FragmentManager, contentType: String, contentId: Int) {
    // A view model is created once per owner, so factory arguments only count on the first call;
    // later recompositions get the same instances.
    val viewModel: ComingViewModel = viewModel(factory = ComingViewModelFactory(contentType, contentId))
    val pushViewModel: ComingPushViewModel = viewModel(factory = ComingPushViewModelFactory(contentType, contentId))
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Adding the observer to an already resumed lifecycle still delivers ON_RESUME, so this also
    // makes the first load. Keying on the owner moves the observer if the owner changes.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) viewModel.getDetailDatas()
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // A DisposableEffect must end with its DisposableEffectResult, and this call supplies it
        // for the observer added above.
        ComingImageAppOnDispose(lifecycleOwner, observer)
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        when (val state = viewModel.imageUiState) {
            is BaseComingViewModel.ComingUiState.Success<*> -> {
                // Success is generic, so the data is cast; any other data type here throws
                // ClassCastException.
                val model = state.data as ComingSoonViewerModel
                ComingViewerContent(model, pushViewModel)
            }

            is BaseComingViewModel.ComingUiState.Error -> {
                // Keyed on the error state, so the toast and the finish run once per error, not on
                // every recomposition.
                LaunchedEffect(state) {
                    if (state.message.isNotEmpty()) Toast.makeText(context, state.message, Toast.LENGTH_SHORT).show()
                    (context as? Activity)?.finish()
                }
            }

            else -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
        // Drawn after the content, so it stays on top and closes the screen in every state,
        // loading included.
        TextButton(
            onClick = { (context as? Activity)?.finish() },
            modifier = Modifier.align(Alignment.TopStart)
        ) {
            Text(text = "×", color = Color.White)
        }
    }
}

@Composable
private fun ComingViewerContent(model: ComingSoonViewerModel, pushViewModel: ComingPushViewModel) {
    val context = LocalContext.current
    val comingSoon = model.data.comingSoon
    // A local copy of the server flag. It is reset when a new comingSoon arrives, so push results
    // can change it without a reload.
    var notification by remember(comingSoon) { mutableStateOf(comingSoon.notification) }

    when (val push = pushViewModel.pushUiState) {
        is BaseComingViewModel.ComingUiState.PushOnSuccess<*> -> LaunchedEffect(push) {
            notification = true
            Toast.makeText(context, R.string.coming_soon_notification_on_toast, Toast.LENGTH_SHORT).show()
        }

        is BaseComingViewModel.ComingUiState.PushOffSuccess<*> -> LaunchedEffect(push) {
            notification = false
            Toast.makeText(context, R.string.coming_soon_notification_off_toast, Toast.LENGTH_SHORT).show()
        }

        is BaseComingViewModel.ComingUiState.Error -> LaunchedEffect(push) {
            if (push.message.isNotEmpty()) Toast.makeText(context, push.message, Toast.LENGTH_SHORT).show()
        }

        else -> {}
    }

    // A null image list leaves only the header and the button.
    val images = comingSoon.content.images.orEmpty()
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Column(modifier = Modifier.fillMaxWidth().padding(top = 48.dp, start = 16.dp, end = 16.dp, bottom = 8.dp)) {
                Text(text = comingSoon.content.name, color = Color.White)
                Text(text = comingSoon.publicationRemainedTime(context), color = Color.LightGray)
            }
        }
        // Keys must be unique, since a repeated id throws. A height of zero or less falls back to
        // a square. For example, 800 wide by 1200 high gives a ratio of 0.667, so a 360dp-wide
        // page is 540dp tall.
        items(images, key = { it.id }) { image ->
            AsyncImage(
                model = image.imgUrl,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(if (image.height > 0) image.width.toFloat() / image.height else 1f)
            )
        }
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center
            ) {
                // Toggles according to the local flag; the label changes only after a push result
                // updates it.
                Button(onClick = {
                    if (notification) pushViewModel.deleteComingSoonPush() else pushViewModel.postComingSoonPush()
                }) {
                    Text(
                        text = stringResource(
                            if (notification) R.string.set_release_notification_completed
                            else R.string.set_release_notification
                        )
                    )
                }
            }
        }
    }
}
