/*
 * Builds Engage EbookEntity records from two item types. convertEBook handles ElementItem and
 * returns null when fields are missing. convertEBookForContinuation handles ContentItem and also
 * sets the last-read time and progress. Both functions suspend because ImageFetcher.fetchImage
 * supplies the poster.
 */
package io.drasavia.read.data.converters

import android.content.Context
import android.net.Uri
import com.google.android.engage.books.datamodel.EbookEntity
import io.drasavia.core.StoreInfo
import io.drasavia.model.item.ContentItem
import io.drasavia.model.item.ElementItem
import io.drasavia.read.publish.ImageFetcher

object ItemToEntityConverter {
    suspend fun convertEBook(item: ElementItem, context: Context): EbookEntity? {
        // If the title, image URL or URL scheme is missing, the item is skipped with null instead
        // of throwing, so the error calls below only unwrap values already checked.
        if (item.title == null || item.imageUrl == null || item.urlScheme == null) return null

        return EbookEntity.Builder()
            .setName(item.title ?: error("Required value was null."))
            .setEntityId(item.id.toString())
            .addPosterImage(
                ImageFetcher.fetchImage(context, item.imageUrl ?: error("Required value was null.")),
            )
            .addAuthor(item.getAuthor(1))
            .setActionLinkUri(
                Uri.parse(
                    item.urlScheme ?: error("Required value was null."),
                ),
            )
            .build()
    }

    suspend fun convertEBookForContinuation(item: ContentItem, context: Context): EbookEntity {
        return EbookEntity.Builder()
            .setName(item.name ?: error("Required value was null."))
            .setEntityId(item.id.toString())
            .addPosterImage(
                ImageFetcher.fetchImage(context, item.getThumbnailCover()),
            )
            .addAuthor(item.getAuthor(1).firstOrNull() ?: "")
            .setActionLinkUri(
                Uri.parse(
                    "${StoreInfo.getInstance().prefixScheme}://${item.type}/${item.id}",
                ),
            )
            .setLastEngagementTimeMillis(item.activity.lastReadAt?.time ?: 0L)
            .setProgressPercentComplete(item.readProgress())
            .build()
    }
}
