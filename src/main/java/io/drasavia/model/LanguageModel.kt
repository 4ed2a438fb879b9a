/*
 * Response model whose sync rewrites shared StoreInfo state from the language list: it clears
 * listContentCategory, removes languages missing from enableLanguageCode out of data.language in
 * place, and for the entry matching AppPreference.languageCode fills the categories and copies
 * updateTimeDiff.
 */
package io.drasavia.model

import io.drasavia.core.BaseStoreInfo
import io.drasavia.core.StoreInfo
import io.drasavia.model.base.BaseResponse
import io.drasavia.model.base.Result
import io.drasavia.preferences.AppPreference

data class LanguageModel(
    override var result: Result,
    var data: LanguageData
) : BaseResponse() {
    // Drops languages the store does not enable and loads the content categories of the current language.
    override fun sync() {
        StoreInfo.instance.listContentCategory.clear()
        // An explicit iterator lets entries be removed mid-loop without
        // ConcurrentModificationException.
        val iterator = data.language.iterator()
        while (iterator.hasNext()) {
            val languageItem = iterator.next()
            if (!StoreInfo.instance.enableLanguageCode.contains(languageItem.code)) {
                iterator.remove()
            }
            if (AppPreference.languageCode == languageItem.code) {
                // With zero or one category the list stays empty; two categories give all plus up
                // to two.
                if (languageItem.providedContentCategory.size > 1) {
                    StoreInfo.instance.listContentCategory.add(BaseStoreInfo.ProvidedContentCategory.all)
                    languageItem.providedContentCategory.forEach { category ->
                        try {
                            // Names that valueOf rejects are skipped, so the list may hold fewer
                            // entries.
                            StoreInfo.instance.listContentCategory.add(
                                BaseStoreInfo.ProvidedContentCategory.valueOf(category)
                            )
                        } catch (ignored: Exception) {
                        }
                    }
                }
                StoreInfo.instance.updateTimeDiff = languageItem.updateTimeDiff
            }
        }
    }
}
