/*
 * These are Compose pieces for a content detail screen: a chapter count row, a free-read banner
 * and an info area. Tapping the count row goes through openContentList, which names
 * ContentListFragment in a Bundle and starts EmptyActivity with it. The author, genre and daily
 * callbacks in the info area each log an NClick.CLICK event and then open a URL built on
 * StoreInfo's prefixScheme. Each click lambda is wrapped in remember, keyed on the values it
 * captures, so it is rebuilt only when one of those values changes.
 */
package io.drasavia.ui.comic.home.compose

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.drasavia.R
import io.drasavia.analysis.NClick
import io.drasavia.analysis.nclick
import io.drasavia.core.StoreInfo
import io.drasavia.model.ContentData
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.SectionItem
import io.drasavia.ui.activity.EmptyActivity
import io.drasavia.ui.base.BaseActivity
import io.drasavia.ui.comic.list.ContentListFragment
import io.drasavia.utils.getContext
import io.drasavia.utils.openScheme
import io.drasavia.utils.compose.spaceConfig
import io.drasavia.ui.compose.theme.DrasaviaTheme as AppTheme
import java.lang.ref.WeakReference

@Composable
fun EpisodeCountRow(item: ContentItem, context: Context) {

    // isEpisode picks between the episode and volume strings, and both are formatted with the
    // chapter count.
    val title = if (item.isEpisode) R.string.read_count_episode else R.string.read_count_volume

    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .clickable(
                onClick = remember(context, item) {
                    { openContentList(context, item) }
                },
            )
            .padding(vertical = 20.dp),
    ) {
        // A null chapter list counts as 0, so the row still shows and reads as zero chapters.
        Text(text = stringResource(title, item.chapters?.size ?: 0), color = AppTheme.colors.textPrimary, style = AppTheme.typography.body)
        Icon(painter = painterResource(id = R.drawable.ic_arrow_right), contentDescription = null, modifier = Modifier.size(24.dp), tint = AppTheme.colors.textPrimary)
    }

}

/**
 * Whatever getBundle returns for the item's type, id and chapterUnit, the result always carries
 * the "FRAGMENT" key. That key holds ContentListFragment's canonical name and travels to
 * EmptyActivity as intent extras.
 */
fun openContentList(context: Context, item: ContentItem) {
    val bundle = ContentListFragment.getBundle(item.type, item.id, item.chapterUnit)

    // A null bundle from getBundle means only the fragment name is sent, with no arguments.
    if (null == bundle) {
        Bundle().apply {
            putString(
                "FRAGMENT",
                ContentListFragment::class.java.canonicalName
            )
        }
    } else {
        bundle.apply {
            putString(
                "FRAGMENT",
                ContentListFragment::class.java.canonicalName
            )
        }
    }.let { it ->
        val contentActivityWeakReference = WeakReference(context.getContext())
        Intent(contentActivityWeakReference.get(), EmptyActivity::class.java).apply {
            this.putExtras(it)
        }.run {
            // A context that is itself an Activity starts the screen directly; any other context
            // falls back to BaseActivity.topActivity.
            val topActivity = if (context is Activity) {
                context
            } else {
                BaseActivity.topActivity
            }
            if (topActivity != null) {
                // The request code is 9999, so a result from the list screen can be matched in
                // that activity's result handling.
                topActivity.startActivityForResult (
                    this,
                    9999,
                    bundle
                )
            } else {
                // No activity to start from, so launch in a new task
                this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If the weakly held context is no longer available, nothing is launched.
                contentActivityWeakReference.get()?.startActivity(this)
            }
        }
    }
}

@Composable
fun ReadFreeNowItem(item: ContentItem, onItemClicked: (ContentItem) -> Unit) {
    item.run {
        // Shown only when some chapter can be unlocked and is not aborted
        if ((chapters?.count { it.enableUnlocked && it.aborted != true } ?: 0) > 0) {

            // The divider is drawn only together with the banner, so it disappears when no chapter
            // qualifies.
            HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = AppTheme.colors.divider)

            // Modifier order matters here. The plain background and the padding come first, so the
            // rounded clip and gradient sit inside the padding. Horizontal padding is chosen by
            // spaceConfig from 16dp and 24dp, and the clickable comes last, so only the inner
            // rounded area responds to taps.
            Column(modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.background)
                .padding(horizontal = spaceConfig(16.dp, 24.dp), vertical = 16.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Brush.linearGradient(AppTheme.colors.highlightGradient))
                .defaultMinSize(minHeight = 48.dp)
                .clickable(onClick = remember(onItemClicked, item) { { onItemClicked(item) } }),
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text(text = stringResource(id = R.string.read_free_chapter), color = Color.White, style = AppTheme.typography.button)
            }
        }
    }
}

// Key of a section item in lazy lists
fun sectionItemKey(item: SectionItem): Any = item.id

/**
 * The item supplies the displayed data, while watching supplies what the click events log.
 * genreItem supplies only the genre code.
 */
@Composable
fun ContentInfoItem(item: ContentItem, data: ContentData, color: Color, watching: ContentItem, context: Context, genreItem: ContentItem) {
    ContentMainInfoArea(
        item,
        data.getViewCount,
        color,
        remember(watching, context) {
            { author: String ->
                openAuthorSearch(
                    watching,
                    context,
                    author
                )
            }
        },
        remember(genreItem, watching, context) {
            {
                openGenreSearch(
                    genreItem,
                    watching,
                    context,
                )
            }
        },
        remember(watching, context) {
            {
                // The daily callback becomes null through takeIf when watching has no
                // dailyPathParam, so the info area receives no daily action in that case.
                openDailyList(
                    watching,
                    context
                )
            }
        }.takeIf { watching.dailyPathParam != null },
    )
}

/**
 * The click is logged with the author as keyword before the scheme opens. The author name is
 * placed after "author:" in the search path.
 */
fun openAuthorSearch(item: ContentItem, context: Context, author: String) {
    nclick(
        NClick.CLICK,
        item.id,
        keyword = author,
        contentType = item.type
    )

    context.openScheme(
        "${StoreInfo.instance.prefixScheme}://search/additional/author:$author"
    )
}

fun openGenreSearch(item: ContentItem, trackedItem: ContentItem, context: Context) {
    // Without a primary genre or its code, nothing is logged and nothing opens. The code is then
    // used both as the logged keyword and as the last path segment.
    item.getGenrePrimary()?.code?.let { code ->
        nclick(
            NClick.CLICK,
            trackedItem.id,
            keyword = code,
            contentType = trackedItem.type
        )

        context.openScheme("${StoreInfo.instance.prefixScheme}://menu/all_comic/genre/$code")
    }
}

/**
 * dailyPathParam is sent both as the logged keyword and as the currentItemCode query value.
 */
fun openDailyList(item: ContentItem, context: Context) {
    nclick(
        NClick.CLICK,
        item.id,
        keyword = item.dailyPathParam,
        contentType = item.type
    )

    context.openScheme(
        "${StoreInfo.instance.prefixScheme}://all_comic/daily?currentItemCode=${item.dailyPathParam}"
    )
}
