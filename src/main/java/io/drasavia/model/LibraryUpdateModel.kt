/*
 * Builds a notification payload for library updates. It reads the user's stored update records for
 * the current locale from the local database, keeps the response's content items whose type and id
 * match a record, and turns the matches into title, content and schema strings. The matched items
 * go into the shared companion list updateContents, which each call replaces. Messages are
 * formatted with a context whose locale comes from the app's language code.
 */
package io.drasavia.model

import android.annotation.SuppressLint
import android.content.res.Configuration
import io.drasavia.R
import io.drasavia.core.DrasaviaApplication
import io.drasavia.core.StoreInfo
import io.drasavia.library.extensions.getGlobalContext
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.model.item.ContentItem
import io.drasavia.preferences.AppPreference
import io.drasavia.preferences.UserPreference
import io.drasavia.utils.database.entity.UpdateLibraryData
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

data class LibraryUpdateModel(
    override var result: Result,
    var data: ContentsData
) : BaseResponse() {

    companion object {
        /**
         * Filled by getUpdateComicsMassage and read after it returns; null until the first call.
         */
        var updateContents: MutableList<ContentItem>? = null
    }

    override fun sync() {}

    @SuppressLint("StringFormatInvalid")
    fun getUpdateComicsMassage(): Map<String, String?> {
        var libraryList: List<UpdateLibraryData> = ArrayList()
        updateContents = ArrayList()
        // Blocks the calling thread until the database query on the IO dispatcher has returned.
        runBlocking {
            withContext(Dispatchers.IO) {
                libraryList = DrasaviaApplication.appDataBase.updateLibraryUpdateDao().getAll(
                    UserPreference.userId,
                    AppPreference.localeLanguageCode
                ).toMutableList()
            }
        }
        val contents = data.contents
        contents?.let { contentItems ->
            for (contentItem in contentItems) {
                // An item is renamed to the record's title and added once for each matching
                // record, so duplicate records add it more than once.
                for (data in libraryList) {
                    if (data.contentType == contentItem.type && data.contentId == contentItem.id) {
                        contentItem.name = data.title
                        updateContents?.add(contentItem)
                    }
                }
            }
        }

        val bundle: MutableMap<String, String?> = mutableMapOf()

        // Only the part before the first hyphen is used, e.g. "pt-BR" gives the language "pt".
        val code = AppPreference.languageCode.split("-")
        val local = code.getOrNull(0) ?: "en"
        val locale = Locale(local)
        val newConfes = Configuration(getGlobalContext()!!.resources.configuration)
        newConfes.setLocale(locale)
        getGlobalContext()!!.createConfigurationContext(newConfes)
        try {
            val _updateContents = updateContents
            // With no matches none of the three keys is set and the map is returned empty.
            if (_updateContents!!.size > 0) {
                if (_updateContents.size == 1) {
                    // The title uses the default context, while the message below uses the
                    // locale-adjusted one.
                    bundle["title"] = getGlobalContext()!!.getString(R.string.UpdateComicsTitle)
                    bundle["content"] = getGlobalContext()!!.createConfigurationContext(newConfes).getString(
                        R.string.UpdateComicsMessage,
                        updateContents!![0].name
                    )
                    // For type "comic" and id 5 this gives "<prefix>://comic/5".
                    bundle["schema"] = StoreInfo.instance.prefixScheme + "://" + updateContents!![0].type + "/" + updateContents!![0].id
                } else if (_updateContents.size > 1) {
                    bundle["title"] = getGlobalContext()?.getString(R.string.UpdateComicsMultiTitle)
                    bundle["content"] = getGlobalContext()?.createConfigurationContext(newConfes)?.getString(
                        R.string.UpdateComicsMultiMessage,
                        updateContents!![0].name
                    )
                    bundle["schema"] = StoreInfo.instance.prefixScheme + "://library/subscribed"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            bundle["title"] = getGlobalContext()?.getString(R.string.UpdateComicsMultiTitle)
            bundle["content"] = getGlobalContext()?.getString(R.string.UpdateComicsMultiTitle)
            bundle["schema"] = StoreInfo.instance.prefixScheme + "://library/subscribed"
        }

        return bundle
    }

}
