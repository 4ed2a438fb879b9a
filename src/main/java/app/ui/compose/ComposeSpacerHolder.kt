/*
 * Provides two composables through a companion object. VideoPlayerView keeps one ExoPlayer across
 * recompositions, shows it in a PlayerView hosted by AndroidView, starts progressive playback of a
 * single media item and releases the player when the composable leaves composition. LoopViewPager
 * shows a horizontal pager with a near-endless page count, starting far from both ends. Every page
 * renders videoPagerPage, so each page hosts its own VideoPlayerView and its own player.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSource

abstract class ComposeSpacerHolder {
    companion object {
        @Composable
        fun VideoPlayerView() {
            val context = LocalContext.current
            val coroutineScope = rememberCoroutineScope()

            val mediaItemList = listOf(
                "https://media.example/advertisement/movie/ko_KR/1714038754977.mp4",
                "https://media.example/advertisement/movie/ko_KR/1714549257058.mp4",
                )

            Box(modifier = Modifier.background(colorResource(0x7F06032D))) {
                // remember keeps one player for as long as this composable stays in composition.
                // Without it, every recomposition would build a fresh player.
                val exoPlayer =  remember { ExoPlayer.Builder(context).build() }

                val defaultDataSourceFactory = DefaultDataSource.Factory(context)
                val mediaItem = MediaItem.fromUri("https://media.example/advertisement/movie/ko_KR/1714038754977.mp4")
                // The progressive source reads the single media item through a data source created
                // from the context.
                val source = ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(mediaItem)

                exoPlayer.addListener(ContentComposeLambda())

                val videoModifier = Modifier.fillMaxSize().padding(bottom = 8.dp)

                // The factory runs only when the view is first created. The player is therefore
                // attached, given its source and prepared once, not on every recomposition.
                AndroidView(
                    factory = {
                        PlayerView(context).apply {
                            player = exoPlayer
                            // The source must be set before prepare, which starts loading it.
                            // Setting playWhenReady to true then starts playback as soon as enough
                            // data is ready.
                            exoPlayer.setMediaSource(source)
                            exoPlayer.prepare()
                            exoPlayer.playWhenReady = true
                        }
                    },
                    modifier = videoModifier
                )

                // With Unit as the key, the effect is never restarted. onDispose runs only when
                // this composable leaves composition, and release frees the player for good, so
                // the player can't be used afterwards.
                DisposableEffect(Unit) {
                    onDispose {
                        exoPlayer.release()
                    }
                }
            }
        }

        @Composable
        fun LoopViewPager() {
            // Only the size of this list is used: it sets the cycle length for the start page.
            val viewList = listOf("ONE", "TWO", "THREE")

            // Start in the middle so the pager can be scrolled in both directions.
            val pageCount = (Int.MAX_VALUE/ viewList.size/2) * viewList.size

            // The start page works out as 2147483647 / 3 = 715827882, then / 2 = 357913941, then ×
            // 3 = 1073741823. This is a multiple of 3 near the middle of the Int.MAX_VALUE page
            // range.
            val pagerState = rememberPagerState(
                pageCount = { Int.MAX_VALUE },
                initialPage = pageCount,
            )

            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = colorResource(0x7F0600AE)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // videoPagerPage receives each page index but doesn't use it, so every visible
                // page shows the same player composable.
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorResource(0x7F06030F)),
                    pageContent = videoPagerPage
                )
            }
        }
    }
}
